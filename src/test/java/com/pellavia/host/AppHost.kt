/*
 * Runs the whole app under Robolectric as a scripted session that asserts nothing. run() loops on
 * real time and idles the main looper in 50 ms steps. Whenever the app starts an activity, the
 * loop screenshots the current one, pauses and stops it (destroying it if it is finishing), and
 * launches the new intent. settledAt marks 2 s after the last start or tap; passing it gives one
 * screenshot of the quiet screen. Taps from host.taps are applied in order once their view is
 * shown and a second has passed since the last change.
 */
package com.pellavia.host

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.view.WindowManagerGlobal
import com.pellavia.test.AppRun
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start: Robolectric as the Android host. It starts the stand-in server, launches the
 * manifest's launcher activity, follows each activity the app starts, and saves a screenshot of
 * every screen it reaches under target/screens. A person's taps can be given in order as view id
 * names (-Dhost.taps=i_got_it_tv,skip_ll); it runs for -Dhost.seconds (20).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppHost {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Deleted and recreated each time the class is built, so a run starts with an empty folder,
     * and file numbers come from shots.
     */
    private val screens = File("target/screens").apply { deleteRecursively(); mkdirs() }
    private var shots = 0

    @Test
    fun run() {
        // Reading the lazy property starts the server; unlike AppRun.start, this does not reset
        // ARouter or the event bus.
        AppRun.server
        val taps = System.getProperty("host.taps", "").split(',').filter { it.isNotBlank() }.toMutableList()
        // With the default "20", the loop ends 20 × 1000 = 20,000 ms after this line.
        val end = System.currentTimeMillis() + System.getProperty("host.seconds", "20").toLong() * 1000
        // The manifest's launcher intent; !! throws if the package has none.
        var controller = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        var settledAt = System.currentTimeMillis() + 2000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
            val next = shadowOf(app).nextStartedActivity
            if (next != null) {
                screenshot(controller.get())
                // A finishing activity is destroyed; any other is only paused and stopped, as when
                // a new screen covers it.
                if (controller.get().isFinishing) controller.pause().stop().destroy() else controller.pause().stop()
                controller = launch(next)
                settledAt = System.currentTimeMillis() + 2000
            } else if (System.currentTimeMillis() > settledAt) {
                screenshot(controller.get())
                // Long.MAX_VALUE keeps this shot to one per screen until a start or tap sets
                // settledAt again.
                settledAt = Long.MAX_VALUE
            }
            // Only the head of the list is looked for, so taps keep their given order.
            val tap = taps.firstOrNull()?.let { findView(it) }
            // A tap waits until at least a second has passed since the last start or tap
            // (settledAt - 1000).
            if (tap != null && System.currentTimeMillis() > settledAt - 1000) {
                // Taken before the click, so the screen is saved as the tap found it.
                screenshot(controller.get())
                tap.performClick()
                taps.removeAt(0)
                settledAt = System.currentTimeMillis() + 2000
            }
        }
        // The last screen is saved when time runs out.
        screenshot(controller.get())
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent): ActivityController<Activity> {
        // Needs an explicit component; !! fails on an intent without one.
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        println("host: start ${cls.simpleName}")
        return Robolectric.buildActivity(cls, intent).setup()
    }

    /**
     * All window roots known to WindowManagerGlobal, kept only when shown and laid out with a
     * width.
     */
    private fun roots(): List<View> = WindowManagerGlobal.getInstance().let { global ->
        global.viewRootNames.mapNotNull { global.getRootView(it) }.filter { it.isShown && it.width > 0 }
    }

    private fun findView(idName: String): View? {
        val id = app.resources.getIdentifier(idName, "id", app.packageName)
        // Reversed so that later-added windows such as dialogs are searched first, and a view
        // hidden there is not tapped.
        return roots().reversed().firstNotNullOfOrNull { it.findViewById<View>(id) }?.takeIf { it.isShown }
    }

    /** The activity's window with its dialogs on top, dimmed behind and centred as Android shows them. */
    private fun screenshot(activity: Activity) {
        val decor = activity.window.decorView
        // A window not yet laid out is skipped, since createBitmap rejects a zero width.
        if (decor.width == 0) return
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        decor.draw(canvas)
        // Each non-base window, such as a dialog, first dims everything below it with alpha 120 of
        // 255, then is drawn centred: at w360dp xhdpi the decor is 720 px wide, so a 600 px dialog
        // shifts right by 60.
        for (root in roots().filter { (it.layoutParams as? WindowManager.LayoutParams)?.type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION }) {
            canvas.drawColor(Color.argb(120, 0, 0, 0))
            canvas.save()
            canvas.translate((decor.width - root.width) / 2f, (decor.height - root.height) / 2f)
            root.draw(canvas)
            canvas.restore()
        }
        // shots is incremented first, so the first file is named "01-" followed by the activity's
        // class name.
        val file = File(screens, "%02d-%s.png".format(++shots, activity.javaClass.simpleName))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("host: screen $file")
    }
}

package com.pellavia.test

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.jeremyliao.liveeventbus.core.LiveEventBusCore
import com.pellavia.server.StandInServer
import java.net.BindException
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * What the tests and the start share: the stand-in server, started once at the port of the app's
 * setting, and waiting for the app's work on other threads.
 */
object AppRun {
    /**
     * Null in a sandbox that lost the port. Callers that need routes fail there at !!.
     */
    val server: StandInServer? by lazy {
        try {
            StandInServer.fromAppConfig().start()
        } catch (e: BindException) {
            // Another Robolectric sandbox of this run already serves the port.
            null
        }
    }

    /**
     * Starts the stand-in server, and points ARouter, which keeps the application of the first
     * test of a sandbox as the context of its navigation, at this test's application. The event
     * bus is static too: it is emptied, so that this test's events reach only this test's screens.
     */
    fun start() {
        // Touching the lazy starts the server. The bus map is reached through its private field
        // and emptied in place.
        server
        (LiveEventBusCore::class.java.getDeclaredField("bus").apply { isAccessible = true }
            .get(LiveEventBusCore.get()) as MutableMap<*, *>).clear()
        for (name in listOf("com.alibaba.android.arouter.launcher._ARouter", "com.alibaba.android.arouter.core.LogisticsCenter")) {
            // Both fields are static, hence the null receiver.
            Class.forName(name).getDeclaredField("mContext").apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
        }
    }

    /**
     * Runs the main looper until [condition] holds, while network and work threads go on.
     */
    fun waitUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            // The main looper's clock moves on with the waiting, so timers and animations run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // The condition is checked before the deadline, so one last check always follows the
            // final idle.
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting")
            Thread.sleep(20)
        }
    }

    /** Runs [block] while the stand-in server answers [path] through what [replace] makes of its route, then puts the route back. */
    fun <T> withRoute(path: String, replace: ((StandInServer.Request) -> Any?) -> (StandInServer.Request) -> Any?, block: () -> T): T {
        val routes = server!!.routes
        val route = routes.getValue(path)
        routes[path] = replace(route)
        try {
            return block()
        } finally {
            // This runs even when block throws, so later tests get the original route.
            routes[path] = route
        }
    }

    /** The activity of [cls] the app starts next, set up; routes pass the interceptors on a worker thread. */
    fun <T : Activity> started(cls: Class<T>): T {
        var intent: Intent? = null
        waitUntil {
            // Started activities are drained until one of cls turns up. Those of other classes
            // ahead of it are consumed and lost.
            intent = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }
            intent != null
        }
        return Robolectric.buildActivity(cls, intent).setup().get()
    }
}

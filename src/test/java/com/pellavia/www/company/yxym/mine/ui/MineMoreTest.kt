/*
 * Runs the mine tab's secondary screens end to end under Robolectric. Each test first calls
 * mineTab with its own phone number, which logs in through the login screen using the code the
 * server recorded, opens the main screen on page 4 and returns the MineFragment. From there,
 * tapMenu or the fourth option row launches the screen under test, and AppRun.started returns the
 * activity that was launched. Assertions read both the views and server.data, the server's JSON
 * store, which some tests also edit to force failures. Results arrive asynchronously, so every
 * network-driven check polls through AppRun.waitUntil instead of asserting at once.
 */
package com.pellavia.www.company.yxym.mine.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.kennyc.view.MultiStateView
import com.pellavia.comm.ui.SimpleWebActivity
import com.pellavia.test.AppRun
import com.pellavia.www.company.yxym.comm.view.LoadingActivity
import com.pellavia.www.company.yxym.comm.view.MainActivity
import com.pellavia.www.company.yxym.mine.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import unnamed.AppPreferences

/** The mine tab's messages, feedback, news tip, settings and robot chat against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MineMoreTest {
    private val server get() = AppRun.server!!

    @Before
    fun start() {
        AppPreferences.isFirstJoin = false
        AppRun.start()
    }

    /**
     * Waits for the RecyclerView to bind a holder for the position, because layout does not happen
     * at once. A row that is never laid out never gets a holder, which is why tapMenu scrolls
     * before calling this.
     */
    private fun RecyclerView.itemAt(position: Int): View {
        AppRun.waitUntil { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Logs in through the login screen, then shows the mine tab of the main screen. */
    private fun mineTab(phone: String): MineFragment {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.binding.phoneEt.setText(phone)
        server.data.getAsJsonObject("loginCodes")?.remove(phone) // a code another test left unused
        login.binding.getCodeTv.performClick()
        // The wait only checks that an entry exists, so without the removal above a leftover code
        // would satisfy it before the new one is sent.
        AppRun.waitUntil { server.data.getAsJsonObject("loginCodes")?.get(phone) != null }
        login.binding.codeEt.setText(server.data.getAsJsonObject("loginCodes")[phone].asString)
        login.binding.loginTv.performClick()
        // Both conditions are required: the login screen closing and the preferences reporting a
        // login, so the main screen built next starts logged in.
        AppRun.waitUntil { login.isFinishing && AppPreferences.isLogin() }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Page index 4 is the page that holds MineFragment, as the wait below confirms; passing
        // false switches without a smooth scroll.
        main.binding.viewPager.setCurrentItem(4, false)
        // The fragment can exist before its view is created, and binding is only usable once view
        // is non-null.
        AppRun.waitUntil { main.supportFragmentManager.fragments.any { it is MineFragment && it.view != null } }
        return main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().first()
    }

    /** Taps the mine page's menu row titled [title]. */
    private fun MineFragment.tapMenu(title: Int) {
        val menu = binding.menuRv
        // Until the adapter has items, indexOfFirst would return -1 for every title.
        AppRun.waitUntil { menu.adapter!!.itemCount > 0 }
        // Rows are matched by their string resource id; a title missing from the list yields -1.
        val position = (menu.adapter as MineItemAdapter).data.indexOfFirst { it.title == title }
        menu.scrollToPosition(position) // the list is only as tall as the screen below it
        menu.itemAt(position).performClick()
    }

    @Test
    fun messagesShowFourKindsPageOnAndOpenTheNews() {
        val mine = mineTab("13100131000")
        // Index 3 is the option row whose R.id.c child opens the message screen, the same row that
        // carries the message count in MineTest.
        mine.binding.optRv.itemAt(3).findViewById<View>(R.id.c).performClick()
        val screen = AppRun.started(MineMsgActivity::class.java)
        // Message types are 1-based while pager pages are 0-based, so tab(4) selects page 3. It
        // then waits for the fragment of that type to have a view.
        fun tab(type: Int): MessageListFragment {
            screen.binding.c.currentItem = type - 1
            AppRun.waitUntil { screen.supportFragmentManager.fragments.any { it is MessageListFragment && it.type == type && it.view != null } }
            return screen.supportFragmentManager.fragments.filterIsInstance<MessageListFragment>().first { it.type == type }
        }

        val push = tab(1)
        val pushList = push.binding.c
        // The first load fills 10 rows; calling loadData again brings the list to 12, so the next
        // page is appended rather than replacing the first.
        AppRun.waitUntil { (pushList.adapter as PushMsgAdapter).data.size == 10 }
        assertEquals(MultiStateView.VIEW_STATE_CONTENT, push.binding.b.viewState)
        push.loadData()
        AppRun.waitUntil { (pushList.adapter as PushMsgAdapter).data.size == 12 }
        pushList.itemAt(0).performClick()
        val web = AppRun.started(SimpleWebActivity::class.java)
        // Tapping a push message opens the web screen, with the page address passed in the "URL"
        // extra.
        assertTrue(web.intent.getStringExtra("URL")!!.endsWith("files/activity.html"))

        val comment = tab(2)
        AppRun.waitUntil { (comment.binding.c.adapter as CommentMsgAdapter).data.size == 1 }
        assertEquals("New footbridge over the canal", comment.binding.c.itemAt(0).findViewById<android.widget.TextView>(R.id.c).text.toString())
        val reply = tab(3)
        AppRun.waitUntil { (reply.binding.c.adapter as ReplyMsgAdapter).data.size == 1 }
        val system = tab(4)
        // The system tab has no messages, so its MultiStateView settles on the empty state rather
        // than content.
        AppRun.waitUntil { system.binding.b.viewState == MultiStateView.VIEW_STATE_EMPTY }
    }

    @Test
    fun messagesFailingShowTheRetryView() {
        val mine = mineTab("13100131001")
        // The server's token table is emptied, so the logged-in token is rejected and the first
        // push page fails. deepCopy keeps the entries for restoring later.
        val tokens = server.data.getAsJsonObject("tokens")
        val saved = tokens.deepCopy()
        tokens.entrySet().clear()
        mine.binding.optRv.itemAt(3).findViewById<View>(R.id.c).performClick()
        val screen = AppRun.started(MineMsgActivity::class.java)
        AppRun.waitUntil { screen.supportFragmentManager.fragments.any { it is MessageListFragment && it.view != null } }
        val push = screen.supportFragmentManager.fragments.filterIsInstance<MessageListFragment>().first { it.type == 1 }
        AppRun.waitUntil { push.binding.b.viewState == MultiStateView.VIEW_STATE_ERROR }
        // The tokens are restored before the retry tap, so the reload from the error view succeeds
        // with the full first page of 10.
        saved.entrySet().forEach { tokens.add(it.key, it.value) }
        push.binding.b.getView(MultiStateView.VIEW_STATE_ERROR)!!.performClick()
        AppRun.waitUntil { push.binding.b.viewState == MultiStateView.VIEW_STATE_CONTENT && (push.binding.c.adapter as PushMsgAdapter).data.size == 10 }
    }

    @Test
    fun anEmptyFeedbackIsNotSentAndAFilledOneIs() {
        val mine = mineTab("13700137000")
        mine.tapMenu(R.string.feedback)
        val screen = AppRun.started(FeedbackActivity::class.java)
        // ViewModelProvider scoped to the same activity returns the instance the screen already
        // uses, so the test reads the state the screen posts.
        val viewModel = androidx.lifecycle.ViewModelProvider(screen)[FeedbackViewModel::class.java]
        screen.binding.commitTv.performClick()
        // A null state means the empty form started no request at all, not even a failing one.
        assertNull(viewModel.feedbackLiveData.state.value)
        assertFalse(screen.isFinishing)

        screen.binding.contentEt.setText("Please add a dark theme to the paper reader.")
        screen.binding.phoneEt.setText("13700137000")
        screen.binding.commitTv.performClick()
        AppRun.waitUntil { screen.isFinishing }
        // The newest feedback is the last element of the server's "feedbacks" array.
        val sent = server.data.getAsJsonArray("feedbacks").last().asJsonObject
        assertEquals("Please add a dark theme to the paper reader.", sent["content"].asString)
        assertEquals("13700137000", sent["phone"].asString)
    }

    @Test
    fun aNewsTipWithoutMediaFailsAndWithAPictureIsUploaded() {
        val mine = mineTab("13600136000")
        mine.tapMenu(R.string.news_feedback)
        val screen = AppRun.started(PublishNewsActivity::class.java)
        val viewModel = androidx.lifecycle.ViewModelProvider(screen)[PublishNewsViewModel::class.java]
        screen.binding.titleEt.setText("Fallen tree on Mill Road")
        screen.binding.detailEt.setText("A tree blocks both lanes near the school.")
        screen.binding.commitTv.performClick()
        // stateCode 3 is the state that carries errorMsg, as in the wrong-code login test, and
        // here it is reached without any media attached.
        AppRun.waitUntil { viewModel.publishNewsLiveData.state.value?.stateCode == 3 }
        assertEquals("请上传图片或视频", viewModel.publishNewsLiveData.state.value!!.errorMsg)
        // No dialog is left showing after the refusal, and the screen stays open for another try.
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing ?: false)
        assertFalse(screen.isFinishing)

        // The picker is started for a result with ACTION_GET_CONTENT and an image MIME type. The
        // test answers it with a file Uri instead of a real picker.
        screen.binding.pickImageTv.performClick()
        val request = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        assertEquals("image/*", request.intent.type)
        // The picture bytes are copied from the server's file fixtures, using a path relative to
        // the test's working directory, into the app cache as tree.png.
        val picture = File(RuntimeEnvironment.getApplication().cacheDir, "tree.png").apply { writeBytes(File("../stubs/server/data/files/news/green.png").readBytes()) }
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        // The picked file becomes exactly one media item; the upload stores its file name,
        // tree.png.
        assertEquals(1, screen.mediaAdapter.itemCount)
        screen.binding.nameEt.setText("Ines Park")
        screen.binding.commitTv.performClick()
        AppRun.waitUntil { screen.isFinishing }
        val tip = server.data.getAsJsonArray("newsBroke").last().asJsonObject
        assertEquals("Fallen tree on Mill Road", tip["title"].asString)
        assertEquals("1", tip["type"].asString)
        assertEquals("tree.png", tip["file"].asString)
        assertEquals("Ines Park", tip["name"].asString)
    }

    @Test
    fun settingsSwitchNightModeAndPushAndOpenTheConfigLinks() {
        // Set before the mine tab opens, so the settings screen finds an agreement link. The
        // config has no privacy entry, and the privacy row stays hidden.
        AppPreferences.systemConfig = "{\"userAgreement\":\"${server.baseUrl}files/agreement.html\"}"
        val mine = mineTab("13500135000")
        mine.tapMenu(R.string.setting)
        val screen = AppRun.started(SettingActivity::class.java)
        // A single tap leaves pushSwitch false, so the switch starts on in this run.
        screen.binding.pushSw.performClick()
        assertFalse(AppPreferences.pushSwitch)
        // Writes a file into cacheDir so the clear-cache action has something to delete.
        val cached = File(RuntimeEnvironment.getApplication().cacheDir, "page.html").apply { writeText("<p>old</p>") }
        screen.binding.clearCacheTv.performClick()
        assertFalse(cached.exists())
        assertEquals(View.GONE, screen.binding.privacyTv.visibility)
        screen.binding.agreementTv.performClick()
        assertTrue(AppRun.started(SimpleWebActivity::class.java).intent.getStringExtra("URL")!!.endsWith("files/agreement.html"))
        // Two taps check both directions of the darkMode preference.
        screen.binding.nightModeSw.performClick()
        assertTrue(AppPreferences.darkMode)
        screen.binding.nightModeSw.performClick()
        assertFalse(AppPreferences.darkMode)
    }

    @Test
    fun theBackToStartRowOpensTheStartUpScreenAsAColdStart() {
        val mine = mineTab("13300133000")
        mine.tapMenu(R.string.back_loading)
        val loading = AppRun.started(LoadingActivity::class.java)
        // Masking the flags with FLAG_ACTIVITY_CLEAR_TASK shows the loading screen was started
        // with the task cleared.
        assertTrue(loading.intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun theRobotAnswersAndKeepsTheConversation() {
        val mine = mineTab("13800138000")
        mine.tapMenu(R.string.robot_title)
        val screen = AppRun.started(RobotActivity::class.java)
        screen.binding.sendTv.performClick() // an empty question is not sent
        assertEquals(0, screen.adapter.itemCount)
        screen.binding.questionEt.setText("明天天气怎么样")
        screen.binding.sendTv.performClick()
        // One tap adds two rows, the question and the answer, once the server replies.
        AppRun.waitUntil { screen.adapter.itemCount == 2 }
        // The question row carries itemType 2, and the answer text is held in the second row's
        // answer field.
        assertEquals(2, screen.adapter.getItem(0).itemType)
        assertEquals("今天多云，最高气温18度，傍晚有小雨。", screen.adapter.getItem(1).answer)
        ShadowLooper.idleMainLooper() // the question sits on the right, the answer on the left
        // The side of a row is read from the layoutDirection of the parent of its R.id.image view;
        // the holders exist only after the looper idled above.
        val side = { row: Int -> (screen.binding.robotRv.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.image).parent as View).layoutDirection }
        assertEquals(listOf(View.LAYOUT_DIRECTION_RTL, View.LAYOUT_DIRECTION_LTR), listOf(side(0), side(1)))

        // A new RobotActivity built from the same intent shows both messages again, so the
        // conversation outlives the first instance. Both texts are stored in the answer field.
        val again = Robolectric.buildActivity(RobotActivity::class.java, screen.intent).setup().get()
        assertEquals(listOf("明天天气怎么样", "今天多云，最高气温18度，傍晚有小雨。"), again.adapter.data.map { it.answer })
    }
}

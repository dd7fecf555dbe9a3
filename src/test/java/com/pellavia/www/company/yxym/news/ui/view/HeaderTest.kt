/*
 * Drives the subscription-account screens under Robolectric against the server that AppRun starts
 * before each test. A test logs in through LoginActivity and routes to "/news/otherHeader" with
 * ARouter. It then picks up each opened screen with AppRun.started and polls with AppRun.waitUntil
 * until the server's answers have reached the adapters, and only then asserts. Subscribing changes
 * both the directory rows and the account page's label, so the tests check both. The login code is
 * read from AppRun.server's JSON data, the same data the server answers from.
 */
package com.pellavia.www.company.yxym.news.ui.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.pellavia.comm.ui.SimpleWebActivity
import com.pellavia.test.AppRun
import com.pellavia.www.company.yxym.mine.ui.LoginActivity
import com.pellavia.www.company.yxym.news.R
import com.pellavia.www.company.yxym.news.ui.adapter.HeaderAdapter
import com.pellavia.www.company.yxym.news.ui.adapter.NewsListAdapter
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AppPreferences

/** The subscription accounts: their directory with subscribing, an account's page with its news and QR code, and the search. */
@RunWith(RobolectricTestRunner::class)
class HeaderTest {
    @Before
    fun start() {
        // This is set before AppRun.start, so the app's start already reads the new preference
        // value.
        AppPreferences.isFirstJoin = false
        AppRun.start()
    }

    /** Logs in through the login screen with the code the stand-in server sent. */
    private fun login(phone: String) {
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The lookup is a lambda, so every poll re-reads "loginCodes". The code only appears there
        // after the get-code request has reached the server.
        val codes = { AppRun.server!!.data.getAsJsonObject("loginCodes")?.get(phone)?.asString }
        screen.binding.phoneEt.setText(phone)
        screen.binding.getCodeTv.performClick()
        // Waits because the code is written asynchronously after the get-code click. Reading it
        // earlier would type null into the field.
        AppRun.waitUntil { codes() != null }
        screen.binding.codeEt.setText(codes())
        screen.binding.loginTv.performClick()
        // Waits until the login screen closes and AppPreferences reports a login, so that later
        // requests in the test carry the logged-in reader.
        AppRun.waitUntil { screen.isFinishing && AppPreferences.isLogin() }
    }

    /**
     * A view holder exists only after the RecyclerView has laid out and bound that position, so
     * this polls before taking the row.
     */
    private fun RecyclerView.row(position: Int): View {
        AppRun.waitUntil { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private val OtherHeaderActivity.list get() = binding.d.adapter as HeaderAdapter

    @Test
    fun directorySubscribesAnAccountAndOpensItsPage() {
        login("13900139001")
        ARouter.getInstance().build("/news/otherHeader").navigation()
        val directory = AppRun.started(OtherHeaderActivity::class.java)
        // viewState 0 is the state these tests treat as content shown. 1 is error (LeaderTest) and
        // 2 is empty, so this waits until the loading state is gone.
        AppRun.waitUntil { directory.list.data.size == 5 && directory.binding.c.viewState == 0 }
        assertEquals(listOf("我的订阅", "政务", "媒体"), (directory.binding.b.adapter as HeaderAdapter).data.map { it.cateName })
        // Pins the order of row types, so the account rows sit at known positions for the clicks
        // below.
        assertEquals(listOf(2, 3, 3, 2, 3), directory.list.data.map { it.itemType })

        // subscribing moves the account into "我的订阅" too
        directory.binding.d.row(1).findViewById<View>(R.id.subscribe_tv).performClick()
        // Five rows become six once the server confirms, because the account is listed in "我的订阅"
        // as well as under its category.
        AppRun.waitUntil { directory.list.data.size == 6 }
        assertEquals("河谷发布", directory.list.data[0].title)
        // Row 0 is now the subscribed copy, and isding 1 marks it as subscribed.
        assertEquals(1, directory.list.data[0].isding)

        directory.binding.d.row(0).performClick()
        val page = AppRun.started(HeaderDetailsActivity::class.java)
        // The account page reflects the subscription made on the directory above.
        assertEquals("已订阅", page.binding.subscribeTv.text.toString())
        // A lambda, because the news fragment may not be attached yet when the page first starts.
        val news = { page.supportFragmentManager.fragments.filterIsInstance<HeaderNewsListFragment>().firstOrNull() }
        AppRun.waitUntil { (news()?.binding?.c?.adapter as? NewsListAdapter)?.data?.size == 2 }

        page.binding.qrTab.performClick()
        lateinit var qr: HeaderQrCodeFragment
        // The QR fragment counts as ready only once its view exists. The also captures it for the
        // binding checks that follow.
        AppRun.waitUntil { page.supportFragmentManager.fragments.filterIsInstance<HeaderQrCodeFragment>().firstOrNull()?.also { qr = it }?.view != null }
        assertEquals("扫码关注河谷发布", qr.binding.codeText.text.toString())
        qr.binding.erweimaImg.performClick()
        // Tapping the QR image opens the web screen.
        AppRun.started(SimpleWebActivity::class.java)
    }

    @Test
    fun anAccountWithoutNewsShowsTheEmptyState() {
        login("13900139002")
        ARouter.getInstance().build("/news/otherHeader").navigation()
        val directory = AppRun.started(OtherHeaderActivity::class.java)
        AppRun.waitUntil { directory.list.data.size == 5 }
        // Row 4 is the account whose page has no news. It was never subscribed here, so the label
        // reads "订阅".
        directory.binding.d.row(4).performClick()
        val page = AppRun.started(HeaderDetailsActivity::class.java)
        assertEquals("订阅", page.binding.subscribeTv.text.toString())
        // viewState 2 is the empty state of the page's news list.
        AppRun.waitUntil { page.supportFragmentManager.fragments.filterIsInstance<HeaderNewsListFragment>().firstOrNull()?.binding?.b?.viewState == 2 }
    }

    @Test
    fun searchFindsAnAccountByNameAndSubscribesIt() {
        login("13900139003")
        ARouter.getInstance().build("/news/otherHeader").navigation()
        val directory = AppRun.started(OtherHeaderActivity::class.java)
        // The directory's toolbar menu icon opens the search screen.
        directory.findViewById<View>(R.id.toolbar_menu_iv).performClick()
        val search = AppRun.started(HeaderSearchActivity::class.java)
        search.binding.searchEt.setText("交通")
        search.binding.searchTv.performClick()
        val results = { search.binding.d.adapter as HeaderAdapter }
        // "交通" matches exactly one account.
        AppRun.waitUntil { results().data.size == 1 }
        assertEquals("河谷交通", results().data[0].title)
        search.binding.d.row(0).findViewById<TextView>(R.id.subscribe_tv).performClick()
        // Waits until the result row's isding turns 1 after the subscribe tap.
        AppRun.waitUntil { results().data.firstOrNull()?.isding == 1 }

        // the search button takes one tap in 800 ms
        Thread.sleep(900)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        search.binding.searchEt.setText("没有这个号")
        search.binding.searchTv.performClick()
        // A name no account has ends in the empty state, viewState 2, on binding.c.
        AppRun.waitUntil { search.binding.c.viewState == 2 }
    }
}

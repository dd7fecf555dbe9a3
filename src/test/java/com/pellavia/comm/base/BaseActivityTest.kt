/*
 * Checks BaseActivity's setup through a minimal subclass. The binding becomes the content view,
 * and initView sets the toolbar title and a menu action. The test then checks the toolbar's menu
 * and back views. ToolbarActivity counts menu taps so the click can be asserted.
 */
package com.pellavia.comm.base

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.pellavia.comm.R
import com.pellavia.www.company.yxym.databinding.FragSimpleBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** An app screen: frag_simple with the toolbar layout, titled and given a menu as screens do. */
class ToolbarActivity : BaseActivity<FragSimpleBinding>() {
    var menuClicks = 0

    override fun initBaseView() {
        // The toolbar is inflated into the binding root before super.initBaseView(), so its ids
        // are already in the hierarchy when the base setup runs.
        layoutInflater.inflate(R.layout.layout_toolbar, binding.root)
        super.initBaseView()
    }

    override fun initView() {
        setToolBartTitle("Title")
        setToolBartMenuText("Menu") { menuClicks++ }
    }

    override fun initData() {
    }
}

@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {
    @Test
    fun inflatesTheBindingAndWiresTheToolbar() {
        ARouter.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(ToolbarActivity::class.java).setup().get()

        // The binding's root is the first child of the content frame, so it was set as the content
        // view.
        assertSame(activity.binding.root, activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        assertEquals("Title", activity.findViewById<TextView>(R.id.toolbar_title_tv).text)
        // No close action was set, so the close icon stays hidden.
        assertEquals(View.GONE, activity.findViewById<ImageView>(R.id.toolbar_close_iv).visibility)
        activity.findViewById<TextView>(R.id.toolbar_menu_tv).performClick()
        assertEquals(1, activity.menuClicks)
        // Back finishes the screen.
        activity.findViewById<ImageView>(R.id.toolbar_back_iv).performClick()
        assertTrue(activity.isFinishing)
    }
}

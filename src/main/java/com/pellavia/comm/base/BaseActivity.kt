/*
 * Gives every screen a common setup, and onCreate runs it in a fixed order: route injection,
 * orientation, a ViewBinding inflated from the subclass's type argument, the immersion bar,
 * toolbar wiring and observer registration, then the subclass's initView and initData. The toolbar
 * helpers look up views by id and do nothing when the layout lacks them. Each of their clicks goes
 * through a debouncing listener with an 800 ms interval. Activity results go first to
 * ActivityResultHandler when shareEnabled is true, then to the page held in webPageAsking. Back
 * presses pass through BackPressHandler and VideoProxy before the default handling.
 */
package com.pellavia.comm.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.KeyboardUtils
import com.gyf.immersionbar.ImmersionBar
import com.pellavia.comm.R
import com.pellavia.comm.setImageName
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.comm.utils.AndroidInterface
import com.pellavia.comm.utils.GetImageAction
import com.pellavia.comm.utils.LoadingProxy
import com.pellavia.comm.utils.VideoLifecycleObserver
import com.pellavia.comm.utils.VideoProxy
import java.lang.reflect.ParameterizedType
import unnamed.ActivityResultHandler
import unnamed.BackPressHandler
import unnamed.SkinObserver
import unnamed.isNullorEmpty
import unnamed.isShouldHideKeyboard
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ScreenUtils.setPortrait

/**
 * 基础的Activity
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {
    protected val TAG = javaClass.simpleName

    // 加载弹框
    val loadingProxy by lazy { LoadingProxy(this) }

    /**
     * ViewBinding 的方式
     */
    lateinit var binding: VB

    /**
     * 初始化视图
     */
    abstract fun initView()

    /**
     * 初始化业务流
     */
    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before any init hook, so fields filled by ARouter are already set when
        // initView and initData read them.
        ARouter.getInstance().inject(this)

        // 设置屏幕的方向
        if (isPortrait()) {
            setPortrait(this)
        }

        // 初始化ViewBinding
        initBinding()

        // 初始化透明栏
        if (immersionBarEnabled()) {
            // This runs after initBinding, because findViewById can find status_bar_view only once
            // setContentView has been called.
            initImmersionBar()
        }

        // 初始化基础视图
        initBaseView()

        if (this is VideoLifecycleObserver) {
            // 视频播放的生命周期管理
            lifecycle.addObserver(this)
        }

        // This registration is paired with removeObserver in onDestroy, so both depend on the same
        // is-check against SkinObserver.
        if (this is SkinObserver) {
            // 主题框的监听
            SkinHelper.addObserver(this)
        }

        // 初始化视图
        initView()

        // 初始化数据
        initData()
    }

    /**
     * 初始化`ViewBinding`
     */
    private fun initBinding() {
        // Only the direct superclass is read. The activity must extend BaseActivity<SomeBinding>
        // directly, or a parameterized class whose first type argument is the binding. Otherwise
        // binding is never assigned and no content view is set.
        val type = javaClass.genericSuperclass
        if (type is ParameterizedType) {
            val cls = type.actualTypeArguments[0] as Class<*>
            // The type argument must be a generated binding class. Its static
            // inflate(LayoutInflater) is found by reflection and invoked with a null receiver.
            val method = cls.getMethod("inflate", LayoutInflater::class.java)
            binding = method.invoke(null, layoutInflater) as VB
            setContentView(binding.root)
        }
    }

    /**
     * 是否允许沉浸式状态栏
     *
     * @return `true`为允许
     */
    open fun immersionBarEnabled(): Boolean = true

    /**
     * 是否允许使用键盘吧
     *
     * @return `true`为允许
     */
    open fun immersionBarKeyboardEnable(): Boolean = false

    /**
     * 是否竖屏, 默认是竖屏
     */
    open fun isPortrait(): Boolean = true

    /**
     * 是否允许使用``ActivityResultHandler`的方式
     *
     * @return `true`为允许
     */
    open fun shareEnabled(): Boolean {
        return false
    }

    /**
     * 初始化透明状态栏, 该方法可以复写修改其配置
     */
    open fun initImmersionBar() {
        // The colors come from overridable getters backed by SkinHelper, so subclasses change the
        // bar colors by overriding those getters rather than this chain.
        val statusColor = getStatusBarColor()
        val navigationBarColor = getNavigationBarColor()
        // When SkinHelper.isDarkFont() is true, the status bar font is set to not dark; otherwise
        // dark font is requested with 0.2f. If the layout has status_bar_view, that view is used
        // for the status bar offset; otherwise fitsSystemWindows(true) applies.
        ImmersionBar.with(this)
            .keyboardEnable(immersionBarKeyboardEnable())
            .statusBarColorInt(statusColor)
            .also { if (SkinHelper.isDarkFont()) it.statusBarDarkFont(false) else it.statusBarDarkFont(true, 0.2f) }
            .navigationBarColorInt(navigationBarColor)
            .let { findViewById<View>(R.id.status_bar_view)?.run { it.statusBarView(this) } ?: it.fitsSystemWindows(true) }
            .init()
    }

    open fun getStatusBarColor(): Int {
        return SkinHelper.getColor(R.color.statusPrimaryDark)
    }

    open fun getNavigationBarColor(): Int {
        return SkinHelper.getColor(R.color.white)
    }

    /**
     * 初始化基础View
     */
    open fun initBaseView() {
        // Both toolbar buttons are optional. Back goes through onBackPressed, so the fragment and
        // video checks still apply, while close calls finish directly.
        val backIv = findViewById<View>(R.id.toolbar_back_iv)
        backIv?.setOnClickListener(BackClickListener(backIv, 800, this))
        val closeIv = findViewById<ImageView>(R.id.toolbar_close_iv)
        closeIv?.let {
            // The close button starts hidden, and only setToolBarClose(true) shows it again.
            it.visibility = View.GONE
            it.setOnClickListener(CloseClickListener(it, 800, this))
        }
    }

    /**
     * 隐藏分割线
     */
    protected fun hideToolbarDivider() {
        findViewById<View>(R.id.toolbar_divider_view)?.visibility = View.GONE
    }

    /**
     * The color is a resource id resolved through SkinHelper, not a color int. The method returns
     * silently when toolbar_title_tv is missing.
     */
    protected fun setToolBartTitle(title: String, @ColorRes color: Int = R.color.primaryText) {
        val titleTv = findViewById<TextView>(R.id.toolbar_title_tv) ?: return
        titleTv.text = title
        titleTv.setTextColor(SkinHelper.getColor(color))
    }


    protected fun setToolBartTitle(titleId: Int, @ColorRes color: Int = R.color.primaryText) {
        setToolBartTitle(getString(titleId), color)
    }

    protected fun setToolBartMenuText(menu: String, @ColorRes color: Int = R.color.primaryText, size: Float = 16f, onClick: (() -> Unit)? = null) {
        val menuTextTv = findViewById<TextView>(R.id.toolbar_menu_tv) ?: return
        // Empty or null-like text hides the view, yet the text, size and listener are still set.
        // The size is in sp. Each call replaces the listener, and a null onClick leaves a click
        // that does nothing.
        menuTextTv.visibility = if (menu.isNullorEmpty()) View.GONE else View.VISIBLE
        menuTextTv.text = menu
        menuTextTv.textSize = size
        menuTextTv.setTextColor(SkinHelper.getColor(color))
        menuTextTv.setOnClickListener(MenuTextClickListener(menuTextTv, 800, onClick))
    }

    /**
     * 刷新Menu菜单
     */
    protected fun setToolBartMenuText(menuId: Int, @ColorRes color: Int = R.color.primaryText, size: Float = 16f, onClick: (() -> Unit)? = null) {
        setToolBartMenuText(getString(menuId), color, size, onClick)
    }

    protected fun setToolBarIcon(@DrawableRes iconId: Int) {
        findViewById<ImageView>(R.id.toolbar_icon_iv)?.apply {
            visibility = View.VISIBLE
            setImageDrawable(SkinHelper.getDrawable(iconId))
        }
    }

    /**
     * 设置左侧的图标, 通过`name`
     */
    protected fun setToolBarIcon(iconName: String) {
        findViewById<ImageView>(R.id.toolbar_icon_iv)?.apply {
            visibility = View.VISIBLE
            setImageName(iconName)
        }
    }

    protected fun setToolBarClose(isShow: Boolean) {
        findViewById<ImageView>(R.id.toolbar_close_iv)?.apply { visibility = if (isShow) View.VISIBLE else View.GONE }
    }

    /**
     * By default this shows ic_paper_more. With isShow = false, the icon and listener are still
     * set but the view stays hidden.
     */
    protected fun setToolBartMenuImage(menuId: Int = R.drawable.ic_paper_more, isShow: Boolean = true, onClick: (() -> Unit)? = null) {
        val menuImageIv = findViewById<ImageView>(R.id.toolbar_menu_iv) ?: return
        menuImageIv.visibility = if (isShow) View.VISIBLE else View.GONE
        menuImageIv.setImageDrawable(SkinHelper.getDrawable(menuId))
        menuImageIv.setOnClickListener(MenuImageClickListener(menuImageIv, 800, onClick))
    }

    fun startActivity(clazz: Class<*>) {
        Intent(this, clazz).run(this::startActivity)
    }

    /**
     * 要了扫码(101)或选图(102)的网页, 在本界面或在它的标签、栏目里: 结果交给它
     */
    var webPageAsking: AndroidInterface? = null

    /**
     * ActivityResultHandler gets the result before the web-page check, so it runs even when no
     * page is waiting or the user cancelled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (shareEnabled()) {
            ActivityResultHandler.onActivityResult(this, requestCode, resultCode, data)
        }
        val page = webPageAsking ?: return
        // Cancelled or failed results never reach the page. webPageAsking is not cleared here, so
        // the same page keeps receiving results until it is reassigned.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            // Request 101 hands the "DATA" string extra to the scan listener. A missing extra or
            // listener means nothing is called.
            101 -> data?.getStringExtra("DATA")?.let { page.mOnWebScanListener?.invoke(it) }
            // The picked image's URI is passed on as a string. A result with no data URI is
            // dropped.
            GetImageAction.REQUEST_CODE -> data?.data?.let { page.mOnImageListener?.invoke(it.toString()) }
        }
    }

    override fun onDestroy() {
        // The observer is removed before super.onDestroy, which mirrors its registration after
        // super.onCreate.
        if (this is SkinObserver) {
            // 主题框的监听
            SkinHelper.removeObserver(this)
        }
        super.onDestroy()
    }

    /**
     * 按下时若焦点不在当前控件内，则隐藏键盘
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev?.also {
            // Only ACTION_DOWN triggers the check, so a single gesture hides the keyboard at most
            // once.
            if (it.action == MotionEvent.ACTION_DOWN && currentFocus.isShouldHideKeyboard(it)) {
                KeyboardUtils.hideSoftInput(this)
            }
        }
        // The event always reaches super, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 手机返回键的处理
     */
    override fun onBackPressed() {
        // 是否被加载的Activity的`Fragment`所拦截
        if (BackPressHandler.handleBackPress(this)) return
        // 最后的处理, 视频的全屏退出处理
        if (VideoProxy.backFromWindowFull()) return
        // Default back handling is reached only when neither the fragment handler nor the
        // full-screen video exit took the press, checked in that order.
        super.onBackPressed()
    }

}

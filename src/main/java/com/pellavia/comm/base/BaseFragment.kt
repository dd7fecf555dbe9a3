/*
 * Base fragment that inflates its ViewBinding by reflection and fixes the setup order.
 * onCreateView does ARouter injection and inflation, and onViewCreated does observer registration,
 * then initView and initData. Each resume applies the optional immersion bar, runs lazyData on the
 * first resume only, then sets the visible flag and calls onVisible. The flag is cleared on pause,
 * and the skin observer is dropped together with the view.
 */
package com.pellavia.comm.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.pellavia.comm.R
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.comm.utils.VideoLifecycleObserver
import java.lang.reflect.ParameterizedType
import unnamed.SkinObserver

/**
 * 基础的Fragment
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    protected val TAG = javaClass.simpleName

    lateinit var binding: VB

    /**
     * Set on the first onResume and never reset, so lazyData runs once per fragment instance even
     * when its view is later rebuilt.
     */
    private var isLoaded = false

    /**
     * 页面是否正在显示(resumed)
     */
    val uiVisibility = UIVisibility()

    class UIVisibility {
        var isUIVisible = false
            internal set
    }

    /**
     * 每次显示时
     */
    open fun onVisible() {
    }

    /**
     * 初始化视图
     */
    abstract fun initView()

    /**
     * 初始化业务流
     */
    abstract fun initData()

    /**
     * 第一次可见时加载数据
     */
    open fun lazyData() {
    }

    /**
     * 返回键的处理
     *
     * @return `true`已处理
     */
    open fun onBackPressed(): Boolean = false

    /**
     * 是否允许沉浸式状态栏
     */
    open fun immersionBarEnabled(): Boolean = false

    open fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarColorInt(SkinHelper.getColor(R.color.statusPrimaryDark))
            .also { if (SkinHelper.isDarkFont()) it.statusBarDarkFont(false) else it.statusBarDarkFont(true, 0.2f) }
            .let { bar -> view?.findViewById<View>(R.id.status_bar_view)?.let { bar.statusBarView(it) } ?: bar }
            .init()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        ARouter.getInstance().inject(this)
        // The concrete fragment's direct superclass must carry the binding class as its first type
        // argument, as in MyFragment : BaseWebFragment<FooBinding>. A generic subclass, or an
        // extra non-generic layer, makes these casts fail.
        val type = javaClass.genericSuperclass as ParameterizedType
        val cls = type.actualTypeArguments[0] as Class<*>
        val method = cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
        binding = method.invoke(null, inflater, container, false) as VB
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Video observers watch the view's lifecycle, so they stop with the view rather than with
        // the whole fragment.
        if (this is VideoLifecycleObserver) {
            viewLifecycleOwner.lifecycle.addObserver(this)
        }
        // Each registration made here for a new view is matched by the removal in onDestroyView.
        if (this is SkinObserver) {
            SkinHelper.addObserver(this)
        }
        initView()
        initData()
    }

    override fun onResume() {
        super.onResume()
        if (immersionBarEnabled()) {
            initImmersionBar()
        }
        if (!isLoaded) {
            isLoaded = true
            lazyData()
        }
        uiVisibility.isUIVisible = true
        onVisible()
    }

    override fun onPause() {
        uiVisibility.isUIVisible = false
        super.onPause()
    }

    override fun onDestroyView() {
        if (this is SkinObserver) {
            SkinHelper.removeObserver(this)
        }
        super.onDestroyView()
    }
}

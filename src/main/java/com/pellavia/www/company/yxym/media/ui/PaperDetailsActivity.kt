/*
 * Shows a paper's details as HTML in a web view, fetched through PaperViewModel with contentId and
 * paperId. initData registers observers first: the details are loaded into the web view, and the
 * request state shows a skeleton while loading or an error view whose tap retries the fetch. The
 * isCollect flag is set from the is-collect result, flipped on each collect event, refreshed in
 * onResume for logged-in users, and passed to the share dialog along with collect and report
 * actions. Network images are blocked while a page loads, and the end of loading also shows the
 * content.
 */
package com.pellavia.www.company.yxym.media.ui

import android.text.TextUtils
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.kennyc.view.MultiStateView
import com.pellavia.comm.base.BaseWebActivity
import com.pellavia.comm.utils.ShareProxy
import com.pellavia.comm.works.CollectWorker
import com.pellavia.comm.works.IsCollectWorker
import com.pellavia.comm.works.ReportWorker
import com.pellavia.www.company.yxym.media.R
import com.pellavia.www.company.yxym.media.databinding.ActPaperDetailsBinding
import unnamed.AppConfig
import unnamed.AppPreferences
import unnamed.DensityUtils
import unnamed.SkeletonProxy
import unnamed.TargetIdHolder
import unnamed.apiState
import unnamed.loadHtml

@Route(path = "/media/paperDetails")
class PaperDetailsActivity :
    BaseWebActivity<ActPaperDetailsBinding>(), TargetIdHolder {
    val mModel by lazy { ViewModelProvider(this).get(PaperViewModel::class.java) }
    private var isCollect = false//是否收藏
    private val mSkeletonProxy by lazy { SkeletonProxy() }
    private val mShareProxy by lazy { ShareProxy(this) }

    /**
     * Annotated for ARouter to fill from the "DATA" extra. It keeps 0 when nothing is injected;
     * contentId below works the same way with "ID".
     */
    @Autowired(name = "DATA")
    @JvmField
    var paperId: Int = 0

    @Autowired(name = "ID")
    @JvmField
    var contentId: Int = 0

    private fun hideSkeleton() = mSkeletonProxy.hide()

    override fun isProgress() = false

    override fun isTitle() = false

    /**
     * Returns true when logged in. Otherwise it opens the login route and returns false, so the
     * caller skips its action.
     */
    private fun login(): Boolean {
        if (AppPreferences.isLogin()) return true
        ARouter.getInstance().build("/mine/login").navigation()
        return false
    }

    override fun initData() {
        IsCollectWorker.liveData(this, this, targetId.first) { isCollect = it }
        // A collect event flips the flag rather than reading a value, so the flag stays correct
        // only if IsCollectWorker has already set it.
        CollectWorker.liveData(this, this, targetId.first) { isCollect = !isCollect }
        mModel.run {
            paperDetailsLiveData.observeInActivity(this@PaperDetailsActivity) {
                mWebProxy.mAgentWeb.loadHtml(it.result!!)
            }
            paperDetailsLiveData.state.observeInActivity(this@PaperDetailsActivity) {
                // Loading shows the skeleton, and an error toasts the message and switches to the
                // error view. Nothing here ends the loading state; onPageFinished does that.
                apiState(it, before = { showStateView(MultiStateView.VIEW_STATE_LOADING) },
                    error = { msg, _ ->
                        DensityUtils.toast(msg)
                        showStateView(MultiStateView.VIEW_STATE_ERROR)
                    })
            }
            // The fetch runs after both observers are registered, so its data and state changes
            // reach them.
            getPaperDetails(contentId, paperId)
        }
    }

    override fun initView() {
        hideToolbarDivider()
        binding.stateView.getView(MultiStateView.VIEW_STATE_ERROR)?.let {
            // Tapping the error view fetches again. Taps within 800 ms of the last accepted one
            // are ignored.
            it.setOnClickListener(DebouncedClickListener(it, 800L, this))
        }
        setToolBartMenuImage {
            // The dialog opens only after details with share data have arrived. Before that, the
            // menu tap does nothing.
            mModel.paperDetailsLiveData.value?.share?.let {
                mShareProxy.showShareDialog(it, isCollect = isCollect, onCollect = {
                    if (login()) CollectWorker.startCollect(
                        this,
                        isCollect,
                        contentId.toString(),
                        3
                    )
                }, objPostReport = {
                    ReportWorker.startPostReport(
                        this,
                        it,
                        contentId.toString(),
                        type = 1
                    )
                })
            }
        }
        AppConfig.instance.config.run {
            // The custom toolbar icon is set only when the flag is true and the icon name is
            // non-null and non-empty.
            if (news_top_icon == true) {
                news_top_icon_name?.let {
                    if (TextUtils.isEmpty(it).not())
                        setToolBarIcon(it)

                }
            }
        }
    }

    // 0 = content, 1 = error, 3 = loading (skeleton only)
    private fun showStateView(state: Int) {
        // Loading returns early, so the MultiStateView keeps its previous state under the
        // skeleton. Content and error hide the skeleton, then fall through to setViewState.
        when (state) {
            MultiStateView.VIEW_STATE_LOADING -> {
                showSkeleton()
                return
            }
            MultiStateView.VIEW_STATE_CONTENT, MultiStateView.VIEW_STATE_ERROR -> hideSkeleton()
        }
        binding.stateView.setViewState(state)
    }

    /**
     * There is no URL, because the page comes in as HTML through loadHtml.
     */
    override fun getUrl(): String? = null

    override fun getWebParent(): ViewGroup = binding.container

    override fun isScrolled(): Boolean = mWebProxy.isScrolled()

    override fun onPageStarted() {
        super.onPageStarted()
        // Images are blocked while the page loads and allowed again in onPageFinished.
        mWebProxy.mAgentWeb.agentWebSettings.webSettings.blockNetworkImage = true
    }

    override fun onPageFinished() {
        super.onPageFinished()
        mWebProxy.mAgentWeb.agentWebSettings.webSettings.blockNetworkImage = false
        // The page finishing is what ends the loading state: the skeleton is hidden and the
        // content view is shown.
        showStateView(MultiStateView.VIEW_STATE_CONTENT)
    }

    override fun onResume() {
        super.onResume()
        // Checks the collect status again on each resume, which updates isCollect through the
        // observer set up in initData.
        if (AppPreferences.isLogin()) IsCollectWorker.startIsCollect(
            this,
            contentId.toString(),
            3
        )
    }

    private fun showSkeleton() {
        mSkeletonProxy.showViewSkeleton(
            skeletonView = binding.show,
            lifecycle = lifecycle,
            layoutId = R.layout.view_manuscript_skeleton
        )
    }

    override fun getTargetId(): Pair<String, String> {
        // Only the first part, contentId, is passed to the workers in initData.
        return contentId.toString() to ""
    }
}

/*
 * The news detail screen. It fetches the details for contentId, choosing the video or non-video
 * request, and loads their url into the web view. The bar below offers comment, digg, collect and
 * share through listener objects given this activity. The collect state lives in isCollect and on
 * the icon, updated by the IsCollectWorker check on each resume and by CollectWorker results.
 * NewsManager.news holds this screen's id while it is open.
 */
package com.pellavia.www.company.yxym.news.ui.view

import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.kennyc.view.MultiStateView
import com.pellavia.comm.base.BaseWebActivity
import com.pellavia.comm.utils.ShareEntity
import com.pellavia.comm.utils.ShareProxy
import com.pellavia.comm.works.CollectWorker
import com.pellavia.comm.works.IsCollectWorker
import com.pellavia.comm.works.ReportWorker
import com.pellavia.www.company.yxym.news.R
import com.pellavia.www.company.yxym.news.databinding.ActNewsDetailsBinding
import com.pellavia.www.company.yxym.news.ui.vm.NewsViewModel
import unnamed.AppPreferences
import unnamed.NewsManager
import unnamed.apiState
import unnamed.toast

/**
 * 资讯详情: 正文在网页里, 下面是评论、正文/评论切换、点赞、收藏和分享
 */
@Route(path = "/news/newsDetails")
class NewsDetailsActivity : BaseWebActivity<ActNewsDetailsBinding>() {

    /**
     * Set from the route's ID extra and defaults to 0. Every request and worker key uses it,
     * turned into a string for the workers.
     */
    @Autowired(name = "ID")
    @JvmField
    var contentId: Int = 0

    /**
     * Chooses the details request and the collect type.
     */
    @Autowired(name = "BOOLEAN")
    @JvmField
    var isVideo: Boolean = false

    val mModel by lazy { ViewModelProvider(this).get(NewsViewModel::class.java) }
    private val mShareProxy by lazy { ShareProxy(this) }
    private var isCollect = false

    override fun isProgress() = false

    override fun getWebParent(): ViewGroup = binding.container

    override fun initView() {
        binding.stateView.getView(MultiStateView.VIEW_STATE_ERROR)?.let { it.setOnClickListener(ReloadClickListener(it, 800L, this)) }
        binding.tvComment.setOnClickListener(CommentClickListener(binding.tvComment, 800L, this))
        binding.llCommentSwitch.setOnClickListener(ToggleCommentTextClickListener(binding.llCommentSwitch, 800L, this))
        binding.ivDigg.setOnClickListener(DiggClickListener(binding.ivDigg, 800L, this))
        binding.ivCollect.setOnClickListener(CollectClickListener(binding.ivCollect, 800L, this))
        binding.ivShare.setOnClickListener(ShareClickListener(binding.ivShare, 800L, this))
    }

    override fun initData() {
        // Set before any request. onDestroy clears it only if no later screen has replaced it.
        NewsManager.news = contentId
        // Both the status check and a collect change feed setCollect, so the icon follows
        // whichever result arrives last.
        IsCollectWorker.liveData(this, this, contentId.toString()) { setCollect(it) }
        CollectWorker.liveData(this, this, contentId.toString()) { setCollect(it) }
        mModel.run {
            getNewsDetailsLiveData.observeInActivity(this@NewsDetailsActivity) {
                setToolBartTitle(it.title ?: "")
                // The web page is loaded here, and the content state appears only when
                // onPageFinished fires.
                mWebProxy.mAgentWeb.urlLoader.loadUrl(it.url)
            }
            getNewsDetailsLiveData.state.observeInActivity(this@NewsDetailsActivity) {
                apiState(it, before = ShowLoadingStateLambda(this@NewsDetailsActivity), error = ShowErrorLambda(this@NewsDetailsActivity))
            }
            sendCommentLiveData.observeInActivity(this@NewsDetailsActivity) { toast(R.string.comment_done) }
            sendCommentLiveData.state.observeInActivity(this@NewsDetailsActivity) {
                apiState(it, ShowCommentLoadingLambda(this@NewsDetailsActivity), DismissLoadingLambda(this@NewsDetailsActivity), ToastMessageLambda)
            }
            // Sent after every observer is in place.
            getNewsDetails(isVideo, contentId)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a login or a change made on another screen shows up when the
        // user comes back. Logged-out users skip the check.
        if (AppPreferences.isLogin()) IsCollectWorker.startIsCollect(this, contentId.toString(), collectType())
    }

    override fun onDestroy() {
        // A details screen opened on top may have set its own id, so only this screen's id is
        // cleared.
        if (NewsManager.news == contentId) NewsManager.news = null
        super.onDestroy()
    }

    /** The page shows once it has loaded. */
    override fun onPageFinished() {
        showStateView(MultiStateView.VIEW_STATE_CONTENT)
    }

    /** 0 content, 1 error, 3 loading */
    fun showStateView(state: Int) {
        binding.stateView.viewState = state
    }

    /** Logged in, or the login screen is opened. */
    fun login(): Boolean {
        if (AppPreferences.isLogin()) return true
        ARouter.getInstance().build("/mine/login").navigation()
        return false
    }

    /**
     * 2 for video and 1 for other news. Both the status check and collecting use it.
     */
    private fun collectType() = if (isVideo) 2 else 1

    private fun setCollect(collect: Boolean) {
        isCollect = collect
        binding.ivCollect.isSelected = collect
    }

    fun startCollect() {
        // When logged out, this only opens the login screen. Otherwise it passes the current
        // isCollect to the worker with this id and type.
        if (login()) CollectWorker.startCollect(this, isCollect, contentId.toString(), collectType())
    }

    /** The share dialog once the details have come: its platforms and a report of this item. */
    fun openShare() {
        // Does nothing until the details have arrived.
        val details = mModel.getNewsDetailsLiveData.value ?: return
        // Without a share entity from the server, it builds a minimal one from the title and the
        // page url. A report from the dialog is posted for this id with type 1.
        mShareProxy.showShareDialog(details.shareEntity ?: ShareEntity(details.title, url = details.url), objPostReport = {
            ReportWorker.startPostReport(this, it, contentId.toString(), type = 1)
        })
    }
}

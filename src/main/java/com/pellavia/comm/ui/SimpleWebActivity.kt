/*
 * Shows a web page reached through the /comm/simpleWeb route, using the url, title and share flag
 * set from the route extras. getUrl and getWebParent give the base web activity the address and
 * the container view group. The toolbar menu image opens a share dialog for the page the web view
 * currently shows, and the dialog's report callback starts a report for that page. A title passed
 * in always overrides the page's own title.
 */
package com.pellavia.comm.ui

import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pellavia.comm.base.BaseWebActivity
import com.pellavia.comm.databinding.ActWebBinding
import com.pellavia.comm.utils.AgentWebProxy
import com.pellavia.comm.utils.ShareEntity
import com.pellavia.comm.utils.ShareProxy
import com.pellavia.comm.works.ReportWorker
import unnamed.TargetIdHolder

@Route(path = "/comm/simpleWeb")
class SimpleWebActivity : BaseWebActivity<ActWebBinding>(), TargetIdHolder {

    @JvmField
    @Autowired(name = "URL")
    var url = ""

    @JvmField
    @Autowired(name = "TITLE")
    var title = ""

    @Autowired(name = "BOOLEAN")
    @JvmField var isShowShare = true

    override fun shareEnabled(): Boolean = true

    override fun getTargetId(): Pair<String?, String?> {
        // The first value is whatever AgentWebProxy.getContentId derives from url, and the second
        // is the raw url.
        return Pair(AgentWebProxy.getContentId(url), url)
    }

    private val mShareProxy: ShareProxy by lazy {
        ShareProxy(
            this
        )
    }

    override fun getUrl(): String {
        return url
    }

    override fun getWebParent(): ViewGroup = binding.container

    override fun initData() {

    }

    // The menu image keeps its default icon; only its visibility is set here
    override fun initView() = setToolBartMenuImage(isShow = isShowShare) {
        // The shared and reported address is the web view's current url, not the url field, so
        // after in-page navigation it is the page now shown.
        mShareProxy.showShareDialog(
            ShareEntity(
                content = binding.toolbar.toolbarTitleTv.text.toString(),
                url = mWebProxy.mAgentWeb.webCreator.webView.url
            )
            , objPostReport = {
                ReportWorker.startPostReport(
                    this,
                    it,
                    mWebProxy.mAgentWeb.webCreator.webView.url!!
                )
            })
    }

    override fun isScrolled(): Boolean = mWebProxy.isScrolled()

    override fun setWebTitle(title: String?) {
        title?.let {
            // With no TITLE extra the page's title is used; a null page title leaves the toolbar
            // title unchanged.
            if (this.title.isEmpty()) {
                setToolBartTitle(it)
            } else {
                setToolBartTitle(this.title)
            }
        }
    }
}

/*
 * Shows one column's news list inside this activity. ARouter fills the four route extras into the
 * fields, and initView puts the title on the toolbar. initData then wraps the id, title and type
 * in a ColumnEntity and mounts the "/news/list" fragment with it and the model id.
 */
package com.pellavia.www.company.yxym.news.ui.view

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.databinding.ActWebBinding
import com.pellavia.comm.entity.ColumnEntity

/**
 * 栏目或专题的资讯列表 (TYPE 100 专题): the column's news list under its title
 */
@Route(path = "/news/listAct")
class NewsListActivity : BaseActivity<ActWebBinding>() {

    @Autowired(name = "TITLE")
    @JvmField
    var title: String? = ""

    /**
     * Passed on to the list fragment as the column's type; it stays 1 when the route carries no
     * TYPE.
     */
    @Autowired(name = "TYPE")
    @JvmField
    var type: Int = 1

    @Autowired(name = "ID")
    @JvmField
    var channelId: Int = 0

    @Autowired(name = "modelid")
    @JvmField
    var modelId: String? = ""

    override fun initView() = setToolBartTitle(title ?: "")

    override fun initData() {
        // After recreation the fragment manager has already restored the list fragment, so
        // building another here would replace the restored one.
        if (supportFragmentManager.findFragmentById(binding.container.id) != null) return
        val column = ColumnEntity().apply {
            channelId = this@NewsListActivity.channelId
            channelName = this@NewsListActivity.title
            type = this@NewsListActivity.type
        }
        // The cast throws if the "/news/list" route does not yield a Fragment.
        val fragment = ARouter.getInstance().build("/news/list").withParcelable("DATA", column)
            .withString("modelid", modelId ?: "").navigation() as Fragment
        supportFragmentManager.beginTransaction().replace(binding.container.id, fragment).commit()
    }
}

/*
 * Hosts a single PaperMainFragment in R.id.container, built through ARouter with ID -1 and the
 * autowired channel id as DATA.
 */
package com.pellavia.www.company.yxym.media.ui

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pellavia.comm.base.BaseActivity
import com.pellavia.www.company.yxym.media.R
import com.pellavia.www.company.yxym.media.databinding.ActPaperBinding

/**
 * 报纸 (融媒的入口): 页面是`/media/paperMain`, 打开ID这份报纸的最新一期
 */
@Route(path = "/media/paperAct")
class PaperActivity : BaseActivity<ActPaperBinding>() {
    @JvmField
    @Autowired(name = "ID")
    var channelId: Int = -1

    override fun initView() {
        // After recreation, the fragment manager restores the old fragment, so adding another
        // would stack a second one.
        if (supportFragmentManager.findFragmentById(R.id.container) != null) return
        // BOOLEAN is not passed, so the fragment builds its action bar with false.
        val fragment = ARouter.getInstance().build("/media/paperMain")
            .withInt("ID", -1)
            .withInt("DATA", channelId)
            .navigation() as Fragment
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }

    override fun initData() {
    }
}

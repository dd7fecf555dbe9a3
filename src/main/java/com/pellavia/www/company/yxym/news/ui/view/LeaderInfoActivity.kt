/*
 * Shows one leader's profile for the ID given through ARouter, with a MultiStateView that moves
 * between loading, content and error states. initData registers observers for the profile data and
 * the request state, then issues the request. initView wires the error view to a retry, adds the
 * news and resume fragments, and sets up the tabs that switch between them.
 */
package com.pellavia.www.company.yxym.news.ui.view

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.kennyc.view.MultiStateView
import com.pellavia.comm.loadURI
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.www.company.yxym.news.R
import com.pellavia.www.company.yxym.news.databinding.ActLeaderInfoBinding
import com.pellavia.www.company.yxym.news.ui.vm.LeaderViewModel
import androidx.lifecycle.ViewModelProvider
import android.view.View
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.ApiResponse
import unnamed.DensityUtils
import unnamed.apiState

@Route(path = "/news/leaderInfo")
class LeaderInfoActivity : BaseActivity<ActLeaderInfoBinding>() {
  /**
   * Public because ThrottledRetryClickListener calls getPersonInfo on it; lazy, so it is created
   * on first use.
   */
  val mModel by lazy { ViewModelProvider(this).get(LeaderViewModel::class.java) }

  /**
   * Bound to the "ID" extra by Autowired and still 0 if nothing fills it; the same value goes to
   * the news fragment and to every retry.
   */
  @JvmField
  @Autowired(name = "ID")
  var leaderId = 0

  private fun showStateView(state: Int) {
    binding.b.viewState = state
  }

  override fun getStatusBarColor(): Int = SkinHelper.getColor(R.color.news_item_background)

  override fun initData() {
    mModel.getPersonInfoLiveData.observeInActivity(this) { entity ->
      binding.apply {
        // Null fields become empty text, so a reload never leaves a value from an earlier response
        // on screen.
        c.loadURI(entity.logo ?: "")
        l.text = entity.name ?: ""
        k.text = entity.description ?: ""
        d.text = entity.hometown ?: ""
        e.text = entity.nation ?: ""
        f.text = entity.birth ?: ""
        g.text = entity.join_c_c_p_date ?: ""
        h.text = entity.university ?: ""
        i.text = entity.edu_degree ?: ""
        j.text = entity.start_work_date ?: ""
      }
      // The content state is set only here, once data arrives, because onApiState handles only the
      // before and error cases.
      showStateView(MultiStateView.VIEW_STATE_CONTENT)
    }
    // Before the request state 3 is shown, on error a toast and state 1, whose view carries the retry
    // listener.
    mModel.getPersonInfoLiveData.state.observeInActivity(this) { state -> onApiState(state) }
    mModel.getPersonInfo(leaderId)
  }

  private fun onApiState(state: ApiResponse) {
    apiState(
        state,
        before = {
          showStateView(MultiStateView.VIEW_STATE_LOADING)
        },
        error = { msg, _ ->
          DensityUtils.toast(msg)
          showStateView(MultiStateView.VIEW_STATE_ERROR)
        }
    )
  }

  override fun initView() {
    hideToolbarDivider()

    // getView may return null, and then no retry listener is attached.
    binding.b.getView(MultiStateView.VIEW_STATE_ERROR)?.apply {
      setOnClickListener(ThrottledRetryClickListener(this, 800, this@LeaderInfoActivity))
    }

    // 资讯和简历两页; 简历页先加, 才收得到资讯第一页发出的LEADER_INFO
    val resume = ARouter.getInstance().build("/news/leaderResumeList").navigation() as Fragment
    // Only the news fragment receives the leader ID.
    val news = ARouter.getInstance().build("/news/leaderNewsList").withInt("ID", leaderId).navigation() as Fragment
    // Both fragments stay added; the tabs only toggle their containers' visibility, so switching
    // tabs reloads neither fragment.
    supportFragmentManager.beginTransaction().add(R.id.resume_fl, resume).add(R.id.news_fl, news).commit()
    binding.newsTab.setOnClickListener { showTab(true) }
    binding.resumeTab.setOnClickListener { showTab(false) }
  }

  /**
   * true shows the news container and hides the resume container, and false does the reverse, so
   * exactly one is visible after each call.
   */
  private fun showTab(news: Boolean) {
    binding.newsFl.visibility = if (news) View.VISIBLE else View.GONE
    binding.resumeFl.visibility = if (news) View.GONE else View.VISIBLE
  }

}

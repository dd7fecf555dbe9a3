package com.pellavia.www.company.yxym.news.ui.view

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pellavia.comm.loadURI
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.www.company.yxym.news.R
import com.pellavia.www.company.yxym.news.databinding.ActLeaderInfoBinding
import com.pellavia.www.company.yxym.news.ui.vm.LeaderViewModel
import androidx.lifecycle.ViewModelProvider
import unnamed.ApiState
import unnamed.DensityUtils
import unnamed.apiState

@Route(path = "/news/leaderInfo")
class LeaderInfoActivity : BaseActivity<ActLeaderInfoBinding>() {
  /**
   * Created on first access, so the retry listener can reach the same model after initView.
   */
  val mModel by lazy { ViewModelProvider(this).get(LeaderViewModel::class.java) }

  /**
   * Filled from the "ID" intent extra by the generated injector; stays 0 if the extra is absent.
   */
  @JvmField
  @Autowired(name = "ID")
  var leaderId = 0

  private fun showStateView(state: Int) {
    binding.b.viewState = state
  }

  override fun getStatusBarColor(): Int = SkinHelper.getColor(R.color.news_item_background)

  override fun initData() {
    val model = mModel
    // Content is bound before the state view is switched to 0, so the fields are filled when
    // shown.
    model.getPersonInfoLiveData.observeInActivity(this) { entity ->
      binding.apply {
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
      showStateView(0)
    }
    // On success state 3 is shown, on error a toast and state 1, whose view carries the retry
    // listener.
    model.getPersonInfoLiveData.state.observeInActivity(this) { state -> onApiState(state) }
    model.getPersonInfo(leaderId)
  }

  private fun onApiState(state: ApiState) {
    apiState(
        state,
        success = {
          showStateView(3)
        },
        error = { msg, _ ->
          DensityUtils.toast(msg)
          showStateView(1)
        }
    )
  }

  override fun initView() {
    hideToolbarDivider()

    // getView can return null, in which case no retry listener is attached.
    binding.b.getView(1)?.apply {
      setOnClickListener(ThrottledRetryClickListener(this, 800, this@LeaderInfoActivity))
    }
  }

}

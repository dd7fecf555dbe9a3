/*
 * Shows subscription accounts as a category menu beside a grouped list and keeps the two in step.
 * Each load splits every category into a menu entry plus list rows, menu taps scroll the list
 * through selectClass, and scrolling calls setMenuIndex to move the menu selection. Row taps
 * either open details or add a subscription, which reloads the list.
 */
package com.pellavia.www.company.yxym.news.ui.view

import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fondesa.recyclerviewdivider.dividerBuilder
import com.kennyc.view.MultiStateView
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.www.company.yxym.news.R
import com.pellavia.www.company.yxym.news.databinding.ActOtherHeaderBinding
import com.pellavia.www.company.yxym.news.entity.HeaderEntity
import com.pellavia.www.company.yxym.news.ui.adapter.HeaderAdapter
import com.pellavia.www.company.yxym.news.ui.vm.PartyNumberViewModel
import com.blankj.utilcode.util.LogUtils
import unnamed.apiState
import unnamed.dismissLoading
import unnamed.showLoading
import unnamed.toast

/**
 * 订阅号列表页面，左侧分类菜单与右侧列表联动
 *
 */
@Route(path = "/news/otherHeader", extras = 10001)
class OtherHeaderActivity : BaseActivity<ActOtherHeaderBinding>() {

    /**
     * Also used by ThrottledHeaderClickListener to retry loading.
     */
    internal val mModel by lazy {
        ViewModelProvider(this)[PartyNumberViewModel::class.java]
    }

    /**
     * selectClass and setMenuIndex share this instance, so scrolling and the first-visible lookup
     * act on the same list.
     */
    private val layoutManager by lazy {
        LinearLayoutManager(this)
    }

    internal val mAdapter by lazy {
        HeaderAdapter(onSelect = { _, item ->
            if (item.isding ?: 0 == 1){
                ARouter.getInstance().build("/news/headerDetails")
                    .withParcelable("DATA", item)
                    .navigation()

            }else{
                // The !! throws if siteid is null. The result arrives through addHeaderLiveData,
                // whose observer reloads the list.
                mModel.addHeader(item.siteid!!)
            }
        })
    }

    private val mMenuAdapter by lazy {
        HeaderAdapter(onSelect = { position, item ->
            if (position == 0) {
                selectClass(0)
            } else {
                // Scrolls to the first list row whose catid matches the tapped item. If no row
                // matches, index stays -1 and nothing scrolls.
                var index = -1
                for ((i, data) in mAdapter.data.withIndex()) {
                    if (item.catid == data.catid) {
                        index = i
                        break
                    }
                }
                if (index >= 0) {
                    selectClass(index)
                }
            }
        }, isMenu = true)
    }

    /**
     * 滚动到指定位置
     */
    private fun selectClass(position: Int) {
        // Pauses menu syncing so onScrolled does not overwrite the tapped selection during the
        // jump. Syncing resumes 200 ms later.
        isScrollEnable = false
        layoutManager.scrollToPositionWithOffset(position, 0)
        binding.d.postDelayed({
            isScrollEnable = true
        }, 200)
    }

    private var isScrollEnable:Boolean = true

    /**
     * 根据列表首个可见项同步左侧菜单的选中项
     */
    private fun setMenuIndex() {
        // index counts the category rows (non-empty cateName) before the first visible row. For
        // rows [cat, a, b, cat, c] with row 4 first visible, index is 2. If a category row is
        // first visible, nothing matches and the selection stays.
        val firstItem = layoutManager.findFirstVisibleItemPosition()
        val count = mAdapter.data.size
        var index = 0
        if (count > 0) {
            var i = 0
            var position = 0
            while (i < count) {
                if (TextUtils.isEmpty(mAdapter.getItem(i).cateName)) {
                    if (firstItem == i) {
                        mMenuAdapter.setSelect(index)
                        LogUtils.d("i=${i} size=${index}")
                        break
                    }
                } else {
                    index++
                }
                position++
                i = position
            }
        }
    }

    internal fun showStateView(state:Int){
        binding.c.setViewState(state)
    }

    override fun initData() {
        // Every entity becomes a menu entry. In the list it becomes a category row, unless its
        // name is the excluded one, followed by its children.
        mModel.getHeaderListLiveData.observeInActivity(this) {
            val defHeaderList = ArrayList<HeaderEntity>()
            val headerList = ArrayList<HeaderEntity>()
            // An empty response empties both lists and shows them.
            if (it.isNotEmpty()){
                for (entity in it){
                    val className:String = entity.cateName ?: ""
                    if (!TextUtils.equals(className,"我的订阅")){
                        headerList.add(entity)
                    }
                    defHeaderList.add(entity)
                    val list: List<HeaderEntity> = entity.list ?: listOf()
                    headerList.addAll(list)
                }

                mMenuAdapter.setList(defHeaderList)
                // Empty-name rows get type 3, which the click listener opens; the rest get type 2.
                // setMenuIndex uses the same empty-name test.
                mAdapter.setList(headerList.apply {
                    forEach {
                        it.itemType = if (TextUtils.isEmpty(it.cateName)) 3 else 2
                    }
                })
                showStateView(MultiStateView.VIEW_STATE_CONTENT)
                // New data fires no scroll event, so the menu is synced here.
                setMenuIndex()
            } else {
                mMenuAdapter.setList(null)
                mAdapter.setList(null)
                showStateView(MultiStateView.VIEW_STATE_CONTENT)
            }
        }
        mModel.getHeaderListLiveData.state.observeInActivity(this) {
            apiState(it, before = {
                showStateView(MultiStateView.VIEW_STATE_LOADING)
            }, error = { msg, _ ->
                msg.toast()
                showStateView(MultiStateView.VIEW_STATE_ERROR)
            })
        }
        // Every add result shows its message, then reloads the list.
        mModel.addHeaderLiveData.observeInActivity(this) {
            it.msg?.toast()
            mModel.getHeaderList()
        }
        mModel.addHeaderLiveData.state.observeInActivity(this) {
            apiState(it, before = {
                showLoading()
            }, complete = {
                dismissLoading()
            }, error = { msg, _ ->
                msg.toast()
            })
        }

    }

    override fun initView() {
        setToolBartTitle(R.string.my_header)
        setToolBartMenuImage(R.drawable.ic_party_search) {
            ARouter.getInstance().build("/news/headerSearch")
                .navigation()
        }
        binding.b.layoutManager = LinearLayoutManager(this)
        dividerBuilder()
            .color(SkinHelper.getColor(R.color.mine_line_color))
            .size(1, 0)
            .showLastDivider()
            .build()
            .addTo(binding.b)
        binding.b.adapter = mMenuAdapter

        binding.d.layoutManager = layoutManager
        binding.d.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (isScrollEnable) {
                    setMenuIndex()
                }
            }
        })

        binding.d.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            if(mAdapter.getItemViewType(position) == 3){
                ARouter.getInstance().build("/news/headerDetails")
                    .withParcelable("DATA", mAdapter.getItem(position))
                    .navigation()
            }
        }

        // Tapping the error view retries loading, at most once per 800 ms.
        binding.c.getView(MultiStateView.VIEW_STATE_ERROR)?.let {
            it.setOnClickListener(ThrottledHeaderClickListener(it, 800L, this))
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, including the first start.
        mModel.getHeaderList()
    }
}

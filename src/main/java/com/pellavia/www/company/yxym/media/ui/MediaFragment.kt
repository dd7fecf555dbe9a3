/*
 * Shows the media menu as a two-column grid and switches between loading, content and error views
 * as MediaViewModel reports progress. A load starts from lazyData, onRefresh or a click on the
 * error view. Results come back through menuLiveData, whose observers in initData fill the adapter
 * or map request state to the matching view. Tapping an item calls start() on that item.
 */
package com.pellavia.www.company.yxym.media.ui

import android.graphics.Color
import android.util.TypedValue
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.fondesa.recyclerviewdivider.dividerBuilder
import com.gyf.immersionbar.ImmersionBar
import com.kennyc.view.MultiStateView
import com.pellavia.comm.base.BaseFragment
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.www.company.yxym.media.R
import com.pellavia.www.company.yxym.media.databinding.FragMediaBinding
import unnamed.start
import unnamed.Refreshable
import unnamed.SkinObserver
import unnamed.apiState
import unnamed.toast

@Route(path = "/media/mediaIndex")
class MediaFragment : BaseFragment<FragMediaBinding>(), Refreshable, SkinObserver {
    /**
     * Internal so DebounceClickListener can trigger reloads; ViewModelProvider(this) scopes the
     * model to this fragment and builds it on first access.
     */
    internal val mMediaModel by lazy {
        ViewModelProvider(this).get(MediaViewModel::class.java)
    }
    private val mAdapter by lazy { MediaAdapter() }

    override fun immersionBarEnabled(): Boolean = true

    private fun showStateView(state: Int) {
        binding.c.setViewState(state)
    }

    override fun initView() {
        // Reload view of the state layout
        binding.c.getView(MultiStateView.VIEW_STATE_ERROR)?.let { view ->
            view.setOnClickListener(DebounceClickListener(view, 800L, this))
        }
        // A span count of 2 gives two columns, and turning off vertical scrolling stops the grid
        // from scrolling on its own.
        binding.d.layoutManager = object : GridLayoutManager(requireContext(), 2) {
            override fun canScrollVertically(): Boolean = false
        }
        binding.d.adapter = mAdapter
        // Transparent 18dp dividers act only as spacing, including after the last row and along
        // both outer edges.
        requireContext().dividerBuilder()
            .color(Color.TRANSPARENT)
            .size(18, TypedValue.COMPLEX_UNIT_DIP)
            .showLastDivider()
            .showSideDividers()
            .build()
            .addTo(binding.d)
        mAdapter.setOnItemClickListener { _, _, position -> mAdapter.getItem(position).start() }
    }

    override fun lazyData() {
        mMediaModel.getMediaMenu()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).run {
            navigationBarColorInt(SkinHelper.getColor(R.color.white))
            statusBarDarkFont(false)
            init()
        }
    }

    override fun onRefresh() {
        mMediaModel.getMediaMenu()
    }

    override fun initData() {
        // The content view appears only once a list arrives, so an error view stays up until a
        // later load succeeds.
        mMediaModel.menuLiveData.observeInFragment(this) {
            mAdapter.setList(it)
            showStateView(MultiStateView.VIEW_STATE_CONTENT)
        }
        mMediaModel.menuLiveData.state.observeInFragment(this) {
            // On failure the message is toasted and the error view shown; clicking it retries,
            // with clicks under 800 ms apart ignored.
            apiState(it,
                before = { showStateView(MultiStateView.VIEW_STATE_LOADING) },
                error = { msg, _ ->
                    msg.toast()
                    showStateView(MultiStateView.VIEW_STATE_ERROR)
                })
        }
    }

    override fun onTheme() {
        // Re-reads the skin colour here, so a theme change retints without rebuilding the view.
        binding.b.setColorFilter(SkinHelper.getColor(R.color.media_icon))
    }
}

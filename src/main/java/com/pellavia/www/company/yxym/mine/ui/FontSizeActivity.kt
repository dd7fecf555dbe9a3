/*
 * Lists every FontSize option. A tap saves the chosen size to AppPreferences and closes the
 * screen.
 */
package com.pellavia.www.company.yxym.mine.ui

import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.pellavia.comm.base.BaseActivity
import com.pellavia.www.company.yxym.mine.R
import com.pellavia.www.company.yxym.mine.databinding.ActFontSizeBinding
import unnamed.AppPreferences

/**
 * 字体大小切换
 */
@Route(path = "/mine/fontSize")
class FontSizeActivity : BaseActivity<ActFontSizeBinding>() {

    private val mAdapter by lazy { FontSizeAdapter() }

    override fun initView() {
        setToolBartTitle(R.string.font_size)

        binding.b.layoutManager = LinearLayoutManager(this)
        binding.b.adapter = mAdapter

        // The preference is written before notifyDataSetChanged so that each row redraws its
        // marker from the new value. The activity then finishes at once, so the refreshed list is
        // shown only briefly.
        mAdapter.setOnItemClickListener { _, _, i ->
            AppPreferences.fontSize = mAdapter.getItem(i).size
            mAdapter.notifyDataSetChanged()
            finish()
        }
    }

    override fun initData() {
    }
}

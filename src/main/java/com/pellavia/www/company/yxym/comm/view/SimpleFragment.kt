/*
 * Empty page with no setup or data loading; the home screen falls back to it.
 */
package com.pellavia.www.company.yxym.comm.view

import com.pellavia.comm.base.BaseFragment
import com.pellavia.www.company.yxym.databinding.FragSimpleBinding

/**
 * 空白的页面
 */
class SimpleFragment : BaseFragment<FragSimpleBinding>() {
    override fun initView() {
    }

    override fun initData() {
    }
}

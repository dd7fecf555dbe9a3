/*
 * Shows a header entity's image as a 156 dp square and its incolde text. Clicking the image opens
 * a preview through ImagePreviewClickListener, which reads this fragment's info field again at
 * click time.
 */
package com.pellavia.www.company.yxym.news.ui.view

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pellavia.comm.base.BaseFragment
import com.pellavia.comm.loadURI
import com.pellavia.www.company.yxym.news.databinding.FragHeaderQrCodeBinding
import com.pellavia.www.company.yxym.news.entity.HeaderEntity
import unnamed.DensityUtils

@Route(path = "/news/headerQRCode")
class HeaderQrCodeFragment : BaseFragment<FragHeaderQrCodeBinding>() {

    /**
     * Expected under the route's DATA key; while it is null, the image URI and the text both fall
     * back to empty strings.
     */
    @Autowired(name = "DATA")
    @JvmField
    var info: HeaderEntity? = null

    override fun initData() {
    }

    override fun initView() {
        val ivCode = binding.erweimaImg
        // The listener gets both the view and this fragment, so its 800 ms debounce applies to
        // ivCode alone.
        ivCode.setOnClickListener(ImagePreviewClickListener(ivCode, 800L, this))
        ivCode.loadURI(info?.img ?: "", DensityUtils.dp2px(156F), DensityUtils.dp2px(156F))
        binding.codeText.text = info?.incolde ?: ""
    }
}

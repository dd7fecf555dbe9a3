/*
 * Shows a row of three tabs (the pager layout, the catalog and the order view) plus two extra
 * controls, and passes each tap to a PaperActionListener taken from the parent fragment. A tap
 * first clears every highlight and then highlights the tapped tab, while `position` remembers
 * whether the pager or the catalog tab was chosen last. Other code drives this view through
 * LiveEventBus channels named by the companion keys. These channels can restore the last
 * selection, set the page number, and set the pager and order labels.
 */
package com.pellavia.www.company.yxym.media.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pellavia.comm.base.BaseFragment
import com.pellavia.comm.click
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.www.company.yxym.media.R
import com.pellavia.www.company.yxym.media.databinding.FragPaperActionBinding
import unnamed.DensityUtils

class PaperActionFragment : BaseFragment<FragPaperActionBinding>() {
    companion object {
        const val setOldSelect = "setOldSelect"
        const val setPage = "setPage"
        const val setPagerName = "setPagerName"
        const val setOrderName = "setOrderName"

        /**
         * The flag is stored under "BOOLEAN" and read in initView; true hides j and h and moves
         * pagerLy to a 16 dp start margin.
         */
        fun newInstance(isColumn: Boolean): Fragment {
            val fragment = PaperActionFragment()
            val bundle = Bundle()
            bundle.putBoolean("BOOLEAN", isColumn)
            fragment.arguments = bundle
            return fragment
        }
    }

    internal var mActionListener: PaperActionListener? = null
    /**
     * 0 means the pager tab was chosen last and 1 means the catalog tab; tapping the order tab
     * leaves it unchanged, so setOldSelect falls back to whichever of the other two came before.
     */
    private var position = 0

    private val tabClickListener = View.OnClickListener {
        resetStatus()
        select(it)
    }

    private fun resetStatus() {
        binding.apply {
            val normalColor = SkinHelper.getColor(R.color.tab_text_color)
            g.background = SkinHelper.getDrawable(R.drawable.pager_page_un_background)
            i.setTextColor(normalColor)
            d.visibility = View.INVISIBLE
            paperCatalogTv.setTextColor(normalColor)
            b.visibility = View.INVISIBLE
            paperOrderTv.setTextColor(normalColor)
            c.visibility = View.INVISIBLE
        }
    }

    private fun select(v: View) {
        binding.apply {
            val selectedColor = SkinHelper.getColor(R.color.tab_text_selected_color)
            when (v.id) {
                R.id.pager_ly -> {
                    g.background = SkinHelper.getDrawable(R.drawable.pager_page_background)
                    i.setTextColor(selectedColor)
                    d.visibility = View.VISIBLE
                    // A repeat tap on the pager tab calls toPage, but coming from the catalog
                    // calls toPager and resets position. Example: catalog tapped (position 1),
                    // then pager tapped gives toPager and position 0; tapping pager again gives
                    // toPage.
                    if (position == 0) {
                        mActionListener?.toPage()
                    } else {
                        mActionListener?.toPager()
                        position = 0
                    }
                }
                R.id.paper_catalog_tv -> {
                    paperCatalogTv.setTextColor(selectedColor)
                    b.visibility = View.VISIBLE
                    mActionListener?.toCatalog()
                    position = 1
                }
                R.id.paper_order_tv -> {
                    paperOrderTv.setTextColor(selectedColor)
                    c.visibility = View.VISIBLE
                    mActionListener?.toOrder()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Rebuilds the highlight from position alone. Only position 1 calls the listener again
     * (toCatalog); position 0 just restores the visuals.
     */
    private fun setOldSelect() {
        resetStatus()
        binding.apply {
            val selectedColor = SkinHelper.getColor(R.color.tab_text_selected_color)
            when (position) {
                0 -> {
                    g.background = SkinHelper.getDrawable(R.drawable.pager_page_background)
                    i.setTextColor(selectedColor)
                    d.visibility = View.VISIBLE
                }
                1 -> {
                    paperCatalogTv.setTextColor(selectedColor)
                    b.visibility = View.VISIBLE
                    mActionListener?.toCatalog()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Formats the number into the page_number string; initView starts it at 1.
     */
    private fun setPage(value: Int) {
        binding.g.text = getString(R.string.page_number, value)
    }

    private fun setPageName(value: String) {
        binding.f.text = value
    }

    override fun initData() {
        // Plain observe gets only events posted while this fragment is active, but the two name
        // channels below use observeSticky, so a label posted before subscription is still
        // applied.
        LiveEventBus.get<Any>(setOldSelect)
            .observe(this) {
                setOldSelect()
            }
        LiveEventBus.get(setPage, Int::class.java)
            .observe(this) {
                setPage(it)
            }
        LiveEventBus.get(setPagerName, String::class.java)
            .observeSticky(this) {
                setPageName(it)
            }
        LiveEventBus.get(setOrderName, String::class.java)
            .observeSticky(this) {
                binding.paperOrderTv.text = it
            }
    }

    override fun initView() {
        // Missing arguments count as not column mode.
        val isColumn = arguments?.getBoolean("BOOLEAN") ?: false
        if (isColumn) {
            binding.apply {
                j.visibility = View.GONE
                h.visibility = View.GONE
                val layoutParams = pagerLy.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.marginStart = DensityUtils.dp2px(16f)
                pagerLy.layoutParams = layoutParams
            }
        }

        // clicks repeated within 800 ms are ignored
        binding.j.click(800L) {
            requireActivity().finish()
        }
        // The three tabs share one listener, so the reset-then-select order is the same for each
        // of them.
        binding.pagerLy.setOnClickListener(tabClickListener)
        binding.paperCatalogTv.setOnClickListener(tabClickListener)
        binding.paperOrderTv.setOnClickListener(tabClickListener)
        binding.h.click(800L) {
            mActionListener?.toPages()
        }
        setPage(1)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener comes only from a parent fragment; when it does not implement the
        // interface, taps change only the visuals.
        if (parentFragment is PaperActionListener) {
            mActionListener = parentFragment as PaperActionListener
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that no callback reaches the parent after this fragment is detached.
        mActionListener = null
    }
}

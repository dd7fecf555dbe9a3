/*
 * Supplies the home tab views to the MagicIndicator navigator: one icon-over-label TabView per
 * menu entry, with no indicator. Clicks report the tab index to onSelect. The navigator's select
 * and deselect callbacks swap the icon and the label color.
 */
package com.pellavia.www.company.yxym.comm.view

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.pellavia.comm.entity.HomeTabEntity
import com.pellavia.comm.setImageName
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.www.company.yxym.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * 首页底部的标签: 图标和名字, 选中时换成`menu_icon`和主题色
 */
class MainTabAdapter(private val menus: List<HomeTabEntity>, private val onSelect: (Int) -> Unit) : CommonNavigatorAdapter() {
    /**
     * When given the same list the pages were built from, tab i matches page i.
     */
    override fun getCount(): Int = menus.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView = TabView(context, menus[index]).apply {
        setOnClickListener { onSelect(index) }
    }

    /**
     * Null means no indicator line is drawn under the tabs.
     */
    override fun getIndicator(context: Context): IPagerIndicator? = null

    private class TabView(context: Context, private val menu: HomeTabEntity) : LinearLayout(context), IPagerTitleView {
        private val iconIv = ImageView(context)
        private val nameTv = TextView(context)

        init {
            orientation = VERTICAL
            gravity = Gravity.CENTER
            // The icon is a 24dp square, converted to pixels for the layout params. The label
            // keeps its wrap-content size.
            addView(iconIv, LayoutParams(SizeUtils.dp2px(24f), SizeUtils.dp2px(24f)))
            addView(nameTv)
            nameTv.text = menu.name
            nameTv.textSize = 11f
            // Starts in the unselected look. The index arguments are unused, so passing zeros
            // changes nothing.
            onDeselected(0, 0)
        }

        override fun onSelected(index: Int, totalCount: Int) {
            iconIv.setImageName(menu.menu_icon)
            nameTv.setTextColor(SkinHelper.getColor(R.color.colorPrimary))
        }

        override fun onDeselected(index: Int, totalCount: Int) {
            iconIv.setImageName(menu.icon)
            nameTv.setTextColor(SkinHelper.getColor(R.color.secondaryText))
        }
    }
}

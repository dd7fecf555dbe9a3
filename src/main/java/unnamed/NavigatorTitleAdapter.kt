package unnamed

import android.content.Context
import androidx.core.content.ContextCompat
import com.pellavia.comm.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * Tab titles for a CommonNavigator: one title per string resource in titles, textSize in sp,
 * colorPrimary when selected and primaryText otherwise, with a colorPrimary line under the
 * selected one. Tapping a title hands its index to onClick.
 */
class NavigatorTitleAdapter(
    private val textSize: Float,
    private val titles: ArrayList<Int>,
    private val onClick: (Int) -> Unit
) : CommonNavigatorAdapter() {

    override fun getCount() = titles.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView =
        SimplePagerTitleView(context).apply {
            // titles holds string resource ids, resolved per view.
            text = context.getString(titles[index])
            // Qualified, because inside apply a bare textSize means the title view's own, which
            // takes sp.
            textSize = this@NavigatorTitleAdapter.textSize
            setNormalColor(ContextCompat.getColor(context, R.color.primaryText))
            setSelectedColor(ContextCompat.getColor(context, R.color.colorPrimary))
            // Each listener captures its own index, and no pager is switched here.
            setOnClickListener { onClick(index) }
        }

    override fun getIndicator(context: Context): IPagerIndicator =
        LinePagerIndicator(context).apply {
            // The line uses a single color for every tab.
            setColors(ContextCompat.getColor(context, R.color.colorPrimary))
        }
}

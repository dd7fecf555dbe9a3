// Stand-in for MagicIndicator's IPagerIndicator (the library is not served): only the members the
// app's navigator calls. The indicator lies over the row of titles and follows the pager's scroll.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /**
     * Hands over the title views, in page order; their edges are read in the indicator's own
     * coordinates.
     */
    void onTitleViewsProvide(List<View> titleViews);
}

// Stand-in for MagicIndicator's IPagerTitleView (the library is not served): only the members the
// app's navigator calls. CommonNavigator tells each title whether its page is the selected one.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}

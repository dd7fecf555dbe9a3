// Stand-in for MagicIndicator's CommonNavigatorAdapter (the library is not served): only the
// members the app calls. It gives CommonNavigator its titles and indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    /** The title view, a View, for the page at index. */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** The indicator view, a View, or null for none. */
    public abstract IPagerIndicator getIndicator(Context context);

    private Runnable mObserver;

    /** The navigator builds its titles anew when the data changed. */
    public final void notifyDataSetChanged() {
        if (mObserver != null) mObserver.run();
    }

    /**
     * Holds one observer, unlike the library's list of observers.
     */
    public final void setObserver(Runnable observer) {
        mObserver = observer;
    }
}

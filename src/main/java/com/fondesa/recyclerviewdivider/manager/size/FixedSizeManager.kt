package com.fondesa.recyclerviewdivider.manager.size

import android.graphics.drawable.Drawable
import androidx.annotation.Px
import androidx.recyclerview.widget.RecyclerView

@Deprecated("Use the new divider API instead.")
internal abstract class FixedSizeManager : SizeManager {
    /**
     * Groups are ignored, so every item gets one size from drawable and orientation alone; final
     * stops subclasses from restoring per-group sizes.
     */
    @Px
    final override fun itemSize(drawable: Drawable, orientation: Int, groupCount: Int, groupIndex: Int): Int
            = itemSize(drawable, orientation)
    
    /**
     * Gets the size of the item's divider.
     * The size will be always fixed.
     *
     * @param drawable the divider's drawable.
     * @param orientation the `RecyclerView`'s orientation.
     * @return the size for the item's divider.
     */
    @Deprecated("Use the new divider API instead.")
    @Px
    abstract fun itemSize(drawable: Drawable,
                          @RecyclerView.Orientation orientation: Int): Int
}

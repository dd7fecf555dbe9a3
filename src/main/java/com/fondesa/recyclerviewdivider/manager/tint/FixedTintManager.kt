package com.fondesa.recyclerviewdivider.manager.tint

import androidx.annotation.ColorInt

@Deprecated("Use the new divider API instead.")
internal abstract class FixedTintManager : TintManager {
    /**
     * Group count and index are dropped, so every item shares one tint; final keeps it fixed.
     */
    @ColorInt final override fun itemTint(groupCount: Int, groupIndex: Int): Int = itemTint()
    
    /**
     * Gets the tint of the item's divider.
     * The tint will be always fixed.
     *
     * @return the tint for the item's divider.
     */
    @Deprecated("Use the new divider API instead.")
    @ColorInt
    abstract fun itemTint(): Int
}

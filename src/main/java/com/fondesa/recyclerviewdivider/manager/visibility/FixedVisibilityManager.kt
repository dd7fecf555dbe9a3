package com.fondesa.recyclerviewdivider.manager.visibility

@Deprecated("Use the new divider API instead.")
internal abstract class FixedVisibilityManager : VisibilityManager {
    /**
     * Group count and index are dropped, so every item shares one visibility; final stops
     * subclasses from varying it per group.
     */
    final override fun itemVisibility(groupCount: Int, groupIndex: Int): VisibilityType = itemVisibility()
    
    /**
     * Gets the visibility type of the divider.
     * It indicates if the divider should be displayed or not.
     * It is used for all the items of the `RecyclerView` as default visibility.
     *
     * @return the visibility type of the divider for a default item.
     */
    @Deprecated("Use the new divider API instead.")
    abstract fun itemVisibility(): VisibilityType
}

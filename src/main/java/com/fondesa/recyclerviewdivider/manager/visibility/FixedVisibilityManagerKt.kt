@file:JvmName("FixedVisibilityManagerKt")

package com.fondesa.recyclerviewdivider.manager.visibility

import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Casts a [VisibilityManager] object to a [FixedVisibilityManager] in order to use it
 * with a [StaggeredGridLayoutManager].
 *
 * @return the [FixedVisibilityManager] object.
 */
@Deprecated("Use the new divider API instead.")
internal fun VisibilityManager.asFixed(): FixedVisibilityManager =
        if (this is FixedVisibilityManager) this else {
            // Anything other than a FixedVisibilityManager throws here instead of being adapted,
            // so a staggered grid needs a fixed visibility manager.
            throw IllegalArgumentException("Only ${FixedVisibilityManager::class.java.name} is " +
                    "supported with ${StaggeredGridLayoutManager::class.java.name}")
        }

@file:JvmName("FixedTintManagerKt")

package com.fondesa.recyclerviewdivider.manager.tint

import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Casts a [TintManager] object to a [FixedTintManager] in order to use it with a
 * [StaggeredGridLayoutManager].
 *
 * @return the [FixedTintManager] object.
 */
@Deprecated("Use the new divider API instead.")
internal fun TintManager.asFixed(): FixedTintManager =
        if (this is FixedTintManager) this else {
            // Anything other than a FixedTintManager throws here instead of being adapted, so a
            // staggered grid needs a fixed tint manager.
            throw IllegalArgumentException("Only ${FixedTintManager::class.java.name} is supported " +
                    "with ${StaggeredGridLayoutManager::class.java.name}")
        }

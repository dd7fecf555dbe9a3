@file:JvmName("FixedSizeManagerKt")

package com.fondesa.recyclerviewdivider.manager.size

import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Casts a [SizeManager] object to a [FixedSizeManager] in order to use it with a
 * [StaggeredGridLayoutManager].
 *
 * @return the [FixedSizeManager] object.
 */
@Deprecated("Use the new divider API instead.")
internal fun SizeManager.asFixed(): FixedSizeManager =
        if (this is FixedSizeManager) this else {
            // Anything other than a FixedSizeManager throws here instead of being adapted, so a
            // staggered grid needs a fixed size manager.
            throw IllegalArgumentException("Only ${FixedSizeManager::class.java.name} is supported " +
                    "with ${StaggeredGridLayoutManager::class.java.name}")
        }

/*
 * Reads optional styled attributes from a TypedArray, calling the given fallback only when no
 * usable value is found.
 */
package unnamed

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import androidx.annotation.ColorInt
import androidx.annotation.StyleableRes
import androidx.core.content.res.ResourcesCompat

/**
 * Color or default.
 */
@ColorInt
inline fun TypedArray.color(@StyleableRes attr: Int, fallback: () -> Int) : Int {
    val color = getColor(attr, 0)
    // A color set explicitly to 0 can't be told apart from an absent one, so it also gets the
    // fallback.
    return if(color == 0) fallback() else color
}


fun TypedArray.font(context: Context, @StyleableRes attr: Int, fallback: () -> Typeface) : Typeface {
    val fontResId = getResourceId(attr, 0)
    // getFont can return null, and the fallback covers that case as well.
    return if(fontResId == 0) fallback()
    else ResourcesCompat.getFont(context, fontResId) ?: fallback()
}

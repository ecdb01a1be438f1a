// The UI library's dp to pixel conversions.
package utils

import android.content.Context

object DimensionUtils {
    fun dpToPx(context: Context, dp: Int): Int = dpToPxFloat(context, dp.toFloat()).toInt()

    fun dpToPxFloat(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density
}

fun Context.dpToPxFloat(dp: Float): Float = DimensionUtils.dpToPxFloat(this, dp)

package util

import android.content.Context
import android.graphics.Rect

/**
 * dp to px and the screen size. dp, dpToPx and dp2px are one conversion under the names the
 * callers use.
 */
object DensityUtil {

    @JvmStatic
    fun dpToPx(dp: Float, context: Context?): Float =
        if (context == null) dp else dp * context.resources.displayMetrics.density

    @JvmStatic
    fun dp(dp: Float, context: Context?): Float = dpToPx(dp, context)

    @JvmStatic
    fun dp2px(dp: Float, context: Context?): Float = dpToPx(dp, context)

    /** The screen's width and height in px, as a Rect from (0, 0). */
    @JvmStatic
    fun getScreenSize(context: Context): Rect {
        val metrics = context.resources.displayMetrics
        return Rect(0, 0, metrics.widthPixels, metrics.heightPixels)
    }
}

package util

import android.content.Context
import android.graphics.Rect

/**
 * dp to px and the screen size.
 */
object DensityUtil {

    @JvmStatic
    fun dpToPx(dp: Float, context: Context?): Float =
        if (context == null) dp else dp * context.resources.displayMetrics.density

    /** The screen's width and height in px, as a Rect from (0, 0). */
    @JvmStatic
    fun getScreenSize(context: Context): Rect {
        val metrics = context.resources.displayMetrics
        return Rect(0, 0, metrics.widthPixels, metrics.heightPixels)
    }
}

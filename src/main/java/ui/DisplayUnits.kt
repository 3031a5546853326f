/*
 * Converts dp to whole pixels; for example, 10 dp at density 1.5 gives 15.
 */
package ui

import android.content.Context

object DisplayUnits {
    @JvmStatic
    fun convertDpToPixels(context: Context, dp: Float): Int =
        Math.round(dp * context.resources.displayMetrics.density)
}

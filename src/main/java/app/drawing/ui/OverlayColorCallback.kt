/*
 * Applies a value passed to DrawOverlayActivity callbacks. Mode 0 treats it as a color, and any
 * other mode treats it as a background drawable.
 */
package app.drawing.ui

import android.graphics.drawable.Drawable
import settings.AppSettings
import evvonia.withfriendstogether.ui.DrawOverlayActivity

/**
 * Callbacks for DrawOverlayActivity.
 * mode 0 = brush color, any other mode = background drawable
 */
class OverlayColorCallback(private val activity: DrawOverlayActivity, private val mode: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val color = (p1 as Number).toInt()
                // Only the RGB bits are kept for the saved hex string, so 0xFF3366CC becomes
                // "#3366CC". The full ARGB value still goes to the canvas and the card.
                AppSettings.brushHexColor.update(String.format("#%06X", 0xFFFFFF and color))
                activity.binding.canvasView.setPaintStrokeColor(color)
                activity.binding.colorCard.setCardBackgroundColor(color)
                activity.adapter.refresh()
            }
            else -> {
                val drawable = p1 as Drawable?
                if (drawable != null) {
                    activity.binding.backgroundImage.setImageDrawable(drawable)
                }
            }
        }
    }
}

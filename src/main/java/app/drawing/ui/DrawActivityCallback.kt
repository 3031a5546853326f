package app.drawing.ui

import android.graphics.drawable.Drawable
import settings.AppSettings
import evvonia.withfriendstogether.ui.DrawActivity

/**
 * Callbacks for DrawActivity.
 * mode 0 = brush color, mode 1 = background drawable, any other mode = mode switch state
 */
class DrawActivityCallback(private val activity: DrawActivity, private val mode: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val color = (p1 as Number).toInt()
                // The mask drops the alpha byte, so only RGB is stored: 0xFF3366CC is saved as
                // "#3366CC". The canvas and card still get the full color with alpha.
                AppSettings.brushHexColor.update(String.format("#%06X", 0xFFFFFF and color))
                activity.binding.canvasView.setPaintStrokeColor(color)
                activity.binding.colorCard.setCardBackgroundColor(color)
                activity.colorAdapter.refresh()
            }
            1 -> {
                val drawable = p1 as Drawable?
                activity.binding.backgroundImage.setImageDrawable(drawable)
            }
            else -> {
                // Mode 2 and up expects a Boolean for the widget box.
                val checked = p1 as Boolean?
                if (activity.binding.widgetCheckBox.isChecked != checked) {
                    activity.binding.widgetCheckBox.isChecked = checked!!
                }
            }
        }
    }
}

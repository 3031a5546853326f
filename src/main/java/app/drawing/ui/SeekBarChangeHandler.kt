/*
 * Turns brush seek bar moves into a saved brush size and a new stroke width on the matching
 * activity's canvas.
 */
package app.drawing.ui

import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import settings.AppSettings
import evvonia.withfriendstogether.ui.DrawActivity
import evvonia.withfriendstogether.ui.DrawOverlayActivity

/**
 * Brush size listener shared by DrawActivity and DrawOverlayActivity.
 * mode 0 = DrawActivity, any other mode = DrawOverlayActivity
 */
class SeekBarChangeHandler(private val activity: AppCompatActivity, private val mode: Int) : SeekBar.OnSeekBarChangeListener {
    /**
     * Every progress change is applied, whether it comes from the user or is set in code. The mode
     * picks which activity the cast expects, and a mismatch throws ClassCastException.
     */
    override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
        when (mode) {
            0 -> {
                // Progress is used directly as the width, so a progress of 12 gives a 12f stroke.
                AppSettings.brushSize.update(progress.toFloat())
                (activity as DrawActivity).binding.canvasView.setPaintStrokeWidth(progress.toFloat())
            }
            else -> {
                AppSettings.brushSize.update(progress.toFloat())
                (activity as DrawOverlayActivity).binding.canvasView.setPaintStrokeWidth(progress.toFloat())
            }
        }
    }
    /**
     * Tracking start and stop need no action, since each change is already applied.
     */
    override fun onStartTrackingTouch(bar: SeekBar) {}
    override fun onStopTrackingTouch(bar: SeekBar) {}
}

package app.drawing.ui

import android.graphics.Color
import android.content.Intent
import android.view.View
import evvonia.withfriendstogether.ui.ChooseBackgroundActivity
import evvonia.withfriendstogether.ui.DrawOverlayActivity
import evvonia.withfriendstogether.ui.ManageConnections2Activity

/**
 * Button click handlers for DrawOverlayActivity.
 * Each action code maps to a specific button behavior.
 */
class OverlayClickListener(private val activity: DrawOverlayActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Undo moves pathIndex back one but never below 0, and invalidate redraws with the
                // new index.
                if (activity.binding.canvasView.pathIndex >= 1) {
                    activity.binding.canvasView.pathIndex--
                    activity.binding.canvasView.invalidate()
                }
                // The background task and icon tints run even when the index did not move.
                activity.startBackgroundTask()
                activity.updateIconTints()
            }
            1 -> {
                // Redo moves pathIndex forward but never past paths.size, so it stays within
                // 0..paths.size.
                if (activity.binding.canvasView.pathIndex < activity.binding.canvasView.paths.size) {
                    activity.binding.canvasView.pathIndex++
                    activity.binding.canvasView.invalidate()
                }
                activity.startBackgroundTask()
                activity.updateIconTints()
            }
            2 -> {
                activity.finish()
            }
            3 -> {
                activity.startActivity(Intent(activity, ManageConnections2Activity::class.java))
            }
            4 -> {
                activity.startActivity(Intent(activity, ChooseBackgroundActivity::class.java))
            }
            5 -> {
                // Only one of the color panel and the tool group is visible at a time. Opening one
                // hides the other, and tapping the button of an open panel closes it.
                if (activity.binding.colorPanel.visibility == View.VISIBLE) {
                    activity.binding.colorPanel.visibility = View.INVISIBLE
                } else {
                    if (activity.binding.modeGroup.visibility == View.VISIBLE) {
                        activity.binding.modeGroup.visibility = View.INVISIBLE
                    }
                    activity.binding.colorPanel.visibility = View.VISIBLE
                }
            }
            6 -> {
                // Same toggle as action 5, with the two panels swapped.
                if (activity.binding.modeGroup.visibility == View.VISIBLE) {
                    activity.binding.modeGroup.visibility = View.INVISIBLE
                } else {
                    if (activity.binding.colorPanel.visibility == View.VISIBLE) {
                        activity.binding.colorPanel.visibility = View.INVISIBLE
                    }
                    activity.binding.modeGroup.visibility = View.VISIBLE
                }
            }
            else -> {
                // Any other action clears the canvas and makes its base color transparent. It
                // then runs the same follow-up as undo and redo.
                activity.binding.canvasView.clearCanvas()
                activity.binding.canvasView.setBaseColor(Color.TRANSPARENT)
                activity.startBackgroundTask()
                activity.updateIconTints()
            }
        }
    }
}

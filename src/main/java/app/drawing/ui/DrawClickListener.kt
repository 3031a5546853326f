/*
 * Click listener for DrawActivity's buttons; the action code passed at construction picks the
 * behavior: hiding the info panel, opening other screens, toggling the colors and brush panels,
 * clearing, undo, redo or finishing. Undo and redo move canvasView.historyIndex within
 * 0..paths.size instead of removing paths. Each canvas-changing action then calls runInBackground
 * and updateIconTints.
 */
package app.drawing.ui

import android.content.Intent
import android.graphics.Color
import android.view.View
import evvonia.withfriendstogether.ui.ChooseBackgroundActivity
import evvonia.withfriendstogether.ui.DrawActivity
import evvonia.withfriendstogether.ui.HowToActivity
import evvonia.withfriendstogether.ui.ManageConnections2Activity
import settings.AppSettings

class DrawClickListener(val activity: DrawActivity, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(action){
            0 ->{
                // GONE removes the panel from layout, unlike the INVISIBLE used for the colors and
                // brush panels below.
                activity.binding.infoLayout.visibility = View.GONE
                AppSettings.linked.set(false)
            }
            1 ->{
                val intent = Intent(activity, ChooseBackgroundActivity::class.java)
                activity.startActivity(intent)
            }
            2->{
                // The colors and brush panels never stay open together: opening one hides the
                // other, and tapping the open one hides it.
                if (activity.binding.colorsLayout.visibility == View.VISIBLE) {
                    activity.binding.colorsLayout.visibility = View.INVISIBLE
                } else {
                    if (activity.binding.brushLayout.visibility == View.VISIBLE) {
                        activity.binding.brushLayout.visibility = View.INVISIBLE
                    }
                    activity.binding.colorsLayout.visibility = View.VISIBLE
                }
            }
            3 ->{
                if (activity.binding.brushLayout.visibility == View.VISIBLE) {
                    activity.binding.brushLayout.visibility = View.INVISIBLE
                } else {
                    if (activity.binding.colorsLayout.visibility == View.VISIBLE) {
                        activity.binding.colorsLayout.visibility = View.INVISIBLE
                    }
                    activity.binding.brushLayout.visibility = View.VISIBLE
                }
            }
            4 ->{
                // Clears the paths first, then resets the base color to transparent.
                activity.binding.canvasView.clear()
                activity.binding.canvasView.setBaseColor(Color.TRANSPARENT)
                activity.runInBackground()
                activity.updateIconTints()
            }
            5->{
                // Undo: show one path fewer
                val canvasView = activity.binding.canvasView
                val index = canvasView.historyIndex
                // The guard keeps the index at 0 or above: 3 becomes 2, but 0 stays 0. The refresh
                // calls still run when nothing changed.
                if (index >= 1) {
                    canvasView.historyIndex = index - 1
                    canvasView.invalidate()
                }
                activity.runInBackground()
                activity.updateIconTints()
            }
            6 ->{
                // Redo: show one more of the stored paths
                val canvasView = activity.binding.canvasView
                // The upper bound is paths.size: with 5 paths an index of 4 becomes 5 and then
                // stops rising.
                if (canvasView.historyIndex < canvasView.paths.size) {
                    canvasView.historyIndex++
                    canvasView.invalidate()
                }
                activity.runInBackground()
                activity.updateIconTints()
            }
            7 ->{
                activity.finish()
            }
            8 ->{
                val intent = Intent(activity, ManageConnections2Activity::class.java)
                activity.startActivity(intent)
            }
            else ->{
                // Any action code outside 0 to 8 lands here and opens HowToActivity.
                val intent = Intent(activity, HowToActivity::class.java)
                activity.startActivity(intent)
            }
        }
    }
}

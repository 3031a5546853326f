package tasks

import android.app.Activity
import evvonia.withfriendstogether.ui.DrawActivity
import evvonia.withfriendstogether.ui.DrawOverlayActivity
import messaging.MqttHub
import state.DrawStateHolder
import utils.WidgetHelper

/**
 * Saves the canvas (kind 10: draw screen, else the overlay), sends it to the lobby and redraws the widgets.
 * One task at a time, so the last one to run saves the canvas as the last change left it.
 */
class BackgroundTask(private val activity: Activity, private val kind: Int) : Runnable {
    override fun run() = synchronized(BackgroundTask::class.java) {
        val canvas = if (kind == 10) (activity as DrawActivity).binding.canvasView
        else (activity as DrawOverlayActivity).binding.canvasView
        val drawing = canvas.getBitmap() ?: return
        DrawStateHolder.save(drawing)
        MqttHub.publish(drawing)
        WidgetHelper.refreshWidgets(activity.applicationContext)
    }
}

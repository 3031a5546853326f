/*
 * Looks up DrawWidget's ids through AppWidgetManager to tell whether any widget is placed and to
 * send every placed one an update broadcast.
 */
package utils

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import evvonia.withfriendstogether.App
import evvonia.withfriendstogether.DrawWidget

/** The home-screen widget: whether one is placed, and redrawing them all. */
object WidgetHelper {
    fun isWidgetAdded() = widgetIds(App.instance).isNotEmpty()

    fun refreshWidgets(context: Context) {
        // The broadcast is addressed to DrawWidget itself and carries every current id; with none
        // placed, the array is empty.
        context.sendBroadcast(Intent(context, DrawWidget::class.java)
            .setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds(context)))
    }

    private fun widgetIds(context: Context): IntArray =
        AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, DrawWidget::class.java))
}

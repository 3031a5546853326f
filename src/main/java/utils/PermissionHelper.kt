package utils

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import evvonia.withfriendstogether.App
import evvonia.withfriendstogether.DrawWidget

/** The home-screen widget: whether one is placed, and redrawing them all. */
object PermissionHelper {
    fun isWidgetAdded() = widgetIds(App.instance).isNotEmpty()

    fun hasPermission() = isWidgetAdded()

    fun refreshWidgets(context: Context) {
        context.sendBroadcast(Intent(context, DrawWidget::class.java)
            .setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds(context)))
    }

    fun updateWidgets(context: Context) = refreshWidgets(context)

    private fun widgetIds(context: Context): IntArray =
        AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, DrawWidget::class.java))
}

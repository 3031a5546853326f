package evvonia.withfriendstogether

import state.DrawStateHolder
import settings.AppSettings
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.widget.RemoteViews

/**
 * Implementation of App Widget functionality.
 */
class DrawWidget : AppWidgetProvider() {
    companion object {
        const val defaultIndex = 0
    }
    override fun onUpdate(
        context: Context, appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // There may be multiple widgets active, so update all of them
        for (appWidgetId in appWidgetIds) {
            // Each widget is updated in its own try, so one failure does not skip the rest. Errors
            // are dropped.
            try {
                val views: RemoteViews = RemoteViews(
                    context.getPackageName(),
                    R.layout.draw_widget
                )

                // When mainSwitch is off, the image is cleared with null rather than keeping the
                // last bitmap.
                val value = AppSettings.mainSwitch.get() as Boolean
                if (value) {
                    views.setImageViewBitmap(R.id.imageButton, DrawStateHolder.getBitmap())
                } else {
                    views.setImageViewBitmap(R.id.imageButton, null)
                }

                // Instruct the widget manager to update the widget
                appWidgetManager.updateAppWidget(appWidgetId, views)

            } catch (e: Throwable) {

            }
        }
    }
    /**
     * Called only for the first widget placed, and onDisabled only for the last one removed, so
     * isWidgetPlaced tracks whether any widget exists.
     */
    override fun onEnabled(context: Context) {
        // Enter relevant functionality for when the first widget is created
        DrawStateHolder.isWidgetPlaced.postValue(true)
    }
    override fun onDisabled(context: Context) {
        // Enter relevant functionality for when the last widget is disabled
        DrawStateHolder.isWidgetPlaced.postValue(false)
    }
}

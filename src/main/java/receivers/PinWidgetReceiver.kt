package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import settings.AppSettings
import state.DrawStateHolder
import utils.WidgetHelper

/** The launcher pinned the widget: it is placed and shows the drawing. */
class PinWidgetReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        AppSettings.widgetEnabled.set(true)
        DrawStateHolder.isWidgetPlaced.value = true
        WidgetHelper.refreshWidgets(context)
    }
}

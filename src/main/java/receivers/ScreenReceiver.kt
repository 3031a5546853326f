package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.provider.Settings
import evvonia.withfriendstogether.ui.DrawOverlayActivity
import settings.AppSettings

/** When the screen comes on, with the lock-screen option on and the overlay permission held, the overlay opens. */
class ScreenReceiver(val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_SCREEN_ON && AppSettings.optionEnabled.get() && Settings.canDrawOverlays(context)) {
            context.startActivity(Intent(context, DrawOverlayActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}

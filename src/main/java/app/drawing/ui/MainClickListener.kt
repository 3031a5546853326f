/*
 * Routes taps on the main screen by the integer action code fixed when each listener is built.
 * Code 0 shares the app's store page link, codes 1 to 4 open the how-to screen, the connections
 * screen, the confirmation dialog and the drawing screen, and any other code opens the second
 * connections screen. After every case except sharing, the activity may show its rate dialog and
 * AppSettingsUtils.onNavigate is called with it.
 */
package app.drawing.ui

import messaging.MqttHub
import android.content.Intent
import android.view.View
import evvonia.withfriendstogether.R
import evvonia.withfriendstogether.ui.DrawActivity
import evvonia.withfriendstogether.ui.HowToActivity
import evvonia.withfriendstogether.ui.MainActivity
import evvonia.withfriendstogether.ui.ManageConnections2Activity
import evvonia.withfriendstogether.ui.ManageConnectionsActivity
import settings.AppSettings
import util.AppSettingsUtils

class MainClickListener(val activity: MainActivity, val action: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(action){
            0 -> {

                // A null chooser title leaves the system's default heading; unlike the other
                // cases, no rate prompt or onNavigate call follows a share.
                activity.startActivity(Intent.createChooser(Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name))
                    putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=${activity.packageName}")
                    type = "text/plain"
                }, null))
            }
            1 -> {

                activity.startActivity(Intent(activity, HowToActivity::class.java))
                activity.maybeShowRateDialog()
                AppSettingsUtils.onNavigate(activity)
            }
            2 -> {

                activity.startActivity(Intent(activity, ManageConnectionsActivity::class.java))
                activity.maybeShowRateDialog()
                AppSettingsUtils.onNavigate(activity)
            }
            3 -> {

                // Dialog.show() does not wait for the user's answer, so the rate prompt and
                // onNavigate run at once, whatever is chosen.
                ConfirmationDialog(activity).show()
                activity.maybeShowRateDialog()
                AppSettingsUtils.onNavigate(activity)
            }
            4 -> {

                // A fresh lobby code is set before each new drawing screen starts.
                MqttHub.setLobbyCode(AppSettings.newId())
                activity.startActivity(Intent(activity, DrawActivity::class.java))
                activity.maybeShowRateDialog()
                AppSettingsUtils.onNavigate(activity)
            }
            else -> {

                // Every action outside 0 to 4, negative values included, ends up here.
                activity.startActivity(Intent(activity, ManageConnections2Activity::class.java))
                activity.maybeShowRateDialog()
                AppSettingsUtils.onNavigate(activity)
            }
        }
    }
}

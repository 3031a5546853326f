/*
 * Handles taps on the settings screen by action code: 0 shows the rating dialog, 1 and 2 open the
 * same policy page through ACTION_VIEW, and any other code closes the screen.
 */
package app.drawing.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import evvonia.withfriendstogether.ui.SettingsActivity
import rate.my.app.RateMyApp

class SettingsClickListener(val activity: SettingsActivity, val action: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(action){
            0 -> {

                RateMyApp.showDialog(activity, false, null)
            }
            1 -> {

                // Any exception from startActivity, such as no app able to view the link, is
                // caught and ignored, so the tap then does nothing.
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy")))
                }catch (e: Exception){

                }
            }
            2 -> {

                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy")))
                }catch (e: Exception){

                }
            }
            else -> {

                // Every code above 2, and any negative one, closes the settings screen.
                activity.finish()
            }
        }
    }
}

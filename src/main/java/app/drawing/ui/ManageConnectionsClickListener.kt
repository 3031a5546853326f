/*
 * Handles taps on the connections screen by action code. Codes 1 and 2 hand out the text from
 * ConnectionLink.current(), by share chooser or by copying it to the clipboard. Code 3 opens the
 * drawing screen, 0 closes this screen, and any other code switches to a new lobby code and
 * redraws the link's image and text on screen.
 */
package app.drawing.ui

import messaging.MqttHub
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import link.ConnectionLink
import evvonia.withfriendstogether.R
import evvonia.withfriendstogether.ui.DrawActivity
import evvonia.withfriendstogether.ui.ManageConnectionsActivity
import settings.AppSettings

class ManageConnectionsClickListener(val activity: ManageConnectionsActivity, val action: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(action){
            0 -> {

                activity.finish()
            }
            1 -> {

                activity.startActivity(Intent.createChooser(Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name))
                    putExtra(Intent.EXTRA_TEXT, ConnectionLink.current())
                    type = "text/plain"
                }, null))
            }
            2 -> {
                (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).apply {
                    // Only the link text goes to the clipboard; "label" is a fixed description of
                    // the clip.
                    val data= ClipData.newPlainText("label", ConnectionLink.current())
                    setPrimaryClip(data)
                }
            }
            3 -> {

                // Unlike the main screen's draw action, no new lobby code is set here, so the
                // current one is kept.
                activity.startActivity(Intent(activity, DrawActivity::class.java))
            }
            else -> {

                // The new lobby code is set first. Both the image and the text are then rebuilt from
                // ConnectionLink.current().
                MqttHub.setLobbyCode(AppSettings.newId())
                (activity.binding.linkImage as ImageView).setImageDrawable(activity.createLinkDrawable(ConnectionLink.current()))
                (activity.binding.linkText as TextView).text=ConnectionLink.current()
            }
        }
    }
}

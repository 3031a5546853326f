/*
 * Handles taps on the second connections screen by action code: 0 closes the screen, 1 opens the
 * lobby-joining screen, and any other value opens the first connections screen.
 */
package app.drawing.ui

import android.content.Intent
import android.view.View
import evvonia.withfriendstogether.ui.JoinLobbyActivity
import evvonia.withfriendstogether.ui.ManageConnections2Activity
import evvonia.withfriendstogether.ui.ManageConnectionsActivity

class ManageConnections2ClickListener(val activity: ManageConnections2Activity, val action: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(action){
            0 -> {

                activity.finish()
            }
            1 -> {

                activity.startActivity(Intent(activity, JoinLobbyActivity::class.java))
            }
            else -> {

                // This activity is not finished, so going back returns here.
                activity.startActivity(Intent(activity, ManageConnectionsActivity::class.java))
            }
        }
    }
}

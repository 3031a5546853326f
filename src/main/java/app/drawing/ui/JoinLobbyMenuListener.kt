/*
 * Serves JoinLobbyActivity both as its toolbar menu listener and as the scanner's decode callback.
 */
package app.drawing.ui

import evvonia.withfriendstogether.R
import android.content.Intent
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
import com.google.zxing.Result as ScanResult
import com.budiyev.android.codescanner.DecodeCallback
import tasks.UiTask
import evvonia.withfriendstogether.ui.HowToActivity
import evvonia.withfriendstogether.ui.JoinLobbyActivity

/**
 * Menu item handler and scan result handler for JoinLobbyActivity.
 */
class JoinLobbyMenuListener(private val activity: JoinLobbyActivity) : DecodeCallback, OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_help) {
            activity.startActivity(Intent(activity, HowToActivity::class.java))
        }
        // Every item is reported as handled, including items other than help.
        return true
    }

    override fun onDecoded(result: ScanResult) {
        // The scan result goes to a UiTask with code 25, which runOnUiThread runs, so that work
        // happens on the UI thread.
        activity.runOnUiThread(UiTask(25, result, activity))
    }
}

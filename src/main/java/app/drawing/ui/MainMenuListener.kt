/*
 * Serves MainActivity as its toolbar menu listener, which opens the rate dialog or
 * SettingsActivity. It is also an activity-result callback that starts the lock screen service.
 */
package app.drawing.ui

import evvonia.withfriendstogether.R
import android.content.Intent
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
import androidx.activity.result.ActivityResultCallback
import utils.AppUtils
import evvonia.withfriendstogether.ui.MainActivity
import evvonia.withfriendstogether.ui.SettingsActivity
import rate.my.app.RateMyApp

/**
 * Menu item handler and result callback for MainActivity.
 */
class MainMenuListener(private val activity: MainActivity) : OnMenuItemClickListener, ActivityResultCallback<Boolean> {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_rate) {
            RateMyApp.showDialog(activity, false, null)
        } else if (item.itemId == R.id.menu_settings) {
            activity.startActivity(Intent(activity, SettingsActivity::class.java))
        }
        // True is returned for every item, so unmatched items are also treated as handled.
        return true
    }

    override fun onActivityResult(result: Boolean) {
        // The Boolean result is ignored, so the service start is attempted whatever the outcome.
        AppUtils.startLockscreenService(activity)
    }
}

/*
 * Help starts HowToActivity; every menu item, help or not, is reported as handled, because the
 * method always returns true.
 */
package handlers

import android.app.Activity
import android.content.Intent
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import evvonia.withfriendstogether.R
import evvonia.withfriendstogether.ui.HowToActivity

/** The help item opens the how-to page. */
class ToolbarMenuListener(private val activity: Activity, val kind: Int) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_help) activity.startActivity(Intent(activity, HowToActivity::class.java))
        return true
    }
}

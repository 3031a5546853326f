/*
 * Reacts to the permission dialog's controls: code 0 only dismisses it, and any other code opens
 * the system overlay-permission settings for this app through DrawActivity's launcher, then
 * dismisses.
 */
package app.drawing.ui

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import evvonia.withfriendstogether.ui.DrawActivity

class PermissionDialogClickListener(val dialog: PermissionDialog, val action: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(action){
            0 -> dialog.dismiss()
            else -> {
                // Throws ClassCastException if the dialog was built on any activity other than
                // DrawActivity.
                val activity = dialog.baseActivity as DrawActivity
                // The package: URI makes the settings screen open on this app's own entry.
                val uri = Uri.parse("package:${activity.packageName}")
                val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri)
                activity.activityLauncher.launch(intent)
                dialog.dismiss()
            }
        }
    }
}

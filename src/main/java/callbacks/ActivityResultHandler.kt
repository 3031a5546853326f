package callbacks

import android.app.Activity
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultCallback
import evvonia.withfriendstogether.ui.DrawActivity
import state.DrawStateHolder

/**
 * kind 21: a picked image becomes the background. Otherwise: back from the overlay settings, the
 * lock-screen box is checked once the permission is held.
 */
class ActivityResultHandler<T>(private val activity: Activity, private val kind: Int) : ActivityResultCallback<T> {
    override fun onActivityResult(result: T) {
        if (kind == 21) {
            val uri = result as Uri? ?: return
            val image = activity.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } ?: return
            DrawStateHolder.setBackground(BitmapDrawable(activity.resources, image))
            activity.finish()
        } else if (Settings.canDrawOverlays(activity)) {
            (activity as DrawActivity).binding.optionCheckBox.isChecked = true
        }
    }
}

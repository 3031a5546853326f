package app.drawing.ui

import android.Manifest
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.budiyev.android.codescanner.CodeScannerView
import messaging.AnalyticsHelper
import androidx.core.content.ContextCompat as ContextHelper
import androidx.core.app.ActivityCompat as ActivityHelper
import utils.AppUtils
import evvonia.withfriendstogether.ui.JoinLobbyActivity

/**
 * Button click handlers for JoinLobbyActivity.
 * Each action code maps to a specific click behavior.
 */
class JoinLobbyClickListener(private val activity: JoinLobbyActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                activity.finish()
            }
            1 -> {
                // Uses request code 333, the same code as the dialog's scanner button. When
                // permission is denied, the scanner stays hidden on this tap.
                if (ContextHelper.checkSelfPermission(activity, Manifest.permission.CAMERA) == PERMISSION_DENIED) {
                    ActivityHelper.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), 333)
                } else {
                    (activity.binding.scannerView as CodeScannerView).visibility = View.VISIBLE
                    activity.codeScanner.startPreview()
                }
            }
            else -> {
                // A valid code is stored and this activity finishes, with no DrawActivity opened.
                // An invalid code keeps the activity open.
                val input = (activity.binding.codeInput as EditText).text.toString()
                if (AppUtils.isValidLobbyCode(input)) {
                    AnalyticsHelper.setLobbyCode(input)
                    Toast.makeText(activity, "Lobby changed!", Toast.LENGTH_LONG).show()
                    activity.finish()
                } else {
                    Toast.makeText(activity, "Wrong code!", Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}

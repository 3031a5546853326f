/*
 * Handles JoinLobbyActivity taps by action code: 0 closes the activity, 1 opens the camera
 * scanner, and any other value submits the typed lobby code. It repeats the scan and submit steps
 * of DialogClickListener with the codes swapped. On a valid code it finishes this activity instead
 * of starting DrawActivity.
 */
package app.drawing.ui

import android.Manifest
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.view.View
import android.widget.Toast
import messaging.MqttHub
import androidx.core.content.ContextCompat
import androidx.core.app.ActivityCompat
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
                // If camera permission is denied, this tap only makes the request with code 333.
                // The scanner view stays hidden until a later tap.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PERMISSION_DENIED) {
                    ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), 333)
                } else {
                    activity.binding.scannerView.visibility = View.VISIBLE
                    activity.codeScanner.startPreview()
                }
            }
            else -> {
                val input = activity.binding.codeInput.text.toString()
                // An invalid code leaves the activity open with an error toast.
                if (AppUtils.isValidLobbyCode(input)) {
                    MqttHub.setLobbyCode(input)
                    Toast.makeText(activity, "Lobby changed!", Toast.LENGTH_LONG).show()
                    activity.finish()
                } else {
                    Toast.makeText(activity, "Wrong code!", Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}

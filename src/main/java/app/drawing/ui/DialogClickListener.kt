/*
 * Handles the three kinds of ConfirmationDialog button taps, chosen by the action code given at
 * construction. 0 dismisses the dialog, 1 submits a typed lobby code, and any other value opens
 * the camera scanner. The submit and scan paths cast the dialog's binding to ScanDialogBinding, so
 * they need a dialog built with that layout, or the cast throws.
 */
package app.drawing.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.view.View
import android.widget.Toast
import messaging.MqttHub
import evvonia.withfriendstogether.databinding.ScanDialogBinding
import androidx.core.content.ContextCompat
import androidx.core.app.ActivityCompat
import com.budiyev.android.codescanner.CodeScanner
import utils.AppUtils
import evvonia.withfriendstogether.ui.DrawActivity

/**
 * Button click handlers for ConfirmationDialog.
 * Each action code maps to a specific button behavior.
 */
class DialogClickListener(private val host: ConfirmationDialog, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                host.dismiss()
            }
            1 -> {
                val input = (host.binding as ScanDialogBinding).editCode.text.toString()
                // The code is stored only when AppUtils.isValidLobbyCode accepts it; otherwise the
                // dialog stays open and shows an error toast.
                if (AppUtils.isValidLobbyCode(input)) {
                    MqttHub.setLobbyCode(input)
                    Toast.makeText(host.activity, "Lobby changed!", Toast.LENGTH_LONG).show()
                    host.dismiss()
                    // The dialog is dismissed before DrawActivity is started from the host
                    // activity.
                    host.activity.startActivity(Intent(host.activity, DrawActivity::class.java))
                } else {
                    Toast.makeText(host.activity, "Wrong code!", Toast.LENGTH_LONG).show()
                }
            }
            else -> {
                val activity = host.activity
                // Without camera permission, this tap only requests it with code 333 and shows
                // nothing. The scanner preview starts on a later tap once permission is granted.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PERMISSION_DENIED) {
                    ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), 333)
                } else {
                    (host.binding as ScanDialogBinding).scannerView.visibility = View.VISIBLE
                    (host.codeScanner as CodeScanner).startPreview()
                }
            }
        }
    }
}

package app.drawing.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.budiyev.android.codescanner.CodeScannerView
import messaging.AnalyticsHelper
import evvonia.withfriendstogether.databinding.ScanDialogBinding as LayoutBinding
import androidx.core.content.ContextCompat as ContextHelper
import androidx.core.app.ActivityCompat as ActivityHelper
import com.budiyev.android.codescanner.CodeScanner as BarcodeScanner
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
                // Reads the typed lobby code. An invalid code shows a toast and leaves the dialog
                // open.
                val input = ((host.binding as LayoutBinding).editCode as EditText).text.toString()
                if (AppUtils.isValidLobbyCode(input)) {
                    AnalyticsHelper.setLobbyCode(input)
                    Toast.makeText(host.activity, "Lobby changed!", Toast.LENGTH_LONG).show()
                    host.dismiss()
                    // DrawActivity is opened only after a valid code has been stored and the
                    // dialog dismissed.
                    host.activity.startActivity(Intent(host.activity, DrawActivity::class.java))
                } else {
                    Toast.makeText(host.activity, "Wrong code!", Toast.LENGTH_LONG).show()
                }
            }
            else -> {
                val activity = host.activity
                // When camera permission is denied, this tap only requests it, with request code
                // 333, and the scanner view stays hidden.
                if (ContextHelper.checkSelfPermission(activity, Manifest.permission.CAMERA) == PERMISSION_DENIED) {
                    ActivityHelper.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), 333)
                } else {
                    ((host.binding as LayoutBinding).scannerView as CodeScannerView).visibility = View.VISIBLE
                    (host.codeScanner as BarcodeScanner).startPreview()
                }
            }
        }
    }
}

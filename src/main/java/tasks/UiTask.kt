package tasks

import android.view.View
import app.drawing.ui.ActionDialog
import com.google.zxing.Result
import evvonia.withfriendstogether.databinding.ScanDialogBinding
import evvonia.withfriendstogether.ui.JoinLobbyActivity
import link.ConnectionLink

/** Puts a scanned lobby code into the join screen or the join dialog and hides the scanner. */
class UiTask(val kind: Int, private val result: Result, private val target: Any) : Runnable {
    override fun run() {
        val code = ConnectionLink.codeOf(result.text)
        if (target is JoinLobbyActivity) {
            target.binding.codeInput.setText(code)
            target.binding.scannerView.visibility = View.GONE
        } else {
            val binding = (target as ActionDialog).binding as ScanDialogBinding
            binding.editCode.setText(code)
            binding.scannerView.visibility = View.GONE
        }
    }
}

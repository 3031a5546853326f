package callbacks

import app.drawing.ui.ActionDialog
import com.budiyev.android.codescanner.DecodeCallback
import com.google.zxing.Result
import tasks.UiTask

/** A code scanned in the join dialog goes into its code field. */
class DecodeAction(private val dialog: ActionDialog, private val kind: Int) : DecodeCallback {
    override fun onDecoded(result: Result) = dialog.activity.runOnUiThread(UiTask(kind, result, dialog))
}

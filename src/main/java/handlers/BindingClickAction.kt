package handlers

import android.view.View
import app.drawing.ui.ActionDialog
import evvonia.withfriendstogether.databinding.ColorPickerDialogBinding

/** OK in the colour-picker dialog: the picked colour goes to the dialog's listener. */
class BindingClickAction(val kind: Int, private val dialog: ActionDialog, private val binding: ColorPickerDialogBinding) :
    View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View?) {
        (dialog.content as (Int) -> Unit)(binding.colorPicker.color)
        dialog.dismiss()
    }
}

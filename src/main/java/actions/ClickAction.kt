/*
 * Any click on the attached view dismisses the given dialog.
 */
package actions

import android.app.Dialog
import android.view.View

class ClickAction(private val dialog: Dialog, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) = dialog.dismiss()
}

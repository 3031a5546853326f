/*
 * Checking the box hides the overlay controls and unchecking shows them, because the activity
 * receives the inverse of the checked state.
 */
package handlers

import android.widget.CompoundButton
import evvonia.withfriendstogether.ui.DrawOverlayActivity

/** The overlay's hide-tools box. */
class CheckedChangeHandler(private val activity: DrawOverlayActivity, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) = activity.setControlsVisible(!isChecked)
}

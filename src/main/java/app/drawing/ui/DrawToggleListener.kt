/*
 * Switch listener for DrawActivity. Action 0 shows the tools when the switch is off and hides them
 * when it is on. Any other action saves widgetEnabled, refreshes the widgets and shows a long
 * toast at top center reading on or off.
 */
package app.drawing.ui

import android.view.Gravity
import android.widget.CompoundButton
import android.widget.Toast
import evvonia.withfriendstogether.R
import evvonia.withfriendstogether.ui.DrawActivity
import settings.AppSettings
import utils.WidgetHelper

class DrawToggleListener(val activity: DrawActivity, val action: Int) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when(action) {
            0 ->{
                // Inverted: a checked switch hides the tools.
                activity.setToolsVisible(!isChecked)
            }
            else ->{
                AppSettings.widgetEnabled.set(isChecked)

                // The setting is saved before the refresh, so the refresh runs after widgetEnabled
                // already holds the new value.
                WidgetHelper.refreshWidgets(activity)
                val message: String = if (isChecked) {
                    activity.getString(R.string.on)
                } else {
                    activity.getString(R.string.off)
                }

                val toast = Toast.makeText(activity, message, Toast.LENGTH_LONG)
                toast.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, 0)
                toast.show()
            }
        }


    }
}

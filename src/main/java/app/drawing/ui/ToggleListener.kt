package app.drawing.ui

import android.widget.CompoundButton
import settings.AppSettings

/** The lock-screen box stores the option. */
class ToggleListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) = AppSettings.optionEnabled.set(isChecked)
}

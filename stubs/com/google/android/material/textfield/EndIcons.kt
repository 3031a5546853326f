// Stand-ins for two of Material's obfuscated text-field end-icon delegates (no such public classes in the
// served Material): c_2 shows or hides its icon, h_2 marks a dropdown's icon checked while its popup shows.
package com.google.android.material.textfield

import android.widget.AutoCompleteTextView

class c_2 {
    var iconShown = false

    fun t(shown: Boolean) {
        iconShown = shown
    }
}

class h_2(@JvmField val h: AutoCompleteTextView) {
    @JvmField var m = false
    var checked = false

    fun t(checked: Boolean) {
        this.checked = checked
    }
}

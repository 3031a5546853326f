// Stand-in for one of Material's obfuscated time-picker presenters (no such public class in the served Material).
package com.google.android.material.timepicker

class e_2 {
    /** Refreshes the shown time: there is none to show without the presenter. */
    fun m() {}
}

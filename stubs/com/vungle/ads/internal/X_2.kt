// Stand-in for a Vungle SDK internal pre-draw hook (the SDK is not served here): counts its runs, lets the frame draw.
package com.vungle.ads.internal

class X_2 {
    var runs = 0

    companion object {
        fun a(x: X_2): Boolean {
            x.runs++
            return true
        }
    }
}

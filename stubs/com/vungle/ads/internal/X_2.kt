// Stand-in for a Vungle SDK internal pre-draw hook (the SDK is not served here): lets the frame draw.
package com.vungle.ads.internal

class X_2 {
    companion object {
        fun a(x: X_2): Boolean = true
    }
}

// Stand-in for a Chartboost SDK internal pre-draw hook (the SDK is not served here): counts its runs, lets the frame draw.
package com.chartboost.sdk.impl

class wb {
    var runs = 0

    companion object {
        fun f(x: wb): Boolean {
            x.runs++
            return true
        }
    }
}

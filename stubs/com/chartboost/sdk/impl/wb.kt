// Stand-in for a Chartboost SDK internal pre-draw hook (the SDK is not served here): lets the frame draw.
package com.chartboost.sdk.impl

class wb {
    companion object {
        fun f(x: wb): Boolean = true
    }
}

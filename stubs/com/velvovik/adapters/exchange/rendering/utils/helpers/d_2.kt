// Stand-in for the CAS.AI exchange's (Prebid-style) exposure target (the exchange is not served here):
// a tagged exposure condition with the checker that measures it.
package com.velvovik.adapters.exchange.rendering.utils.helpers

import android.graphics.Rect
import visibility.VisibilityChecker

class d_2(@JvmField val a: String, @JvmField val b: Options) {
    @JvmField val c = VisibilityChecker()
    /** The view's last global visible rect. */
    @JvmField val d = Rect()

    /** a: how long (ms) the view must stay exposed; b: the exposed minimum; c: reported; d: first exposed uptime. */
    class Options(@JvmField val a: Int, @JvmField val b: Int) {
        @JvmField var c = false
        @JvmField var d = Long.MIN_VALUE
    }
}

// Stand-in for the CAS.AI exchange's view exposure (the exchange is not served here): the exposed share a,
// the visible box b and the obstructed parts c.
package com.velvovik.adapters.exchange.rendering.utils.exposure

import android.graphics.Rect

class a_2 {
    @JvmField var a = 0f
    @JvmField var b = Rect()
    @JvmField var c: List<Rect>? = null

    override fun toString() = "{exposedPercentage: ${a * 100}, visibleRectangle: $b, occlusionRectangles: $c}"
}

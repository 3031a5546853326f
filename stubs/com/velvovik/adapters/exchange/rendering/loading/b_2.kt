// Stand-in for the CAS.AI exchange's creative factory (the exchange is not served here): g is its state
// (3 finished, 4 timed out), d hears its failure.
package com.velvovik.adapters.exchange.rendering.loading

class b_2(@JvmField val d: Listener) {
    @JvmField var g = 0

    fun interface Listener {
        fun c(e: Exception)
    }
}

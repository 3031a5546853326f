// Stand-ins for the CAS.AI exchange's creative (a_2, with its HTML kind d_2) and its events f_2 (the
// exchange is not served here): c hears the creative's events, d.g counts its tracked clicks, i shows it.
package com.velvovik.adapters.exchange.rendering.models

import android.view.View

open class a_2(@JvmField val c: EventListener, @JvmField val i: View) {
    @JvmField val d = Model()

    fun interface EventListener {
        fun a(event: f_2)
    }

    class Model {
        val g = Tracker()
    }

    class Tracker {
        var clicks = 0

        fun i() {
            clicks++
        }
    }
}

class d_2(c: EventListener, i: View) : a_2(c, i)

enum class f_2 { IMPRESSION, CLICK }

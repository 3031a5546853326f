// Stand-ins for the CAS.AI mediation manager g_2 and a selectable ad view c_2 (the CAS SDK is not served here).
package com.velvovik.internal.impl

import android.app.Activity
import android.content.Context
import android.view.View
import com.velvovik.internal.content.b_2

/** b: the enabled ad types (InterstitialType masks). */
class g_2(@JvmField val b: Int) {
    var shown = 0

    /** Shows an interstitial after delayMillis; callback hears it. */
    fun c(delayMillis: Int, activity: Activity, callback: Any?) {
        shown++
        b_2.j.set(System.currentTimeMillis())
    }
}

class c_2(context: Context) : View(context)

// Stand-ins for the CAS.AI exchange's MRAID web view e_2 (log tag b, creative g) and its holder i (the
// exchange is not served here).
package com.velvovik.adapters.exchange.rendering.views.webview

import android.content.Context
import android.view.View

open class e_2(context: Context, @JvmField val b: String) : View(context) {
    @JvmField var g: Any? = null
    var expanded = false

    /** Turns the MRAID state to expanded. */
    fun e() {
        expanded = true
    }
}

class i(@JvmField val h: View)

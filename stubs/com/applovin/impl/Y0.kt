// Stand-in for an AppLovin SDK log helper (the SDK is not served here).
package com.applovin.impl

import android.util.Log

object Y0 {
    /** Logs message plus the error's message under tag. */
    @JvmStatic
    fun v(e: Throwable, message: StringBuilder, tag: String) {
        Log.e(tag, message.append(e.message).toString())
    }
}

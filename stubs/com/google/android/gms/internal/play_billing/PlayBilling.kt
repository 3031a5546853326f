// Stands in for Play Billing's internal helpers (not served): zzco.zzl() is an empty list,
// zze.zzl(tag, message) logs a warning.
package com.google.android.gms.internal.play_billing

import android.util.Log

object zzco {
    fun zzl(): List<Any> = emptyList()
}

object zze {
    fun zzl(tag: String, message: String) {
        Log.w(tag, message)
    }
}

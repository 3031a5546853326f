// Stands in for Play Billing (not served): a billing result, the timeout result the client's
// fallbacks answer with (x_2.h), the client's internal logging (b_2.t) and the purchases
// listener (i). Nothing is ever paid here.
package com.android.billingclient.api

import android.util.Log

class BillingResult(val responseCode: Int, val debugMessage: String)

object x_2 {
    /** Service timeout (-3), the answer of a call that did not complete in time. */
    @JvmField
    val h = BillingResult(-3, "Timeout")
}

open class b_2 {
    /** Logs a billing event: its reason, the call it belongs to and its result. */
    fun t(reason: Int, call: Int, result: BillingResult) {
        Log.w("BillingClient", "event $reason for call $call: ${result.responseCode} ${result.debugMessage}")
    }
}

fun interface i {
    fun onQueryPurchasesResponse(result: BillingResult, purchases: List<Any>)
}

// Stand-in for the CAS.AI mediation agent (the CAS SDK is not served here): one network's ad as the
// mediation sees it. It keeps the events it is told of, in order, for whoever manages it.
package com.velvovik.mediation

import com.google.android.gms.ads.AdValue

open class f_2 {
    val events = ArrayList<String>()
    var creativeId: String? = null
    /** The last paid event's value that is not reported yet. */
    var paidValue: AdValue? = null

    fun setCreativeIdentifier(id: String?) {
        creativeId = id
    }

    fun onAdLoaded() {
        events += "loaded"
    }

    fun onAdFailedToLoad(code: Int, message: String) {
        events += "load failed $code: $message"
    }

    fun onAdFailedToShow(error: Throwable) {
        events += "show failed ${error.javaClass.simpleName}: ${error.message}"
    }

    fun onAdShown() {
        events += "shown"
    }

    fun onAdClicked() {
        events += "clicked"
    }

    fun onAdClosed() {
        events += "closed"
    }

    fun onAdRevenuePaid() {
        events += "revenue ${paidValue?.valueMicros} ${paidValue?.currencyCode}"
        paidValue = null
    }
}

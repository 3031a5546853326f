// Stand-ins for Google Mobile Ads (play-services-ads is not served here): the error, value, listener
// and banner view types that the app's ad callbacks use, with only the members they call.
package com.google.android.gms.ads

import android.content.Context
import android.widget.FrameLayout

open class AdError(val code: Int, val message: String, val domain: String) {
    override fun toString() = "{ \"Code\": $code, \"Message\": \"$message\", \"Domain\": \"$domain\" }"
}

class LoadAdError(code: Int, message: String, domain: String, val responseInfo: ResponseInfo?) :
    AdError(code, message, domain)

/** What the ad server answered a request with; responseId names that answer. */
class ResponseInfo(val responseId: String?)

/** A paid event's value: micros of currencyCode, with how precise it is. */
class AdValue(val precisionType: Int, val currencyCode: String, val valueMicros: Long)

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
    open fun onAdClicked() {}
    open fun onAdClosed() {}
    open fun onAdImpression() {}
    open fun onAdOpened() {}
}

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdImpression() {}
    open fun onAdShowedFullScreenContent() {}
    open fun onAdClicked() {}
}

fun interface OnPaidEventListener {
    fun onPaidEvent(value: AdValue)
}

/** A banner's view; responseInfo is set once it has loaded. */
open class AdView(context: Context) : FrameLayout(context) {
    var responseInfo: ResponseInfo? = null
}

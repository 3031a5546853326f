// Stand-in for AppLovin's MaxAdPlacer (the SDK is not served here); also reaches TextInputLayout's input
// view under the name the ad glue calls it by (Material keeps that field private).
package com.applovin.mediation.nativeAds.adPlacer

import android.view.View
import com.google.android.material.textfield.TextInputLayout

class MaxAdPlacer {
    companion object {
        /** Refreshes the placed ads: none are placed without the SDK. */
        fun c(placer: MaxAdPlacer) {}
    }
}

val TextInputLayout.f: View
    get() = editText as View

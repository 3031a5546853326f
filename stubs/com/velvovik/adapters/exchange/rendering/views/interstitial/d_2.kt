// Stand-in for the CAS.AI exchange's interstitial view (the exchange is not served here): w whether a
// custom close icon is set, k that icon, l the default close button, s seconds until close shows.
package com.velvovik.adapters.exchange.rendering.views.interstitial

import android.view.View

class d_2(@JvmField val k: View, @JvmField val l: View?) {
    @JvmField var w = false
    @JvmField var s = 5

    companion object {
        const val I = "InterstitialView"
    }
}

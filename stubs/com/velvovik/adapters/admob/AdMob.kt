// Stand-ins for the CAS.AI AdMob adapter (not served here): the banner agent d_2, the rewarded agent j
// and the k_2 helpers that turn AdMob errors and paid events into agent events.
package com.velvovik.adapters.admob

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.velvovik.mediation.f_2

class d_2 : f_2() {
    var t: AdView? = null
}

class j : f_2() {
    var q: RewardedAd? = null
}

object k_2 {
    @JvmStatic
    fun c(agent: f_2, error: LoadAdError) = agent.onAdFailedToLoad(error.code, error.message)

    /** Whether a paid event waits to be reported. */
    @JvmStatic
    fun d(agent: f_2): Boolean = agent.paidValue != null

    @JvmStatic
    fun b(agent: f_2, value: AdValue) {
        agent.paidValue = value
    }
}

// Stand-ins for Google Mobile Ads' rewarded ad and its load callback (play-services-ads is not served
// here), with only the members the app's ad callbacks call.
package com.google.android.gms.ads.rewarded

import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.ResponseInfo

/** A loaded rewarded ad; its content callback hears how showing it goes. */
class RewardedAd(val responseInfo: ResponseInfo) {
    var fullScreenContentCallback: FullScreenContentCallback? = null
}

abstract class RewardedAdLoadCallback {
    open fun onAdLoaded(rewardedAd: RewardedAd) {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}

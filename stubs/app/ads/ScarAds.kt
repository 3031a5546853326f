// Stand-ins for the Unity Ads SCAR adapter's banner, interstitial and rewarded ad wrappers (the adapter
// is not served here): each holds the callback its ad's events go to, and what its load needs.
package app.ads

import ads.AdLoadListener
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.rewarded.RewardedAd

interface BannerCallback {
    fun onAdLoaded()
    fun onAdFailedToLoad(code: Int, message: String)
    fun onAdClicked()
    fun onAdClosed()
    fun onAdImpression()
    fun onAdOpened()
}

interface FullScreenCallback {
    fun onAdClosed()
    fun onAdFailedToShow(code: Int, message: String)
    fun onAdImpression()
    fun onAdOpened()
    fun onAdClicked()
}

interface RewardedCallback : FullScreenCallback {
    fun onAdLoaded()
    fun onAdFailedToLoad(code: Int, message: String)
}

/** Where a banner shows: the container that holds its ad view. */
class BannerHolder(var container: ViewGroup?, var adView: View?)

class BannerAdWrapper(val callback: BannerCallback, val banner: BannerHolder)

class InterstitialAdWrapper(val callback: FullScreenCallback)

class RewardedAdHolder {
    var rewardedAd: RewardedAd? = null
}

/** fullScreenKind: the FullScreenCallbackWrapper kind of this SCAR version (1, 3 or 6). */
class RewardedAdWrapper(val callback: RewardedCallback, var loadListener: AdLoadListener?, fullScreenKind: Int = 1) {
    val adHolder = RewardedAdHolder()
    val fullScreenCallback = FullScreenCallbackWrapper(this, fullScreenKind)
}

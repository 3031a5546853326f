/*
 * Receives the result of an AdMob rewarded-ad load and hands it to one target chosen by kind: 0
 * for the app.ads RewardedAdWrapper, 1 for ads2, 2 for j, and any other value for ads3. On success
 * the wrapper kinds wire the loaded RewardedAd into the wrapper so it can be shown later, and on
 * failure they report the code and text to the wrapper's callback.
 */
package app.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class RewardedLoadCallbackWrapper(val target: Any, val kind: Int) : RewardedAdLoadCallback() {

    override fun onAdLoaded(rewardedAd: RewardedAd) {
        when (kind) {
            0 -> {
                super.onAdLoaded(rewardedAd)
                target as RewardedAdWrapper
                target.callback.onAdLoaded()
                // The ad's full-screen callback is attached and the ad stored in adHolder only
                // after callback.onAdLoaded has run, so that callback cannot yet find the ad in
                // adHolder; loadListener is called last, when both are in place.
                rewardedAd.fullScreenContentCallback = target.fullScreenCallback
                target.adHolder.rewardedAd = rewardedAd
                target.loadListener?.onAdLoaded()
            }
            1 -> {
                super.onAdLoaded(rewardedAd)
                target as ads2.RewardedAdWrapper
                target.callback.onAdLoaded()
                rewardedAd.fullScreenContentCallback = target.fullScreenCallback
                target.adHolder.rewardedAd = rewardedAd
                target.loadListener?.onAdLoaded()
            }
            2 -> {
                target as com.velvovik.adapters.admob.j
                // Kind 2 keeps the ad in j's field q and records its response id before announcing
                // the load.
                target.q = rewardedAd
                target.setCreativeIdentifier(rewardedAd.responseInfo.responseId)
                target.onAdLoaded()
            }
            else -> {
                super.onAdLoaded(rewardedAd)
                target as ads3.RewardedAdWrapper
                target.callback.onAdLoaded()
                rewardedAd.fullScreenContentCallback = target.fullScreenCallback
                target.adHolder.rewardedAd = rewardedAd
                target.loadListener?.onAdLoaded()
            }
        }
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        when (kind) {
            0 -> {
                super.onAdFailedToLoad(error)
                target as RewardedAdWrapper
                // The message is the LoadAdError's toString() text, not error.message as in the
                // banner listener.
                target.callback.onAdFailedToLoad(error.code, error.toString())
            }
            1 -> {
                super.onAdFailedToLoad(error)
                target as ads2.RewardedAdWrapper
                target.callback.onAdFailedToLoad(error.code, error.toString())
            }
            2 -> {
                target as com.velvovik.adapters.admob.j
                com.velvovik.adapters.admob.k_2.c(target, error)
            }
            else -> {
                super.onAdFailedToLoad(error)
                target as ads3.RewardedAdWrapper
                target.callback.onAdFailedToLoad(error.code, error.toString())
            }
        }
    }

}

/*
 * Relays AdMob banner listener events to one target object, picked by the kind code given at
 * construction. The target is typed Any and cast inside each branch, so a kind that does not match
 * the target's real class throws ClassCastException on the first event. For load, failure and
 * click, kind 0 goes to the app.ads BannerAdWrapper, 1 to ads2.BannerAdWrapper, 2 to d_2 and every
 * other value to ads3.BannerAdWrapper. Wrapper kinds call the AdListener super method first and
 * then their callback, while kind 2 skips super and calls d_2 directly.
 */
package app.ads

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class AdListenerWrapper(val target: Any, val kind: Int) : AdListener() {

    /**
     * For example, kind 1 calls super, casts target to ads2.BannerAdWrapper and fires its
     * callback's onAdLoaded, while kind 7 falls to else and is treated as ads3.BannerAdWrapper.
     */
    override fun onAdLoaded() {
        when (kind) {
            0 -> {
                super.onAdLoaded()
                target as BannerAdWrapper
                target.callback.onAdLoaded()
            }
            1 -> {
                super.onAdLoaded()
                target as ads2.BannerAdWrapper
                target.callback.onAdLoaded()
            }
            2 -> {
                target as com.velvovik.adapters.admob.d_2
                // The response id comes through two safe calls, so if t or its responseInfo is
                // null, setCreativeIdentifier receives null; it is set before onAdLoaded so the
                // identifier is in place when the load is reported.
                target.setCreativeIdentifier(target.t?.responseInfo?.responseId)
                target.onAdLoaded()
            }
            else -> {
                super.onAdLoaded()
                target as ads3.BannerAdWrapper
                target.callback.onAdLoaded()
            }
        }
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        when (kind) {
            0 -> {
                super.onAdFailedToLoad(error)
                target as BannerAdWrapper
                val banner = target.banner
                // The ad view is detached from its container before the failure is reported, and
                // only when both container and adView are non-null; if either is null nothing is
                // removed and the callback still fires with the error code and message.
                banner.container?.let { container -> banner.adView?.let { container.removeView(it) } }
                target.callback.onAdFailedToLoad(error.code, error.message)
            }
            1 -> {
                super.onAdFailedToLoad(error)
                target as ads2.BannerAdWrapper
                val banner = target.banner
                banner.container?.let { container -> banner.adView?.let { container.removeView(it) } }
                target.callback.onAdFailedToLoad(error.code, error.message)
            }
            2 -> {
                target as com.velvovik.adapters.admob.d_2
                // Kind 2 hands the whole LoadAdError to k_2.c together with the target, without
                // calling super.
                com.velvovik.adapters.admob.k_2.c(target, error)
            }
            else -> {
                super.onAdFailedToLoad(error)
                target as ads3.BannerAdWrapper
                val banner = target.banner
                banner.container?.let { container -> banner.adView?.let { container.removeView(it) } }
                target.callback.onAdFailedToLoad(error.code, error.message)
            }
        }
    }

    override fun onAdClicked() {
        when (kind) {
            0 -> {
                super.onAdClicked()
                target as BannerAdWrapper
                target.callback.onAdClicked()
            }
            1 -> {
                super.onAdClicked()
                target as ads2.BannerAdWrapper
                target.callback.onAdClicked()
            }
            2 -> {
                target as com.velvovik.adapters.admob.d_2
                target.onAdClicked()
            }
            else -> {
                super.onAdClicked()
                target as ads3.BannerAdWrapper
                target.callback.onAdClicked()
            }
        }
    }

    /**
     * Closed, impression and opened match an explicit 3 for ads3.BannerAdWrapper, unlike the
     * methods above; kind 2 and every value other than 0, 1 and 3 only reach the AdListener super
     * method, so those events are not forwarded.
     */
    override fun onAdClosed() {
        when (kind) {
            0 -> {
                super.onAdClosed()
                target as BannerAdWrapper
                target.callback.onAdClosed()
            }
            1 -> {
                super.onAdClosed()
                target as ads2.BannerAdWrapper
                target.callback.onAdClosed()
            }
            3 -> {
                super.onAdClosed()
                target as ads3.BannerAdWrapper
                target.callback.onAdClosed()
            }
            else -> super.onAdClosed()
        }
    }

    override fun onAdImpression() {
        when (kind) {
            0 -> {
                super.onAdImpression()
                target as BannerAdWrapper
                target.callback.onAdImpression()
            }
            1 -> {
                super.onAdImpression()
                target as ads2.BannerAdWrapper
                target.callback.onAdImpression()
            }
            3 -> {
                super.onAdImpression()
                target as ads3.BannerAdWrapper
                target.callback.onAdImpression()
            }
            else -> super.onAdImpression()
        }
    }

    override fun onAdOpened() {
        when (kind) {
            0 -> {
                super.onAdOpened()
                target as BannerAdWrapper
                target.callback.onAdOpened()
            }
            1 -> {
                super.onAdOpened()
                target as ads2.BannerAdWrapper
                target.callback.onAdOpened()
            }
            3 -> {
                super.onAdOpened()
                target as ads3.BannerAdWrapper
                target.callback.onAdOpened()
            }
            else -> super.onAdOpened()
        }
    }

}

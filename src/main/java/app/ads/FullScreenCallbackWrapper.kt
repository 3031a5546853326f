/*
 * Routes AdMob full-screen content events, and paid events, from an interstitial or rewarded ad to
 * one target chosen by the kind code. Kinds 0 and 1 target the app.ads interstitial and rewarded
 * wrappers, 2 and 3 the ads2 ones, 5 and 6 the ads3 ones, and 4, set by the one-argument
 * constructor, targets f_2. In dismissal, show failure and impression the last branch is else, so
 * any kind above 5 is treated there as ads3.RewardedAdWrapper. Wrapper branches call the
 * FullScreenContentCallback super method and then relay to the wrapper's callback, while kind 4
 * calls f_2 methods without super. The target is cast per branch, so a mismatched kind throws
 * ClassCastException.
 */
package app.ads

import com.velvovik.mediation.f_2
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener

class FullScreenCallbackWrapper(val target: Any, val kind: Int) : FullScreenContentCallback(),
    OnPaidEventListener {

    /**
     * Binds an f_2 to kind 4, the only kind whose branches call f_2 and the target type
     * onPaidEvent casts to.
     */
    constructor(agent: f_2) : this(agent, 4)

    override fun onAdDismissedFullScreenContent() {
        when (kind) {
            0 -> {
                super.onAdDismissedFullScreenContent()
                target as InterstitialAdWrapper
                target.callback.onAdClosed()
            }
            1 -> {
                super.onAdDismissedFullScreenContent()
                target as RewardedAdWrapper
                target.callback.onAdClosed()
            }
            2 -> {
                super.onAdDismissedFullScreenContent()
                target as ads2.InterstitialAdWrapper
                target.callback.onAdClosed()
            }
            3 -> {
                super.onAdDismissedFullScreenContent()
                target as ads2.RewardedAdWrapper
                target.callback.onAdClosed()
            }
            4 -> {
                target as f_2
                // Before closing, k_2.d decides whether the revenue-paid notice goes out; when it
                // returns true, onAdRevenuePaid runs first, so it is seen before onAdClosed.
                if (com.velvovik.adapters.admob.k_2.d(target)) {
                    target.onAdRevenuePaid()
                }
                target.onAdClosed()
            }
            5 -> {
                super.onAdDismissedFullScreenContent()
                target as ads3.InterstitialAdWrapper
                target.callback.onAdClosed()
            }
            else -> {
                super.onAdDismissedFullScreenContent()
                target as ads3.RewardedAdWrapper
                target.callback.onAdClosed()
            }
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        when (kind) {
            0 -> {
                super.onAdFailedToShowFullScreenContent(adError)
                target as InterstitialAdWrapper
                // Wrapper kinds report the AdError's toString() text as the message, not just
                // adError.message, alongside its numeric code.
                target.callback.onAdFailedToShow(adError.code, adError.toString())
            }
            1 -> {
                super.onAdFailedToShowFullScreenContent(adError)
                target as RewardedAdWrapper
                target.callback.onAdFailedToShow(adError.code, adError.toString())
            }
            2 -> {
                super.onAdFailedToShowFullScreenContent(adError)
                target as ads2.InterstitialAdWrapper
                target.callback.onAdFailedToShow(adError.code, adError.toString())
            }
            3 -> {
                super.onAdFailedToShowFullScreenContent(adError)
                target as ads2.RewardedAdWrapper
                target.callback.onAdFailedToShow(adError.code, adError.toString())
            }
            4 -> {
                // Kind 4 uses only the plain message text; for example code 3 becomes an Error and
                // code 0 an Exception, both carrying that message and passed as a Throwable to
                // onAdFailedToShow.
                val message = adError.message
                target as f_2
                // codes 1 to 3 are passed on as Error, all others as Exception
                val cause: Throwable = when (adError.code) {
                    1, 2, 3 -> Error(message)
                    else -> Exception(message)
                }
                target.onAdFailedToShow(cause)
            }
            5 -> {
                super.onAdFailedToShowFullScreenContent(adError)
                target as ads3.InterstitialAdWrapper
                target.callback.onAdFailedToShow(adError.code, adError.toString())
            }
            else -> {
                super.onAdFailedToShowFullScreenContent(adError)
                target as ads3.RewardedAdWrapper
                target.callback.onAdFailedToShow(adError.code, adError.toString())
            }
        }
    }

    override fun onAdImpression() {
        when (kind) {
            0 -> {
                super.onAdImpression()
                target as InterstitialAdWrapper
                target.callback.onAdImpression()
            }
            1 -> {
                super.onAdImpression()
                target as RewardedAdWrapper
                target.callback.onAdImpression()
            }
            2 -> {
                super.onAdImpression()
                target as ads2.InterstitialAdWrapper
                target.callback.onAdImpression()
            }
            3 -> {
                super.onAdImpression()
                target as ads2.RewardedAdWrapper
                target.callback.onAdImpression()
            }
            4 -> {
                target as f_2
                // The impression event reaches f_2 as onAdShown, while the showed-content event is
                // not forwarded for kind 4.
                target.onAdShown()
            }
            5 -> {
                super.onAdImpression()
                target as ads3.InterstitialAdWrapper
                target.callback.onAdImpression()
            }
            else -> {
                super.onAdImpression()
                target as ads3.RewardedAdWrapper
                target.callback.onAdImpression()
            }
        }
    }

    override fun onAdShowedFullScreenContent() {
        // Here kind 6 is matched explicitly, so kind 4 and any value above 6 only call super and
        // no callback's onAdOpened fires.
        when (kind) {
            0 -> {
                super.onAdShowedFullScreenContent()
                target as InterstitialAdWrapper
                target.callback.onAdOpened()
            }
            1 -> {
                super.onAdShowedFullScreenContent()
                target as RewardedAdWrapper
                target.callback.onAdOpened()
            }
            2 -> {
                super.onAdShowedFullScreenContent()
                target as ads2.InterstitialAdWrapper
                target.callback.onAdOpened()
            }
            3 -> {
                super.onAdShowedFullScreenContent()
                target as ads2.RewardedAdWrapper
                target.callback.onAdOpened()
            }
            5 -> {
                super.onAdShowedFullScreenContent()
                target as ads3.InterstitialAdWrapper
                target.callback.onAdOpened()
            }
            6 -> {
                super.onAdShowedFullScreenContent()
                target as ads3.RewardedAdWrapper
                target.callback.onAdOpened()
            }
            else -> super.onAdShowedFullScreenContent()
        }
    }

    override fun onAdClicked() {
        // Clicks are relayed only for kinds 2 through 6; kinds 0 and 1 and unknown values only
        // reach super, so the app.ads wrappers never receive onAdClicked from this class.
        when (kind) {
            2 -> {
                super.onAdClicked()
                target as ads2.InterstitialAdWrapper
                target.callback.onAdClicked()
            }
            3 -> {
                super.onAdClicked()
                target as ads2.RewardedAdWrapper
                target.callback.onAdClicked()
            }
            4 -> {
                target as f_2
                target.onAdClicked()
            }
            5 -> {
                super.onAdClicked()
                target as ads3.InterstitialAdWrapper
                target.callback.onAdClicked()
            }
            6 -> {
                super.onAdClicked()
                target as ads3.RewardedAdWrapper
                target.callback.onAdClicked()
            }
            else -> super.onAdClicked()
        }
    }

    override fun onPaidEvent(value: AdValue) {
        // The paid event casts the target to f_2 whatever the kind, so only an instance built with
        // kind 4 can receive it without a ClassCastException; the AdValue is handed to k_2.b
        // together with the target.
        target as f_2
        com.velvovik.adapters.admob.k_2.b(target, value)
    }
}

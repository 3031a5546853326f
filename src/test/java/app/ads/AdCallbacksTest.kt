/*
 * Checks, under Robolectric, how wrapper classes turn Google Mobile Ads callbacks into app
 * callbacks, cache entries and stored ads. One recording object serves as both banner and rewarded
 * callback and appends each event to `heard`. Two extension helpers fire a fixed series of
 * listener methods, so a test can compare a whole event list at once. The banner test also sets
 * `watched`, which lets the recorder note whether the ad view is still attached when a failure
 * arrives.
 */
package app.ads

import adcache.AdCache
import adevents.LoadError
import ads.AdLoadListener
import ads.AdRequestInfo
import ads.RewardListener
import android.view.View
import android.widget.FrameLayout
import app.core.ComponentWrapper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.velvovik.adapters.admob.d_2
import com.velvovik.adapters.admob.j
import com.velvovik.mediation.f_2
import loading.LoadContext
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import services.AppOpenAdManager

@RunWith(RobolectricTestRunner::class)
class AdCallbacksTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Event log written by `callback`, one string per event in arrival order; JUnit builds a new
     * test instance per method, so each test starts with it empty.
     */
    private val heard = ArrayList<String>()
    /**
     * When null, the failure entry gets no suffix, because the safe call yields null and the
     * comparison is false.
     */
    private var watched: View? = null
    /**
     * Shared load error; the banner path reports its code and message, while the rewarded path
     * reports its whole string form.
     */
    private val noFill = LoadAdError(3, "No fill", "gma", null)

    /**
     * onAdFailedToLoad adds " (attached)" if `watched` still has a parent at that moment, which
     * lets the banner test prove the view was removed before the failure was forwarded.
     */
    private val callback = object : BannerCallback, RewardedCallback {
        override fun onAdLoaded() { heard += "loaded" }
        override fun onAdFailedToLoad(code: Int, message: String) {
            heard += "failed $code $message" + if (watched?.parent != null) " (attached)" else ""
        }
        override fun onAdFailedToShow(code: Int, message: String) { heard += "show failed $code $message" }
        override fun onAdClicked() { heard += "clicked" }
        override fun onAdClosed() { heard += "closed" }
        override fun onAdImpression() { heard += "impression" }
        override fun onAdOpened() { heard += "opened" }
    }

    /**
     * Fires load, a failure with `noFill`, click, close, impression and open in that order; a
     * target that drops some of these shows the gaps in its recorded list.
     */
    private fun AdListenerWrapper.all() {
        onAdLoaded(); onAdFailedToLoad(noFill); onAdClicked(); onAdClosed(); onAdImpression(); onAdOpened()
    }

    /**
     * Fires dismiss, a show failure with the given code, impression, showed and click; the default
     * code 1 matches the text the interstitial test expects.
     */
    private fun FullScreenCallbackWrapper.all(code: Int = 1) {
        onAdDismissedFullScreenContent(); onAdFailedToShowFullScreenContent(AdError(code, "busy", "gma"))
        onAdImpression(); onAdShowedFullScreenContent(); onAdClicked()
    }

    @Test
    fun bannerForwardsEventsAndDetachesItsViewBeforeFailing() {
        val container = FrameLayout(context)
        // The view goes into the container and is remembered, so the recorder can check its parent
        // when the failure arrives.
        val adView = AdView(context).also { container.addView(it); watched = it }
        AdListenerWrapper(BannerAdWrapper(callback, BannerHolder(container, adView)), 0).all()
        // The failure entry has no " (attached)" suffix, so the ad view had already left its
        // container when onAdFailedToLoad reached the callback.
        assertEquals(listOf("loaded", "failed 3 No fill", "clicked", "closed", "impression", "opened"), heard)
        // The container stays empty after the later events, so nothing re-adds the view.
        assertEquals(0, container.childCount)
    }

    @Test
    fun casAgentsTakeTheResponseIdAndTheirErrors() {
        // The AdView carries response id "resp-1", which the target is later expected to expose as
        // creativeId.
        val banner = d_2().apply { t = AdView(context).apply { responseInfo = ResponseInfo("resp-1") } }
        // Built with 2 as the second argument; the expected events below show this target keeps
        // only load, failure and click out of the six fired.
        AdListenerWrapper(banner, 2).all()
        val rewarded = j()
        val ad = RewardedAd(ResponseInfo("resp-7"))
        // The load callback first gets the ad and then a failure; the target keeps the ad and
        // takes its response id.
        RewardedLoadCallbackWrapper(rewarded, 2).apply { onAdLoaded(ad); onAdFailedToLoad(noFill) }
        assertSame(ad, rewarded.q)
        assertEquals(listOf("resp-1", "resp-7"), listOf(banner.creativeId, rewarded.creativeId))
        // Failures are recorded as "load failed <code>: <message>", and close, impression and open
        // leave no entry.
        assertEquals(listOf("loaded", "load failed 3: No fill", "clicked"), banner.events)
        assertEquals(listOf("loaded", "load failed 3: No fill"), rewarded.events)
    }

    @Test
    fun interstitialForwardsShowEventsButNoClick() {
        FullScreenCallbackWrapper(InterstitialAdWrapper(callback), 0).all()
        // Dismiss becomes "closed", the show failure carries code 1 and the AdError's string form
        // as its message, and showed becomes "opened"; the final click is not forwarded, so there
        // are four entries.
        assertEquals(listOf("closed", "show failed 1 ${AdError(1, "busy", "gma")}", "impression", "opened"), heard)
    }

    @Test
    fun casAgentHearsRevenueBeforeCloseAndErrorsByCode() {
        val agent = f_2()
        val wrapper = FullScreenCallbackWrapper(agent)
        // Recorded as "revenue <micros> <currency>"; the precision value does not appear in the
        // text, and the entry comes before any close.
        wrapper.onPaidEvent(AdValue(1, "USD", 1500))
        // Gives "closed", "show failed Error: busy", "shown" and "clicked"; the impression leaves
        // no entry.
        wrapper.all(code = 2)
        wrapper.onAdDismissedFullScreenContent()
        // Code 0 is reported with an "Exception" prefix where code 2 had "Error", so the prefix
        // follows the error code.
        wrapper.onAdFailedToShowFullScreenContent(AdError(0, "internal", "gma"))
        assertEquals(
            listOf("revenue 1500 USD", "closed", "show failed Error: busy", "shown", "clicked", "closed",
                "show failed Exception: internal"),
            agent.events
        )
    }

    @Test
    fun rewardedLoadStoresTheWiredAdBeforeListenerHears() {
        // lateinit lets the callbacks below read the wrapper they are passed into.
        lateinit var wrapper: RewardedAdWrapper
        val old = RewardedAd(ResponseInfo("old"))
        val fresh = RewardedAd(ResponseInfo("new"))
        val seen = ArrayList<Any?>()
        // Delegates every rewarded method to `callback` except onAdLoaded, which records the ad
        // the holder held when the app callback ran.
        val seeing = object : RewardedCallback by callback {
            override fun onAdLoaded() { seen += wrapper.adHolder.rewardedAd }
        }
        wrapper = RewardedAdWrapper(seeing, object : AdLoadListener {
            // Records the full-screen callback on the holder's ad at the moment the load listener
            // is told.
            override fun onAdLoaded() { seen += wrapper.adHolder.rewardedAd?.fullScreenContentCallback }
        })
        // Seeding an older ad shows whether the app callback runs before or after the holder is
        // replaced.
        wrapper.adHolder.rewardedAd = old
        val load = RewardedLoadCallbackWrapper(wrapper, 0)
        load.onAdLoaded(fresh)
        // The app callback saw the old ad, so it ran before the swap; the load listener then found
        // the holder's ad already carrying wrapper.fullScreenCallback.
        assertEquals(listOf(old, wrapper.fullScreenCallback), seen)
        assertSame(fresh, wrapper.adHolder.rewardedAd)
        load.onAdFailedToLoad(noFill)
        // Rewarded load failures pass the error's string form as the message, where the banner
        // path passed its message text.
        assertEquals(listOf("failed 3 $noFill"), heard)
    }

    @Test
    fun adsAreCachedByKeyRewardsHeardFailedAppOpenAdDropped() {
        val cache = AdCache()
        val ad = gmsads.LoadedAd()
        // Here the wrapper gets a ComponentWrapper over a LoadContext, built with 18, in place of
        // a plain load listener.
        val rewarded = RewardedAdWrapper(callback, ComponentWrapper(LoadContext(cache, AdRequestInfo("rewarded"), ad), 18))
        RewardedLoadCallbackWrapper(rewarded, 0).onAdLoaded(RewardedAd(ResponseInfo("r")))
        // On load, the LoadContext's ad is stored in the cache under the request key "rewarded".
        assertEquals(mapOf("rewarded" to ad), cache.loadedAds)
        val earn = object : RewardListener { override fun onUserEarnedReward() { heard += "earned" } }
        val reward = object : RewardItem { override fun getAmount() = 1; override fun getType() = "coin" }
        // The reward reaches the RewardListener through ComponentWrapper built with 23; amount and
        // type do not show in the recorded event.
        ComponentWrapper(gmsads.RewardedAdWrapper(earn), 23).onUserEarnedReward(reward)
        // The cache path still told the callback "loaded", and the reward added one "earned"
        // entry.
        assertEquals(listOf("loaded", "earned"), heard)
        val appOpen = AppOpenAdManager().apply { appOpenAd = Any() }
        ComponentWrapper(appOpen, 0).onAdFailedToLoad(LoadError(3, "No fill"))
        // A load failure delivered through ComponentWrapper clears the app-open ad the manager
        // held.
        assertNull(appOpen.appOpenAd)
    }
}

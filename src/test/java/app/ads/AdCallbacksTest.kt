package app.ads

import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.rewarded.RewardedAd
import com.velvovik.adapters.admob.d_2
import com.velvovik.adapters.admob.j
import com.velvovik.mediation.f_2
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdCallbacksTest {
    private val context = RuntimeEnvironment.getApplication()
    private val heard = ArrayList<String>()
    private var watched: View? = null
    private val noFill = LoadAdError(3, "No fill", "gma", null)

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

    private fun AdListenerWrapper.all() {
        onAdLoaded(); onAdFailedToLoad(noFill); onAdClicked(); onAdClosed(); onAdImpression(); onAdOpened()
    }

    private fun FullScreenCallbackWrapper.all(code: Int = 1) {
        onAdDismissedFullScreenContent(); onAdFailedToShowFullScreenContent(AdError(code, "busy", "gma"))
        onAdImpression(); onAdShowedFullScreenContent(); onAdClicked()
    }

    @Test
    fun bannerForwardsEveryEventAndDetachesItsViewBeforeTheFailure() {
        val container = FrameLayout(context)
        val adView = AdView(context).also { container.addView(it); watched = it }
        AdListenerWrapper(BannerAdWrapper(callback, BannerHolder(container, adView)), 0).all()
        assertEquals(listOf("loaded", "failed 3 No fill", "clicked", "closed", "impression", "opened"), heard)
        assertEquals(0, container.childCount)
    }

    @Test
    fun casAgentsTakeTheResponseIdAndTheirErrors() {
        val banner = d_2().apply { t = AdView(context).apply { responseInfo = ResponseInfo("resp-1") } }
        AdListenerWrapper(banner, 2).all()
        val rewarded = j()
        val ad = RewardedAd(ResponseInfo("resp-7"))
        RewardedLoadCallbackWrapper(rewarded, 2).apply { onAdLoaded(ad); onAdFailedToLoad(noFill) }
        assertSame(ad, rewarded.q)
        assertEquals(listOf("resp-1", "resp-7"), listOf(banner.creativeId, rewarded.creativeId))
        assertEquals(listOf("loaded", "load failed 3: No fill", "clicked"), banner.events)
        assertEquals(listOf("loaded", "load failed 3: No fill"), rewarded.events)
    }

    @Test
    fun interstitialForwardsShowEventsButNoClickUnlessLaterVersions() {
        FullScreenCallbackWrapper(InterstitialAdWrapper(callback), 0).all()
        val shown = listOf("closed", "show failed 1 ${AdError(1, "busy", "gma")}", "impression", "opened")
        assertEquals(shown, heard)
        heard.clear()
        FullScreenCallbackWrapper(InterstitialAdWrapper(callback), 2).all()
        assertEquals(shown + "clicked", heard)
    }

    @Test
    fun casAgentHearsRevenueBeforeCloseAndShowErrorsByCode() {
        val agent = f_2()
        val wrapper = FullScreenCallbackWrapper(agent)
        wrapper.onPaidEvent(AdValue(1, "USD", 1500))
        wrapper.all(code = 2)
        wrapper.onAdDismissedFullScreenContent()
        wrapper.onAdFailedToShowFullScreenContent(AdError(0, "internal", "gma"))
        assertEquals(
            listOf("revenue 1500 USD", "closed", "show failed Error: busy", "shown", "clicked", "closed",
                "show failed Exception: internal"),
            agent.events
        )
    }

    @Test
    fun rewardedLoadStoresTheWiredAdBeforeTheLoadListenerHears() {
        lateinit var wrapper: RewardedAdWrapper
        val old = RewardedAd(ResponseInfo("old"))
        val fresh = RewardedAd(ResponseInfo("new"))
        val seen = ArrayList<Any?>()
        val seeing = object : RewardedCallback by callback {
            override fun onAdLoaded() { seen += wrapper.adHolder.rewardedAd }
        }
        wrapper = RewardedAdWrapper(seeing, { seen += wrapper.adHolder.rewardedAd?.fullScreenContentCallback })
        wrapper.adHolder.rewardedAd = old
        val load = RewardedLoadCallbackWrapper(wrapper, 0)
        load.onAdLoaded(fresh)
        assertEquals(listOf(old, wrapper.fullScreenCallback), seen)
        assertSame(fresh, wrapper.adHolder.rewardedAd)
        load.onAdFailedToLoad(noFill)
        assertEquals(listOf("failed 3 $noFill"), heard)
    }
}

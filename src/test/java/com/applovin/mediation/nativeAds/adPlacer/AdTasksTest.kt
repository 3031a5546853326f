/*
 * Each test wraps a target object and a kind in a_2, runs it, and then checks the target's fields
 * or static fields on n_2, b_2 and AdSettings. The tests cover native ad data for each network,
 * the creative factory timeout, browser back and forward buttons, the close icon, MRAID expand and
 * click, the launcher restart, return-to-app interstitial pacing, the public IP lookup and the
 * one-time start. Several tests write those static fields, so the @After hook resets them after
 * every test. Without that reset, the outcome of one test would depend on which tests ran before
 * it.
 */
package com.applovin.mediation.nativeAds.adPlacer

import adtype.AdType
import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import closeicon.CloseIconRenderer
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.sun.net.httpserver.HttpServer
import com.velvovik.adapters.exchange.rendering.models.f_2
import com.velvovik.adapters.exchange.rendering.views.browser.AdBrowserActivity
import com.velvovik.internal.content.b_2
import com.velvovik.internal.impl.e_2
import com.velvovik.internal.impl.g_2
import com.velvovik.internal.services.*
import evvonia.withfriendstogether.R
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settings.AdSettings
import java.lang.ref.WeakReference
import java.net.InetSocketAddress
import com.velvovik.adapters.bigo.e_2 as BigoAgent
import com.velvovik.adapters.exchange.rendering.loading.b_2 as CreativeFactory
import com.velvovik.adapters.exchange.rendering.models.d_2 as HtmlCreative
import com.velvovik.adapters.exchange.rendering.views.browser.d_2 as BrowserControls
import com.velvovik.adapters.exchange.rendering.views.interstitial.d_2 as InterstitialView
import com.velvovik.adapters.exchange.rendering.views.webview.e_2 as MraidView
import com.velvovik.adapters.exchange.rendering.views.webview.i as MraidHolder
import com.velvovik.adapters.pangle.d_2 as PangleAgent
import com.velvovik.adapters.vungle.c_2 as VungleAgent
import com.velvovik.mediation.f_2 as Agent
import sg.bigo.ads.api.NativeAd as BigoAd

@RunWith(RobolectricTestRunner::class)
class AdTasksTest {
    /**
     * JUnit makes a new test-class instance for every test, so each test gets its own freshly
     * set-up activity.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Each call builds a new a_2, so one target can be run several times with changed fields in
     * between, as the timeout and resume tests do.
     */
    private fun run(target: Any, kind: Int) = a_2(target, kind).run()

    /**
     * adFreeUntil, b_2.j and interstitialInterval feed the return-to-app checks, so a value left
     * over from one test would block or allow requests in another.
     */
    @After
    fun clearSdkState() {
        n_2.j = null
        n_2.adFreeUntil = 0
        b_2.h = null
        b_2.j.set(0)
        AdSettings.current.interstitialInterval = 0
    }

    @Test
    fun nativeAdDataFromEachNetwork() {
        val bigo = BigoAgent(activity, 300).apply { t = BigoAd("T", "D", "Go", "", "Adv", BigoAd.CreativeType.VIDEO, true) }
        run(bigo, 1)
        val b = bigo.v!!
        // With an activity and a video ad, the test expects v to copy the strings and the flag, d
        // to be a ColorDrawable of colour 0, and u to be set.
        assertEquals(listOf("T", "D", "Go", "Adv", true, 0, true), listOf(b.a, b.b, b.c, b.i, b.l, (b.d as ColorDrawable).color, bigo.u != null))
        val viewless = BigoAgent(null, 300).apply { t = BigoAd("T", "D", "Go", "", "", BigoAd.CreativeType.IMAGE, false) }
        // With a null activity, running kind 1 must leave both u and v null.
        run(viewless, 1)
        assertEquals(listOf(null, null), listOf(viewless.u, viewless.v))

        val pangle = PangleAgent(activity, 300).apply { t = PAGNativeAd("P", "body") }
        run(pangle, 11)
        assertNotNull(pangle.u)

        val vungle = VungleAgent(activity, 300).apply { v = com.vungle.ads.NativeAd("V", "", "Install", 4.5, "", "https://cdn/i.png") }
        run(vungle, 12)
        val v = vungle.w!!
        // The empty description and advertiser strings come out as null, the 4.5 rating passes
        // through unchanged, and the icon string is turned into a Uri.
        assertEquals(listOf("V", null, "Install", 4.5, null, Uri.parse("https://cdn/i.png"), true), listOf(v.a, v.b, v.c, v.h, v.i, v.e, vungle.u != null))
    }

    @Test
    fun creativeFactoryTimesOutUnlessFinished() {
        val errors = ArrayList<Any?>()
        val factory = CreativeFactory { errors += it.message }.apply { g = 1 }
        run(factory, 2)
        // Worked run: starting from g = 1, one timeout message is reported and g is recorded as 4
        // afterwards. Starting from g = 3, the second run adds nothing to errors.
        errors += factory.g
        factory.g = 3
        run(factory, 2)
        assertEquals(listOf("SDK internal error: Creative factory Timeout", 4), errors)
    }

    @Test
    fun browserButtonsShowBackAndForwardState() {
        val back = View(activity)
        val forward = View(activity)
        val controls = BrowserControls(back, forward)
        // With no listener set in k, kind 6 leaves the back button without a background.
        run(controls, 6)
        assertNull(back.background)
        val web = WebView(activity)
        // The listener gets the WebView through AdBrowserActivity.b, so the button state follows
        // that WebView's history.
        controls.k = BrowserControls.Listener(AdBrowserActivity().apply { b = web })
        fun colour(id: Int) = (activity.getDrawable(id) as GradientDrawable).color!!.defaultColor
        fun shown() = listOf(back, forward).map { (it.background as GradientDrawable).color!!.defaultColor }
        // With two history entries the current page is the second one, so going back is possible
        // and going forward is not.
        shadowOf(web).pushEntryToHistory("https://a/")
        shadowOf(web).pushEntryToHistory("https://b/")
        run(controls, 6)
        assertEquals(listOf(colour(R.drawable.browser_back_active), colour(R.drawable.browser_forward_inactive)), shown())
        // After goBack the state flips: back turns inactive and forward turns active.
        web.goBack()
        run(controls, 6)
        assertEquals(listOf(colour(R.drawable.browser_back_inactive), colour(R.drawable.browser_forward_active)), shown())
    }

    @Test
    fun closeIconAndMraidExpandAndClick() {
        // All three views start GONE, so any VISIBLE result must come from a run.
        val views = List(3) { View(activity).apply { visibility = View.GONE } }
        run(CloseIconRenderer(InterstitialView(views[0], views[1]).apply { w = true }), 7)
        run(CloseIconRenderer(InterstitialView(views[2], views[1])), 7)
        val noClose = InterstitialView(views[2], null)
        // This interstitial has no second view, and the test expects its s field to stay 0.
        run(CloseIconRenderer(noClose), 7)
        // Expected: views[0] and views[1] become visible through the w = true interstitial, while
        // views[2] stays GONE because its interstitial leaves w unset.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE, 0), views.map { it.visibility } + noClose.s)

        val events = ArrayList<f_2>()
        val web = MraidView(activity, "web")
        val creative = HtmlCreative({ events += it }, web)
        web.g = creative
        activity.setContentView(web)
        run(web, 8)
        // Here the kind is a string, "click", rather than a number.
        a_2(MraidHolder(web), "click").run()
        // Right after the click the view is expanded and one click is counted, but no event has
        // been delivered yet.
        assertEquals(listOf(true, 1, 0), listOf(web.expanded, creative.d.g.clicks, events.size))
        shadowOf(Looper.getMainLooper()).idle()
        // The CLICK event arrives only after the main looper has run its queued work.
        assertEquals(listOf(f_2.CLICK), events)
    }

    @Test
    fun launcherRestartEndsTheShownAdOnly() {
        val agent = Agent()
        val shown = b_2("Interstitial", agent)
        b_2.h = shown
        b_2.i_3 = activity
        // Running kind 13 on a b_2 that is not the one held in b_2.h must leave b_2.h unchanged.
        run(b_2("Other", agent), 13)
        assertSame(shown, b_2.h)
        run(shown, 13)
        // For the shown ad, the run clears b_2.h and b_2.i_3, resets status to 0, clears d, and
        // sends "closed" to the agent once.
        assertEquals(listOf(null, null, 0, null, listOf("closed")), listOf(b_2.h, b_2.i_3, shown.status, shown.d, agent.events))
    }

    @Test
    fun returnToAppInterstitialRules() {
        // The activity is reported as resumed through n_2.h before any resume check runs.
        n_2.h.onActivityResumed(activity)
        AdSettings.current.interstitialInterval = 30
        // d holds an OR of AdType masks, so a manager can allow interstitials and banners
        // together.
        fun manager(types: Int) = g_2(e_2().apply { c = "rta"; d = types })
        val manager = manager(AdType.Interstitial.toMask() or AdType.Banner.toMask())
        val rta = n_2.ReturnToApp().apply { c = true; b.c = WeakReference(manager) }
        n_2.j = rta
        val resumes = c_2()
        // resume() sets c again before each run and returns the manager's running count of return
        // requests, so each assertion compares against a total.
        fun resume(): Int {
            resumes.c = true
            run(resumes, 16)
            return manager.returnRequests
        }
        fun ago(ms: Long) = b_2.j.set(System.currentTimeMillis() - ms)
        assertEquals(0, resume()) // skipped once
        assertEquals(1, resume())
        // b_2.j holds the time of the last interstitial; ago() sets it ms milliseconds in the
        // past.
        ago(10_000)
        assertEquals(1, resume()) // within 60 s of the last interstitial
        ago(61_000)
        // With an interval of 30, a 10 s gap blocks the request and a 61 s gap allows it.
        assertEquals(2, resume())
        AdSettings.current.interstitialInterval = 90
        ago(61_000)
        // Raising the interval to 90 makes the same 61 s gap too short.
        assertEquals(2, resume())
        ago(100_000)
        // The gap is now long enough (100 s), so only the future d value blocks this request.
        rta.d = System.currentTimeMillis() + 60_000
        assertEquals(2, resume()) // left too briefly
        rta.d = 0
        n_2.adFreeUntil = System.currentTimeMillis() + 60_000
        assertEquals(2, resume()) // trial without ads
        n_2.adFreeUntil = 0
        val bannerOnly = manager(AdType.Banner.toMask())
        rta.b.c = WeakReference(bannerOnly)
        // A manager whose mask lacks the interstitial bit must receive no return request.
        resume()
        assertEquals(0, bannerOnly.returnRequests)
        rta.b.c = WeakReference<g_2>(null)
        resume()
        // Once the weak reference is empty, the resume task drops n_2.j.
        assertNull(n_2.j)
    }

    @Test
    fun publicIpLookupFillsTheMatchingField() {
        var answer = ""
        // The server listens on port 0, so the system picks a free port. The handler reads answer
        // on every request, so each loop pass can serve a different body.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { it.sendResponseHeaders(200, 0); it.responseBody.use { o -> o.write(answer.toByteArray()) } }
        server.start()
        val finder = l_2()
        try {
            AdSettings.current.ipLookupUrl = "http://127.0.0.1:${server.address.port}/"
            // The three bodies are an IPv4 address with a trailing newline, an IPv6 address and
            // junk. Only the first two should be stored.
            for (text in listOf("203.0.113.7\n", "2001:db8::1", "not an address")) {
                answer = text
                run(finder, 17)
            }
        } finally {
            server.stop(0)
        }
        // The server is stopped by now, so this run hits a closed port. It must return normally
        // and keep the values already found.
        run(finder, 17) // unreachable: reported, not thrown
        // The IPv4 address is stored without its newline in j and the IPv6 address in k; the junk
        // body changes neither field.
        assertEquals("203.0.113.7" to "2001:db8::1", finder.j to finder.k)
    }

    @Test
    fun casSdkStartsOnce() {
        // n_2.n is reset first; the second run after started is cleared must not set it again.
        n_2.n = 0
        run(activity.application, 15)
        assertSame(activity.application, n_2.started)
        n_2.started = null
        run(activity.application, 15)
        assertNull(n_2.started)
    }
}

/*
 * Sends NetworkResult objects and failures through ResponseCallback for each kind of target: kind
 * 0 with a BidLoader feeding an ExchangeBidUnit, kind 1 with a ContentLoader, kind 2 with a
 * WinNotifier, kind 3 with an OriginalUrlListener, and the form with no target. Results are read
 * back from the unit, its configuration, the loader, ExchangeSettings.timeoutMillis and the heard
 * list. BidLoader.timeoutUpdated and the timeout value are static, so @Before restores them before
 * every test.
 */
package com.velvovik.adapters.exchange.rendering.bidding.loader

import bidloader.BidLoader
import com.velvovik.adapters.exchange.ExchangeSettings
import com.velvovik.adapters.exchange.bridge.ExchangeBidUnit
import com.velvovik.adapters.exchange.configuration.AdUnitConfiguration
import com.velvovik.adapters.exchange.configuration.AdUnitConfiguration.Position
import com.velvovik.adapters.exchange.rendering.bidding.data.bid.Bid
import com.velvovik.adapters.exchange.rendering.loading.ContentLoader
import com.velvovik.adapters.exchange.rendering.mraid.methods.network.OriginalUrlListener
import com.velvovik.adapters.exchange.rendering.networking.NetworkResult
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import settings.WinNotifier

@RunWith(RobolectricTestRunner::class)
class ResponseCallbackTest {
    private val config = AdUnitConfiguration()
    private val unit = ExchangeBidUnit(config)
    /**
     * The loader starts marked as loading, so a test can check that a failure clears the flag.
     */
    private val loader = BidLoader(config, unit).apply { isLoading.set(true) }
    private val heard = ArrayList<String?>()
    private val urlListener = object : OriginalUrlListener {
        override fun onSuccess(url: String?, contentType: String?) { heard += "$url $contentType" }
        override fun onFailed() { heard += "failed" }
    }

    private fun result(body: String?, time: Long = 0) = NetworkResult().apply { responseString = body; responseTime = time }
    private fun respond(body: String, time: Long = 0) = ResponseCallback(loader, 0).onResponse(result(body, time))
    /**
     * Returns the unit's error message and code after the response, for tests that expect a
     * rejection.
     */
    private fun failure(body: String) = respond(body).let { unit.error to unit.errorCode }
    /**
     * Builds a passthrough fragment with config placed inside adconfiguration. The caller supplies
     * the surrounding ext braces.
     */
    private fun passthrough(config: String) =
        """"prebid":{"passthrough":[{"type":"prebidmobilesdk","adconfiguration":{$config}}]"""

    @Before
    fun freshTimeout() {
        BidLoader.timeoutUpdated = false
        ExchangeSettings.timeoutMillis = 2000
    }

    @Test
    fun winnerReachesTheBidUnitWithSettings() {
        // Two bids are sent. The test expects the 1.25 bid to win over 0.5. The settings are
        // expected to combine the response-level passthrough (skip delay 7, top-left close button)
        // with the winning bid's own passthrough (muted, max duration 30).
        respond(
            """{"cur":"USD","bidid":"b-9","ext":{${passthrough("\"skipdelay\":7,\"closebuttonposition\":\"topleft\"")}}},
            "seatbid":[{"seat":"dsp-a","bid":[{"price":0.5,"adm":"<a/>","crid":"c-1"},
            {"price":1.25,"adm":"<b/>","crid":"c-2","ext":{${passthrough("\"ismuted\":true,\"maxvideoduration\":30")},
            "meta":{"networkName":"Net X"}}}}]}]}"""
        )
        assertTrue(unit.loaded)
        val bid = unit.bidResult!!
        assertEquals(listOf<Any?>(1.25, "<b/>", "dsp-a", "b-9", "USD"), listOf(bid.price, bid.adm, bid.network, bid.bidId, bid.currency))
        assertEquals(listOf("c-2", "Net X", "Net X"), listOf(unit.creativeId, unit.demandSource, config.networkName))
        val settings = unit.bidResponse!!.settings
        // The skip button area is 0.1 although no JSON field sets it.
        assertEquals(listOf<Any?>(true, 30, 7, Position.TOP_LEFT, 0.1), listOf(settings.muted, settings.maxDuration, settings.skipDelay, settings.closeButtonPosition, settings.skipButtonArea))
        assertEquals(listOf<Any?>(true, 30, 7, Position.TOP_LEFT), listOf(config.muted, config.maxDuration, config.skipDelay, config.closeButtonPosition))
        // After this bare response the test expects maxDuration to still read 30, demandSource to
        // fall back to DSPExchange and networkName to be null.
        respond("""{"seatbid":[{"bid":[{"price":2}]}]}""") // no settings, meta or currency
        assertEquals(listOf<Any?>(true, 30, "DSPExchange", null), listOf(unit.loaded, unit.bidResponse!!.settings.maxDuration, unit.demandSource, config.networkName))
    }

    @Test
    fun noBidAnotherCurrencyAndBrokenJsonFail() {
        // An empty seatbid and a no-bid reason both give code 3, and the reason is added to the
        // message. A foreign currency and unparseable text both give code 0.
        assertEquals("No bid" to 3, failure("""{"cur":"USD","seatbid":[]}"""))
        assertEquals("No bid: 2" to 3, failure("""{"nbr":2}"""))
        assertEquals("Invalid Bid currency: EUR" to 0, failure("""{"cur":"EUR","seatbid":[{"bid":[{"price":2}]}]}"""))
        assertTrue(failure("not json").let { it.first!!.startsWith("Failed to parse JSON String: ") && it.second == 0 })
    }

    @Test
    fun timeoutSetOnceFromTmaxCappedAt2000() {
        // Worked sequence: tmax 1000 with a 350 ms response time sets the timeout to 1550. The
        // second response is ignored because the timeout was already updated.
        respond("""{"ext":{"tmaxrequest":1000}}""", time = 350)
        respond("""{"ext":{"tmaxrequest":100}}""", time = 50)
        assertEquals(1550, ExchangeSettings.timeoutMillis)
        BidLoader.timeoutUpdated = false
        // After the flag is cleared, tmax 1200 with a 900 ms response time would go above the cap,
        // so the timeout is 2000.
        respond("""{"ext":{"tmaxrequest":1200}}""", time = 900)
        assertEquals(2000, ExchangeSettings.timeoutMillis)
    }

    @Test
    fun contentWinNoticeAndUrlResults() {
        val content = ContentLoader()
        ResponseCallback(content, 1).onResponse(result("<VAST/>"))
        assertEquals("<VAST/>", content.content)

        val win = WinNotifier(Bid()) { heard += it.adm }
        // Raw markup is passed on as the adm, JSON with an adm field passes that field, and JSON
        // without one passes null.
        for (body in listOf("<html/>", """{"adm":"<div/>"}""", """{"id":1}""")) ResponseCallback(win, 2).onResponse(result(body))
        ResponseCallback(urlListener, 3).onResponse(result(null).apply { originalUrl = "https://ad/x"; contentType = "text/html" })
        ResponseCallback(urlListener, 3).onResponse(null)
        ResponseCallback().onResponse(null)
        assertEquals(listOf("<html/>", "<div/>", null, "https://ad/x text/html", "failed"), heard)
    }

    @Test
    fun everyFailureFormEndsItsFlow() {
        val content = ContentLoader()
        ResponseCallback(loader, 0).onFailure(RuntimeException("timeout"))
        ResponseCallback(content, 1).onFailure(RuntimeException("gone"))
        // An exception fills the unit's error from its message with code 0. A ContentLoader keeps
        // the message in error.
        assertEquals(listOf<Any?>("timeout", 0, "gone"), listOf(unit.error, unit.errorCode, content.error))
        ResponseCallback(loader, 0).onFailure("HTTP 500")
        ResponseCallback(content, 1).onFailure("HTTP 404")
        // A string failure also ends the load, so isLoading is false afterwards.
        assertEquals(listOf<Any?>("HTTP 500", false, "HTTP 404"), listOf(unit.error, loader.isLoading.get(), content.error))
        val win = WinNotifier(Bid()) { heard += "win done" }
        // Both failure forms, exception and string, must call the WinNotifier callback and the URL
        // listener's onFailed once each.
        for ((target, kind) in listOf(win to 2, urlListener to 3)) {
            ResponseCallback(target, kind).onFailure(RuntimeException("down"))
            ResponseCallback(target, kind).onFailure("HTTP 502")
        }
        ResponseCallback().onFailure("none")
        assertEquals(listOf("win done", "win done", "failed", "failed"), heard)
    }
}

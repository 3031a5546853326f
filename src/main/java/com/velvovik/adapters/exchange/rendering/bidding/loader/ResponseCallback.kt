/*
 * Routes the outcome of a network request to one of four kinds of receiver, chosen by kind. For
 * kind 0 it parses an OpenRTB-style bid response into a BidResponse and fills missing display
 * settings from the loader's ad unit config. It then reports a winning bid, a no-bid or an error
 * to the loader's listener. Kind 1 hands the raw body to a ContentLoader, kind 2 stores markup on
 * the win notifier's bid, and other kinds pass the original URL and content type to an
 * OriginalUrlListener. Both onFailure overloads route the same way, so each kind gets a failure
 * signal whether the request threw or returned an error string.
 */
package com.velvovik.adapters.exchange.rendering.bidding.loader

import bidloader.BidLoader

import com.velvovik.adapters.exchange.ExchangeSettings
import com.velvovik.adapters.exchange.rendering.bidding.data.bid.BidResponse
import com.velvovik.adapters.exchange.rendering.bidding.data.bid.Seatbid
import com.velvovik.adapters.exchange.rendering.loading.ContentLoader
import com.velvovik.adapters.exchange.rendering.models.openrtb.bidRequests.AdSettings
import com.velvovik.adapters.exchange.rendering.models.openrtb.bidRequests.Ext
import com.velvovik.adapters.exchange.rendering.mraid.methods.network.OriginalUrlListener
import com.velvovik.adapters.exchange.rendering.networking.NetworkResult
import com.velvovik.adapters.exchange.rendering.networking.ResponseHandler

import util.LogUtil

import meta.BidMeta

import settings.WinNotifier

import org.json.JSONException
import org.json.JSONObject

/**
 * The type of target depends on kind. 0 expects a BidLoader, 1 a ContentLoader, 2 a WinNotifier,
 * and any other value a nullable OriginalUrlListener. A wrong pairing throws ClassCastException on
 * the first callback.
 */
class ResponseCallback(var target: Any?, val kind: Int) :
    ResponseHandler {

    /**
     * The no-argument form uses kind 3 with no target, so callbacks reach no listener until
     * target, which is a var, is assigned.
     */
    constructor() : this(null, 3)

    /**
     * Kinds 0 to 2 dereference result with !!, so they need a non-null result; only the fallback
     * kind handles null.
     */
    override fun onResponse(result: NetworkResult?) {
        when (kind) {
            0 -> {
                val loader = target as BidLoader
                // Cleared first so the loader is no longer marked as loading on every exit from
                // this branch, including the parse-failure return.
                loader.isLoading.set(false)
                val responseString = result!!.responseString
                val config = loader.adUnitConfig

                // Parse the bid response
                val adResponse = BidResponse()
                // Starts as an error-free response with an empty seatbid list, so getWinningBid
                // and the listener code see a list even when no seatbid array arrives.
                adResponse.hasParseError = false
                adResponse.seatbids = ArrayList()
                adResponse.adUnitConfig = config
                try {
                    val json = JSONObject(responseString)
                    json.optString("id")
                    adResponse.cur = json.optString("cur")
                    adResponse.bidId = json.optString("bidid")
                    json.optString("customdata")
                    // A missing nbr gives -1, which later selects the plain "No bid" message.
                    adResponse.noBidReason = json.optInt("nbr", -1)
                    var extSettings: AdSettings? = null
                    // ext is created only when the key exists. Each entry is copied unchanged into
                    // ext.map so later lookups such as tmaxrequest can read it, and the same
                    // object is also parsed into extSettings.
                    if (json.has("ext")) {
                        adResponse.ext = Ext()
                        val extJson = json.optJSONObject("ext")
                        val ext = adResponse.ext
                        if (extJson != null) {
                            val keys = extJson.keys()
                            while (keys.hasNext()) {
                                val key = keys.next()
                                ext.map[key] = extJson.opt(key)
                            }
                            extSettings = AdSettings.fromJson(extJson)
                        }
                    }
                    val seatbidArray = json.optJSONArray("seatbid")
                    if (seatbidArray != null) {
                        for (i in 0 until seatbidArray.length()) {
                            // Seatbids are added in array order, and getWinningBid then picks the
                            // winner from this list.
                            val seatbid = Seatbid.fromJsonObject(seatbidArray.optJSONObject(i))
                            adResponse.seatbids.add(seatbid)
                        }
                    }
                    val winningBid = adResponse.getWinningBid()
                    // Settings come from merging the winner's settings with the ext settings; with
                    // no winner, null is passed for the winner's side.
                    adResponse.settings = AdSettings.merge(winningBid?.settings, extSettings)
                    System.currentTimeMillis()
                } catch (e: JSONException) {
                    // A JSONException at any point marks the response failed and keeps whatever
                    // fields were set before the throw.
                    adResponse.hasParseError = true
                    adResponse.parseError = "Failed to parse JSON String: " + e.message
                    LogUtil.error("b", adResponse.parseError)
                }

                if (adResponse.hasParseError) {
                    // Parse failures go to the loader, not to the listener, and end the callback.
                    BidLoader.onLoadFailed(loader, adResponse.parseError)
                    return
                }
                // Guarantees that ext.map exists for the timeout lookup when the response had no
                // ext.
                if (adResponse.ext == null) {
                    adResponse.ext = Ext()
                }
                val params = adResponse.ext.map
                // Runs only while timeoutUpdated is false, then sets it. The timeout is response
                // time plus tmaxrequest plus 200 ms, capped at 2000: 350 + 800 + 200 gives 1350
                // ms, while 900 + 1200 + 200 = 2300 becomes 2000. The value must be an Int or the
                // cast throws.
                if (!BidLoader.timeoutUpdated && params.containsKey("tmaxrequest")) {
                    val timeout = params["tmaxrequest"] as Int
                    ExchangeSettings.timeoutMillis =
                        Math.min(result.responseTime + timeout + 200L, 2000L).toInt()
                    BidLoader.timeoutUpdated = true
                }

                var settings = adResponse.settings
                // With no settings, a fresh AdSettings with zero minimum size is used, so the
                // defaults below always have an object to fill.
                if (settings == null) {
                    settings = AdSettings()
                    settings.minHeight = 0
                    settings.minWidth = 0
                }
                val adUnitConfig = loader.adUnitConfig
                // Each null field, and maxDuration or skipDelay when 0, takes the ad unit config's
                // value; values the response set are kept.
                if (settings.muted == null) {
                    settings.muted = adUnitConfig.muted
                }
                if (settings.closeButtonArea == null) {
                    settings.closeButtonArea = adUnitConfig.closeButtonArea
                }
                if (settings.closeButtonPosition == null) {
                    settings.closeButtonPosition = adUnitConfig.closeButtonPosition
                }
                if (settings.skipButtonArea == null) {
                    settings.skipButtonArea = adUnitConfig.skipButtonArea
                }
                if (settings.maxDuration == 0) {
                    settings.maxDuration = adUnitConfig.maxDuration
                }
                if (settings.skipButtonPosition == null) {
                    settings.skipButtonPosition = adUnitConfig.skipButtonPosition
                }
                if (settings.skipDelay == 0) {
                    settings.skipDelay = adUnitConfig.skipDelay
                }
                // Runs after the defaults, so it sees the filled-in settings.
                settings.applyConfiguration(adUnitConfig)
                adResponse.settings = settings

                // With no listener the parsed response and settings go nowhere and nothing is
                // reported.
                val bidListener = loader.listener
                if (bidListener != null) {
                    val winner = adResponse.getWinningBid()
                    val error: String
                    if (winner == null) {
                        if (!adResponse.hasParseError) {
                            // An nbr of 2 yields "No bid: 2"; a missing or negative nbr yields "No
                            // bid". Either is reported with code 3.
                            val reason =
                                if (adResponse.noBidReason < 0) "No bid" else "No bid: " + adResponse.noBidReason
                            bidListener.onRequestFailed(reason, 3, -1)
                            return
                        }
                        error = adResponse.parseError
                    } else {
                        val currency = adResponse.cur
                        // An empty currency or USD is accepted; any other currency falls through
                        // to the invalid-currency error, reported with code 0.
                        if (currency.length <= 0 || currency == "USD") {
                            bidListener.bidResponse = adResponse
                            val jSONObject = JSONObject(winner.jsonString)
                            val seatbids = adResponse.seatbids
                            // The network name is the seat of the first seatbid in response order,
                            // or an empty string when there is none.
                            val seat = if (seatbids != null) seatbids.firstOrNull()?.seat else null
                            val networkName = seat ?: ""
                            // Built from the winner's raw JSON, the seat, the bid id, the
                            // currency, the price and the markup.
                            bidListener.bidResult = com.velvovik.mediation.bidding.b_2(
                                jSONObject,
                                networkName,
                                adResponse.bidId,
                                adResponse.cur,
                                winner.price,
                                winner.adm
                            )
                            bidListener.setCreativeIdentifier(winner.crid)
                            val meta: BidMeta? = winner.extractMeta()
                            val demandSource = if (meta != null) meta.networkName else null
                            // The demand source falls back to a fixed default when the winner
                            // carries no meta or no network name.
                            bidListener.demandSource = demandSource ?: "DSPExchange"
                            val tagInfo = bidListener.adUnitConfig
                            // The ad unit's network name is overwritten, with null when the winner
                            // has no meta.
                            if (tagInfo != null) {
                                val meta2: BidMeta? = winner.extractMeta()
                                tagInfo.networkName = if (meta2 != null) meta2.networkName else null
                            }
                            // Success is signalled only after bidResponse, bidResult, the creative
                            // id and the demand source are set.
                            bidListener.onRequestSuccess()
                            return
                        }
                        error = "Invalid Bid currency: " + adResponse.cur
                    }
                    bidListener.onRequestFailed(error, 0, -1)
                }
            }
            1 -> {
                val responseString = result!!.responseString
                (target as ContentLoader).onResponse(responseString)
            }
            2 -> {
                val responseString = result!!.responseString
                val winNotifier = target as WinNotifier
                // This first parse only checks whether the body is JSON at all.
                try {
                    JSONObject(responseString)
                } catch (e: JSONException) {
                    // Not JSON: the response itself is the markup
                    winNotifier.bid.adm = responseString
                    winNotifier.onWinEventSent()
                    return
                }
                var adm: String? = null
                try {
                    // A JSON body without a string adm leaves the markup null, replacing any
                    // earlier value on the bid.
                    adm = JSONObject(responseString).getString("adm")
                } catch (e: JSONException) {
                    // No "adm" key: markup stays null
                }
                winNotifier.bid.adm = adm
                winNotifier.onWinEventSent()
            }
            else -> {
                // A null result is the only failure path in onResponse for this kind, and a null
                // target drops both outcomes silently.
                if (result == null) {
                    LogUtil.error("g", "getOriginalURLCallback onResponse failed. Result is null")
                    val urlListener = target as OriginalUrlListener?
                    urlListener?.onFailed()
                } else {
                    val urlListener = target as OriginalUrlListener?
                    urlListener?.onSuccess(result.originalUrl, result.contentType)
                }
            }
        }
    }

    override fun onFailure(exception: Exception) {
        when (kind) {
            0 -> {
                // Both failure overloads mirror each other and differ only in whether the message
                // comes from an exception or a string.
                BidLoader.onLoadFailed(target as BidLoader, exception.message)
            }
            1 -> {
                ContentLoader.onFailure(target as ContentLoader, exception.message)
            }
            2 -> {
                // A failed win event still calls onWinEventSent, so the notifier continues with
                // the bid's markup unchanged.
                LogUtil.error("d", "Failed to send win event: " + exception.message)
                (target as WinNotifier).onWinEventSent()
            }
            else -> {
                LogUtil.error("g", "Failed with " + exception.message)
                val urlListener = target as OriginalUrlListener?
                urlListener?.onFailed()
            }
        }
    }

    /**
     * Same routing as the exception overload, with the error string passed through as the message.
     */
    override fun onFailure(result: String?) {
        when (kind) {
            0 -> {
                BidLoader.onLoadFailed(target as BidLoader, result)
            }
            1 -> {
                ContentLoader.onFailure(target as ContentLoader, result)
            }
            2 -> {
                LogUtil.error("d", "Failed to send win event: $result")
                (target as WinNotifier).onWinEventSent()
            }
            else -> {
                LogUtil.error("g", "Failed with $result")
                val urlListener = target as OriginalUrlListener?
                urlListener?.onFailed()
            }
        }
    }
}

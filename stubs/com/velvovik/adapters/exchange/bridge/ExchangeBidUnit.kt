// Stand-in for the CAS.AI exchange's bid unit (the exchange is not served here): it asks for a bid
// and keeps what the answer brought, or why there was none.
package com.velvovik.adapters.exchange.bridge

import com.velvovik.adapters.exchange.configuration.AdUnitConfiguration
import com.velvovik.adapters.exchange.rendering.bidding.data.bid.BidResponse
import com.velvovik.mediation.bidding.b_2

class ExchangeBidUnit(val adUnitConfig: AdUnitConfiguration?) {
    var bidResponse: BidResponse? = null
    var bidResult: b_2? = null
    var demandSource = ""
    var creativeId: String? = null
    var loaded = false
    var error: String? = null
    var errorCode = -1

    fun setCreativeIdentifier(id: String?) {
        creativeId = id
    }

    /** delay: when to ask again, -1 for the default. */
    fun onRequestFailed(message: String, code: Int, delay: Int) {
        loaded = false
        error = message
        errorCode = code
    }

    fun onRequestSuccess() {
        loaded = true
        error = null
    }
}

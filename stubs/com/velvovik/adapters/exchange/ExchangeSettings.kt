// Stand-in for the CAS.AI exchange's (a Prebid rendering core's) global settings; the exchange is not served here.
package com.velvovik.adapters.exchange

object ExchangeSettings {
    /** How long a bid request may take. */
    var timeoutMillis = 2000
}

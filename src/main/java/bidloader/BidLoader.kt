package bidloader

import com.velvovik.adapters.exchange.bridge.ExchangeBidUnit
import com.velvovik.adapters.exchange.configuration.AdUnitConfiguration
import util.LogUtil
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Loads bids for one ad unit; its ResponseCallback (kind 0) hands the answer on to listener.
 */
class BidLoader(val adUnitConfig: AdUnitConfiguration, var listener: ExchangeBidUnit?) {

    val isLoading = AtomicBoolean(false)

    companion object {
        /** Whether a response has set the exchange timeout; once per process. */
        @JvmStatic
        var timeoutUpdated = false

        /** Ends the load and tells the listener why it failed. */
        @JvmStatic
        fun onLoadFailed(loader: BidLoader, message: String?) {
            LogUtil.error("BidLoader", "Bid request failed: $message")
            loader.isLoading.set(false)
            loader.listener?.onRequestFailed(message ?: "", 0, -1)
        }
    }
}

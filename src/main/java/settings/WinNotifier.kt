package settings

import com.velvovik.adapters.exchange.rendering.bidding.data.bid.Bid

/** Sends a won bid's win notice; listener hears when it is done, with the bid's markup filled in. */
class WinNotifier(val bid: Bid, private val listener: Listener?) {

    fun interface Listener {
        fun onWinNotified(bid: Bid)
    }

    fun onWinEventSent() {
        listener?.onWinNotified(bid)
    }
}

// Stand-in for the CAS.AI exchange's parsed OpenRTB bid response (the exchange is not served here).
package com.velvovik.adapters.exchange.rendering.bidding.data.bid;

import com.velvovik.adapters.exchange.configuration.AdUnitConfiguration;
import com.velvovik.adapters.exchange.rendering.models.openrtb.bidRequests.AdSettings;
import com.velvovik.adapters.exchange.rendering.models.openrtb.bidRequests.Ext;
import java.util.List;

public class BidResponse {
    public boolean hasParseError;
    public String parseError;
    public List<Seatbid> seatbids;
    public AdUnitConfiguration adUnitConfig;
    public String cur;
    public String bidId;
    public int noBidReason;
    public Ext ext;
    public AdSettings settings;

    /** The highest-priced bid of all seats (the first of equal ones), or null when there is none. */
    public Bid getWinningBid() {
        Bid winner = null;
        if (seatbids == null) return null;
        for (Seatbid seatbid : seatbids) {
            for (Bid bid : seatbid.bids) {
                if (winner == null || bid.price > winner.price) winner = bid;
            }
        }
        return winner;
    }
}

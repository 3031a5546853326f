// Stand-in for the CAS.AI exchange's OpenRTB seat bid (the exchange is not served here).
package com.velvovik.adapters.exchange.rendering.bidding.data.bid;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public class Seatbid {
    public String seat;
    public final List<Bid> bids = new ArrayList<>();

    public static Seatbid fromJsonObject(JSONObject json) {
        Seatbid seatbid = new Seatbid();
        if (json == null) return seatbid;
        // Only seat and bid are read, while Prebid's Seatbid also keeps group and ext.
        seatbid.seat = json.has("seat") ? json.optString("seat") : null;
        JSONArray bids = json.optJSONArray("bid");
        for (int i = 0; bids != null && i < bids.length(); i++) {
            JSONObject bid = bids.optJSONObject(i);
            if (bid != null) seatbid.bids.add(Bid.fromJsonObject(bid));
        }
        return seatbid;
    }
}

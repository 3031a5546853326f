// Stand-in for the CAS.AI exchange's (Prebid-style) OpenRTB bid (the exchange is not served here).
package com.velvovik.adapters.exchange.rendering.bidding.data.bid;

import com.velvovik.adapters.exchange.rendering.models.openrtb.bidRequests.AdSettings;
import meta.BidMeta;
import org.json.JSONObject;

public class Bid {
    public String jsonString;
    public double price;
    public String adm;
    public String crid;
    /** The ad settings the bid's ext passes through, or null. */
    public AdSettings settings;
    private JSONObject meta;

    public static Bid fromJsonObject(JSONObject json) {
        Bid bid = new Bid();
        bid.jsonString = json.toString();
        bid.price = json.optDouble("price", 0);
        bid.adm = json.has("adm") ? json.optString("adm") : null;
        bid.crid = json.has("crid") ? json.optString("crid") : null;
        JSONObject ext = json.optJSONObject("ext");
        if (ext != null) {
            bid.settings = AdSettings.fromJson(ext);
            JSONObject prebid = ext.optJSONObject("prebid");
            bid.meta = prebid == null ? null : prebid.optJSONObject("meta");
        }
        return bid;
    }

    /** ext.prebid.meta, or null when the bid has none. */
    public BidMeta extractMeta() {
        if (meta == null) return null;
        return new BidMeta(meta.has("networkName") ? meta.optString("networkName") : null);
    }
}

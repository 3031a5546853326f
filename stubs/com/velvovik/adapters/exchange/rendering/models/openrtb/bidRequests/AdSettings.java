// Stand-in for the CAS.AI exchange's pass-through ad settings (the exchange is not served here): how an ad
// shows, as the bid response's ext.prebid.passthrough entry of type "prebidmobilesdk" sets it.
// null (and 0 for maxDuration and skipDelay) means unset.
package com.velvovik.adapters.exchange.rendering.models.openrtb.bidRequests;

import com.velvovik.adapters.exchange.configuration.AdUnitConfiguration;
import com.velvovik.adapters.exchange.configuration.AdUnitConfiguration.Position;
import org.json.JSONArray;
import org.json.JSONObject;

public class AdSettings {
    public int minWidth;
    public int minHeight;
    public Boolean muted;
    public Double closeButtonArea;
    public Double skipButtonArea;
    public Position closeButtonPosition;
    public Position skipButtonPosition;
    public int maxDuration;
    public int skipDelay;

    /** The settings an ext object passes through, or null when it passes none. */
    public static AdSettings fromJson(JSONObject ext) {
        JSONObject prebid = ext.optJSONObject("prebid");
        JSONArray entries = prebid == null ? null : prebid.optJSONArray("passthrough");
        for (int i = 0; entries != null && i < entries.length(); i++) {
            JSONObject entry = entries.optJSONObject(i);
            JSONObject config = entry == null ? null : entry.optJSONObject("adconfiguration");
            if (config == null || !"prebidmobilesdk".equals(entry.optString("type"))) continue;
            AdSettings settings = new AdSettings();
            if (config.has("ismuted")) settings.muted = config.optBoolean("ismuted");
            settings.maxDuration = config.optInt("maxvideoduration");
            settings.skipDelay = config.optInt("skipdelay");
            if (config.has("closebuttonarea")) settings.closeButtonArea = config.optDouble("closebuttonarea");
            if (config.has("skipbuttonarea")) settings.skipButtonArea = config.optDouble("skipbuttonarea");
            settings.closeButtonPosition = position(config.optString("closebuttonposition"));
            settings.skipButtonPosition = position(config.optString("skipbuttonposition"));
            return settings;
        }
        return null;
    }

    private static Position position(String name) {
        if (name.equals("topleft")) return Position.TOP_LEFT;
        return name.equals("topright") ? Position.TOP_RIGHT : null;
    }

    /** The bid's settings with its unset ones taken from the response's; either alone when the other is null. */
    public static AdSettings merge(AdSettings bid, AdSettings root) {
        if (bid == null || root == null) return bid == null ? root : bid;
        if (bid.muted == null) bid.muted = root.muted;
        if (bid.closeButtonArea == null) bid.closeButtonArea = root.closeButtonArea;
        if (bid.skipButtonArea == null) bid.skipButtonArea = root.skipButtonArea;
        if (bid.closeButtonPosition == null) bid.closeButtonPosition = root.closeButtonPosition;
        if (bid.skipButtonPosition == null) bid.skipButtonPosition = root.skipButtonPosition;
        if (bid.maxDuration == 0) bid.maxDuration = root.maxDuration;
        if (bid.skipDelay == 0) bid.skipDelay = root.skipDelay;
        return bid;
    }

    /** Writes the set values into the ad unit's configuration. */
    public void applyConfiguration(AdUnitConfiguration config) {
        if (muted != null) config.setMuted(muted);
        if (closeButtonArea != null) config.setCloseButtonArea(closeButtonArea);
        if (skipButtonArea != null) config.setSkipButtonArea(skipButtonArea);
        if (closeButtonPosition != null) config.setCloseButtonPosition(closeButtonPosition);
        if (skipButtonPosition != null) config.setSkipButtonPosition(skipButtonPosition);
        if (maxDuration != 0) config.setMaxDuration(maxDuration);
        if (skipDelay != 0) config.setSkipDelay(skipDelay);
    }
}

// Stand-in for the CAS.AI exchange's OpenRTB ext object (the exchange is not served here).
package com.velvovik.adapters.exchange.rendering.models.openrtb.bidRequests;

import java.util.HashMap;
import java.util.Map;

public class Ext {
    public final Map<String, Object> map = new HashMap<>();
}

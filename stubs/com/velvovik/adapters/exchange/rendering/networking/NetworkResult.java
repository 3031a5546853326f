// Stand-in for the CAS.AI exchange's network result (the exchange is not served here).
package com.velvovik.adapters.exchange.rendering.networking;

public class NetworkResult {
    public String responseString;
    /** How long the request took, in ms. */
    public long responseTime;
    public String originalUrl;
    public String contentType;
}

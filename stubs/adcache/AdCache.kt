// Stands in for the Unity Ads SCAR adapter's cache of loaded ads, keyed by placement.
package adcache

class AdCache {
    val loadedAds: MutableMap<String, Any> = HashMap()
}

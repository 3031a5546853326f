// Stands in for the Unity Ads SCAR adapter's load state: the cache, the request and the ad
// being loaded.
package loading

class LoadContext(val cache: Any?, val request: Any?, val ad: Any?)

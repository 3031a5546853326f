// Stands in for the Unity Ads SCAR adapter's load and reward listener interfaces and its ad
// request (the real code lives in unity-ads, not served here).
package ads

interface AdLoadListener {
    fun onAdLoaded()
}

interface RewardListener {
    fun onUserEarnedReward()
}

class AdRequestInfo(val key: String)

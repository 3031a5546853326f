// Stands in for the Unity Ads SCAR adapter's loaded ad and rewarded-ad wrapper (altads flavour).
package altads

import ads.RewardListener

class LoadedAd

class RewardedAdWrapper(val listener: RewardListener)

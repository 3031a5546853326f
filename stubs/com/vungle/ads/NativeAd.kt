// Stand-in for the Vungle SDK's loaded native ad (the SDK is not served here).
package com.vungle.ads

class NativeAd(
    val adTitle: String,
    val adBodyText: String,
    val adCallToActionText: String,
    val adStarRating: Double?,
    val adSponsoredText: String,
    val appIcon: String
)

// Stand-ins for the ad wrappers of another Unity Ads SCAR adapter version: the same shape as app.ads'.
package ads2

typealias BannerAdWrapper = app.ads.BannerAdWrapper
typealias InterstitialAdWrapper = app.ads.InterstitialAdWrapper
typealias RewardedAdWrapper = app.ads.RewardedAdWrapper

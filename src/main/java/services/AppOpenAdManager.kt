package services

// Holds the app-open ad once loaded; a failed load (ComponentWrapper.onAdFailedToLoad) clears it.
class AppOpenAdManager {
    var appOpenAd: Any? = null
}

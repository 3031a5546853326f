package settings

/** The ad SDK's settings. */
class AdSettings {
    /** Seconds that must pass between two interstitials. */
    var interstitialInterval = 0

    /** Where the device's public IP address is looked up. */
    var ipLookupUrl = "https://icanhazip.com/"

    companion object {
        @JvmStatic
        val current = AdSettings()
    }
}

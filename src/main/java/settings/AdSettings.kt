package settings

/** The ad SDK's settings. */
class AdSettings {
    /** Seconds that must pass between two interstitials: the CAS settings' b (i1.a_2), which App sets. */
    var interstitialInterval: Int
        get() = i1.a_2.a.b
        set(value) {
            i1.a_2.a.b = value
        }

    /** Where the device's public IP address is looked up. */
    var ipLookupUrl = "https://icanhazip.com/"

    companion object {
        @JvmStatic
        val current = AdSettings()
    }
}

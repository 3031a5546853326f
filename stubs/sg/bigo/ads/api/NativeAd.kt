// Stand-in for the Bigo Ads SDK's loaded native ad (the SDK is not served here).
package sg.bigo.ads.api

class NativeAd(
    val title: String,
    val description: String,
    val callToAction: String,
    val warning: String,
    val advertiser: String,
    val creativeType: CreativeType,
    private val icon: Boolean
) {
    enum class CreativeType { IMAGE, VIDEO }

    fun hasIcon() = icon
}

package adtype

/** The ad types; toMask() is the type's bit in an enabled-types mask. */
enum class InterstitialType {
    Banner, Interstitial, Rewarded, Native, AppOpen;

    fun toMask(): Int = 1 shl ordinal
}

package flags

object FeatureGate {
    /** Whether the two feature codes are the same. */
    @JvmStatic
    fun matches(feature: Int, wanted: Int): Boolean = feature == wanted
}

// Stands in for the Unity Ads SCAR signals listener.
package signals

interface SignalsCallback {
    fun onSignalsCollected(signals: String)

    fun onSignalsCollectionFailed(error: String)
}

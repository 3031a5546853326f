package listeners

import android.util.Log
import h1.InitListener

/** Hears when the ad manager is ready. */
class AdInitListener : InitListener {
    override fun onInitialized(config: Any?) = handleInitResult(config)

    companion object {
        fun handleInitResult(config: Any?) {
            Log.d("MYTAG", "Ad manager initialized: $config")
        }
    }
}

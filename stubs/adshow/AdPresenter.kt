// Stands in for an ad SDK's presenter holding a loaded full-screen ad.
package adshow

import android.app.Activity

interface ShowableAd {
    fun show(activity: Activity)
}

class AdPresenter(val ad: ShowableAd)

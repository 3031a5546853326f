// Stand-in for the Unity LevelPlay banner view (the SDK is not served here).
package com.unity3d.mediation.banner

import android.content.Context
import android.widget.FrameLayout

class LevelPlayBannerAdView(context: Context) : FrameLayout(context) {
    fun destroy() {
        removeAllViews()
    }
}

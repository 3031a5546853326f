// Stand-ins for the CAS.AI Vungle adapter (not served here): the native agent c_2 and its content d_2.
package com.velvovik.adapters.vungle

import android.content.Context
import com.velvovik.mediation.NativeAdContent
import com.velvovik.mediation.NativeAgent

class c_2(context: Context?, size: Int) : NativeAgent(context, size) {
    var v: com.vungle.ads.NativeAd? = null
    var w: d_2? = null
}

class d_2 : NativeAdContent()

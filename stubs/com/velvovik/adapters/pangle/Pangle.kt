// Stand-ins for the CAS.AI Pangle adapter (not served here): the native agent d_2 and its content c_2.
package com.velvovik.adapters.pangle

import android.content.Context
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.velvovik.mediation.NativeAdContent
import com.velvovik.mediation.NativeAgent

class d_2(context: Context?, size: Int) : NativeAgent(context, size)

class c_2(ad: PAGNativeAd, agent: d_2) : NativeAdContent() {
    init {
        q = ad
        a = ad.title
        b = ad.description
    }
}

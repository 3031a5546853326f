// Stand-ins for the CAS.AI Bigo adapter (not served here): the native agent e_2 and its content f_2.
package com.velvovik.adapters.bigo

import android.content.Context
import com.velvovik.mediation.NativeAdContent
import com.velvovik.mediation.NativeAgent

class e_2(context: Context?, size: Int) : NativeAgent(context, size) {
    var v: f_2? = null
}

class f_2 : NativeAdContent()

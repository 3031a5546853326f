// Stand-ins for the CAS.AI native ad agent and native ad content (the CAS SDK is not served here).
package com.velvovik.mediation

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/** A native ad agent: t the network's loaded ad, u the view made for it, size its template size. */
open class NativeAgent(val context: Context?, val size: Int) : f_2() {
    var t: Any? = null
    var u: View? = null
}

/** A native ad's texts and icon, read from the network's ad object q. */
open class NativeAdContent {
    var q: Any? = null
    var a: String? = null // title
    var b: String? = null // body
    var c: String? = null // call to action
    var d: Drawable? = null // icon
    var e: Uri? = null // icon address
    var h: Double? = null // star rating
    var i: String? = null // advertiser or sponsor
    var l = false // video
    var p = 0 // choices corner

    /** Makes the ad's view: its texts one under the other; none without the agent's context. */
    fun d(agent: NativeAgent, size: Int): View? {
        val context = agent.context ?: return null
        val view = LinearLayout(context)
        view.orientation = LinearLayout.VERTICAL
        view.minimumWidth = size
        for (text in listOf(a, b, i, c)) {
            if (text != null) view.addView(TextView(context).apply { this.text = text })
        }
        return view
    }
}

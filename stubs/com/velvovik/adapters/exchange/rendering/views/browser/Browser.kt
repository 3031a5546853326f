// Stand-ins for the CAS.AI exchange's in-app browser (the exchange is not served here): the activity with
// its web view b, and its controls d_2 (back button c, forward button d, events listener k).
package com.velvovik.adapters.exchange.rendering.views.browser

import android.app.Activity
import android.view.View
import android.webkit.WebView

class AdBrowserActivity : Activity() {
    @JvmField var b: WebView? = null
}

class d_2(@JvmField val c: View, @JvmField val d: View) {
    @JvmField var k: Listener? = null

    /** c: the browser the controls steer. */
    class Listener(@JvmField val c: Any?)
}

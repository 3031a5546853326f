// Stand-ins for InMobi SDK internals (the SDK is not served here): each static hook counts its runs;
// d3_2's pre-draw hook lets the frame draw.
package com.inmobi.media

import org.json.JSONObject

open class Hooked {
    var runs = 0
}

class Ca : Hooked() { companion object { fun a(x: Ca) { x.runs++ } } }

class I6_2 : Hooked() { companion object { fun a(x: I6_2) { x.runs++ } } }

class Ic : Hooked() { companion object { fun a(x: Ic) { x.runs++ } } }

class J2_2 : Hooked() { companion object { fun a(x: J2_2) { x.runs++ } } }

class K1_2 : Hooked() { companion object { fun a(x: K1_2) { x.runs++ } } }

class N_2 : Hooked() { companion object { fun a(x: N_2) { x.runs++ } } }

class d3_2 : Hooked() { companion object { fun a(x: d3_2): Boolean { x.runs++; return true } } }

object K9 {
    /** The last config handed over. */
    var last: JSONObject? = null

    fun b(config: JSONObject) {
        last = config
    }
}

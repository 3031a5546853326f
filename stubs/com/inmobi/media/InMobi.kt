// Stand-ins for InMobi SDK internals (the SDK is not served here): plain hooks with nothing to do
// without the SDK; d3_2's pre-draw hook lets the frame draw.
package com.inmobi.media

import org.json.JSONObject

class Ca { companion object { fun a(x: Ca) {} } }

class I6_2 { companion object { fun a(x: I6_2) {} } }

class Ic { companion object { fun a(x: Ic) {} } }

class J2_2 { companion object { fun a(x: J2_2) {} } }

class K1_2 { companion object { fun a(x: K1_2) {} } }

class N_2 { companion object { fun a(x: N_2) {} } }

class d3_2 { companion object { fun a(x: d3_2): Boolean = true } }

object K9 {
    fun b(config: JSONObject) {}
}

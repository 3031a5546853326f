// Stand-ins for CAS.AI SDK services (the CAS SDK is not served here): the resume tracker c_2, the public
// IP finder l_2 and the init provider.
package com.velvovik.internal.services

import android.app.Application

/** c: a resume waits to be handled; b: when the last one was. */
class c_2 {
    @JvmField var c = false
    @JvmField var b = 0L
}

/** The device's public addresses: j IPv4, k IPv6. */
class l_2 {
    @JvmField var j: String? = null
    @JvmField var k: String? = null
}

class CASInitProvider {
    companion object {
        /** The application the provider started with. */
        @JvmField var b: Application? = null
    }
}

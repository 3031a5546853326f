// Stand-ins for CAS.AI SDK services (the CAS SDK is not served here): the on-screen activity d_2, the
// resume tracker c_2, the public IP finder l_2 and the init provider.
package com.velvovik.internal.services

import android.app.Activity
import android.app.Application
import java.lang.ref.WeakReference

class d_2 {
    private var activity: WeakReference<Activity>? = null

    fun set(activity: Activity?) {
        this.activity = activity?.let { WeakReference(it) }
    }

    fun a(): Activity? = activity?.get()
}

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

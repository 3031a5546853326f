// Stand-in for the CAS.AI exchange's MRAID original-URL listener (the exchange is not served here).
package com.velvovik.adapters.exchange.rendering.mraid.methods.network

interface OriginalUrlListener {
    fun onSuccess(url: String?, contentType: String?)
    fun onFailed()
}

// Stand-in for the CAS.AI exchange's network response handler (the exchange is not served here).
package com.velvovik.adapters.exchange.rendering.networking

interface ResponseHandler {
    fun onResponse(result: NetworkResult?)
    fun onFailure(exception: Exception)
    fun onFailure(result: String?)
}

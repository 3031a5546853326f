// Stand-in for the CAS.AI exchange's ad content (VAST) loader (the exchange is not served here): it keeps
// the content a request brought, or why it failed.
package com.velvovik.adapters.exchange.rendering.loading

class ContentLoader {
    var content: String? = null
    var error: String? = null

    fun onResponse(body: String?) {
        content = body
    }

    companion object {
        @JvmStatic
        fun onFailure(loader: ContentLoader, message: String?) {
            loader.error = message
        }
    }
}

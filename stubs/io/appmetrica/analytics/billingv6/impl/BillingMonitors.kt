// Stands in for AppMetrica's billing monitors (not served): each keeps the last billing answer
// it got (the purchase history, the product details) for reporting.
package io.appmetrica.analytics.billingv6.impl

import com.android.billingclient.api.BillingResult

open class p_2 {
    var lastResult: BillingResult? = null
    var history: List<Any>? = null

    fun onPurchaseHistoryResponse(result: BillingResult, records: List<Any>?) {
        lastResult = result
        history = records
    }
}

open class k_2 {
    var lastResult: BillingResult? = null
    var details: List<Any> = emptyList()

    fun onProductDetailsResponse(result: BillingResult, products: List<Any>) {
        lastResult = result
        details = products
    }
}

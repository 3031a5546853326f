// Stand-in for the CAS.AI bid result (the CAS SDK is not served here): a won bid as the mediation keeps it.
package com.velvovik.mediation.bidding

import org.json.JSONObject

class b_2(
    val bid: JSONObject,
    val network: String,
    val bidId: String?,
    val currency: String?,
    val price: Double,
    val adm: String?
)

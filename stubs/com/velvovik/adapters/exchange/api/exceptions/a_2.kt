// Stand-in for the CAS.AI exchange's ad exception (the exchange is not served here).
package com.velvovik.adapters.exchange.api.exceptions

class a_2(type: String, message: String) : Exception("$type: $message")

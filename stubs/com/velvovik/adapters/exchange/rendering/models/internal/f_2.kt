// Stand-in for the CAS.AI exchange's exposure change (the exchange is not served here).
package com.velvovik.adapters.exchange.rendering.models.internal

import com.velvovik.adapters.exchange.rendering.utils.exposure.a_2

class f_2(val exposure: a_2, val isExposed: Boolean, val becameExposed: Boolean)

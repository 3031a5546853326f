// Stands in for DivKit's "border is constantly empty" check, which the shrinker placed under
// this billing class name: no radius, no stroke, no shadow and hasShadow constantly false.
package com.android.billingclient.api

import model.BorderSpec

object m_2 {
    @JvmStatic
    fun G0(border: BorderSpec): Boolean =
        border.cornerRadius == null && border.stroke == null && border.shadow == null && !border.hasShadow.value
}

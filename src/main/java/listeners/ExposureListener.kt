/*
 * A single-method callback, usable as a lambda, for exposure changes.
 */
package listeners

import com.velvovik.adapters.exchange.rendering.models.internal.f_2

fun interface ExposureListener {
    fun onExposureChanged(change: f_2)
}

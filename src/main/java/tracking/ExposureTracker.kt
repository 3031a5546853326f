package tracking

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import com.applovin.mediation.nativeAds.adPlacer.a_2
import com.velvovik.adapters.exchange.rendering.models.PreDrawDispatcher
import com.velvovik.adapters.exchange.rendering.utils.helpers.d_2
import listeners.ExposureListener
import java.lang.ref.WeakReference

/**
 * Tracks how much of a view is exposed: once started, the first pre-draw pass schedules a tick
 * (a_2 kind 3) that measures every target and reports to listener, and ticks again every 200 ms
 * until each target has reported its exposure (or for ever when forced).
 */
class ExposureTracker(view: View, val targets: ArrayList<d_2>, var listener: ExposureListener?) {

    val viewRef = WeakReference(view)
    var forced = false
    /** A tick is posted. */
    var pending = false
    val handler = Handler(Looper.getMainLooper())
    val runnable = a_2(this, 3)
    private val preDraw = PreDrawDispatcher(this, 0)
    private var observer: ViewTreeObserver? = null

    fun start() {
        val view = viewRef.get() ?: return
        observer = view.viewTreeObserver.also { it.addOnPreDrawListener(preDraw) }
    }

    fun reset() {
        handler.removeCallbacksAndMessages(null)
        pending = false
        observer?.takeIf { it.isAlive }?.removeOnPreDrawListener(preDraw)
        observer = null
    }
}

package textfit

import com.velvovik.adapters.exchange.rendering.models.PreDrawDispatcher
import widget.LineLimitedTextView

/** Fits a text view's max lines to its height before it draws (PreDrawDispatcher kind 4). */
class LineFitter(val textView: LineLimitedTextView) {
    var enabled = true
    var preDrawListener: PreDrawDispatcher? = null

    fun attach() {
        if (enabled && preDrawListener == null) {
            preDrawListener = PreDrawDispatcher(this, 4).also { textView.viewTreeObserver.addOnPreDrawListener(it) }
        }
    }

    fun detach() {
        preDrawListener?.let { textView.viewTreeObserver.removeOnPreDrawListener(it) }
        preDrawListener = null
    }
}

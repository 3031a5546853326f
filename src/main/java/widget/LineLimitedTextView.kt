package widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import textfit.CallbackFlowable

/** A TextView that shows only the lines that fit its height while it is on screen. */
class LineLimitedTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs) {

    val lineFitter = CallbackFlowable(this)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lineFitter.attach()
    }

    override fun onDetachedFromWindow() {
        lineFitter.detach()
        super.onDetachedFromWindow()
    }
}

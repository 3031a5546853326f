package widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView
import textfit.LineFitter

/** A TextView that shows only the lines that fit its height while it is on screen, the last one ellipsized. */
class LineLimitedTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs) {

    val lineFitter = LineFitter(this)

    init {
        ellipsize = TextUtils.TruncateAt.END
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lineFitter.attach()
    }

    override fun onDetachedFromWindow() {
        lineFitter.detach()
        super.onDetachedFromWindow()
    }
}

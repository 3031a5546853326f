package textutil

import android.widget.TextView

object TextLayoutUtils {
    /** The height the first lines of the text take; all of it when lines is not a count of its lines; 0 before layout. */
    @JvmStatic
    fun heightForLines(view: TextView, lines: Int): Int {
        val layout = view.layout ?: return 0
        if (lines <= 0 || lines > layout.lineCount) return layout.height
        return layout.getLineTop(lines) - layout.getLineTop(0)
    }
}

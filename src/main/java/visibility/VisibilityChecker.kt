package visibility

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import java.lang.ref.WeakReference

/**
 * Measures what can be seen of a view (viewRef): visibleRect, in the view's own coordinates, is
 * clipped by its ancestors, and obstructions collects what later-drawn siblings cover of it.
 */
class VisibilityChecker {

    var viewRef: WeakReference<View>? = null
    var visibleRect = Rect()
    val obstructions = ArrayList<Rect>()

    /**
     * Walks up from child's parent: false when an ancestor is hidden or clips the view away. Each
     * clipping ancestor cuts visibleRect to its bounds; each visible sibling drawn after the branch
     * (a ViewGroup only with a background) that covers part of it is an obstruction.
     */
    fun visitParent(parent: ViewGroup?, child: View): Boolean {
        if (parent == null) return true
        val view = viewRef?.get() ?: return false
        if (parent.visibility != View.VISIBLE || parent.alpha == 0f) return false
        if (parent.clipChildren && !visibleRect.intersect(boundsIn(parent, view))) return false
        for (i in parent.indexOfChild(child) + 1 until parent.childCount) {
            val sibling = parent.getChildAt(i)
            if (sibling.visibility != View.VISIBLE || sibling.alpha == 0f) continue
            if (sibling is ViewGroup && sibling.background == null) continue
            val covered = boundsIn(sibling, view)
            if (covered.intersect(visibleRect)) obstructions.add(covered)
        }
        return visitParent(parent.parent as? ViewGroup, parent)
    }

    /** other's bounds in view's drawing coordinates. */
    private fun boundsIn(other: View, view: View): Rect {
        val at = IntArray(2)
        val origin = IntArray(2)
        other.getLocationInWindow(at)
        view.getLocationInWindow(origin)
        val left = at[0] - origin[0] + view.scrollX
        val top = at[1] - origin[1] + view.scrollY
        return Rect(left, top, left + other.width, top + other.height)
    }

    companion object {
        /**
         * Cuts [cut] out of src's rects from index [first] on and adds what is left to dst: a rect it
         * misses whole, one it covers not at all, else up to four pieces around it.
         */
        @JvmStatic
        fun subtract(cut: Rect, src: List<Rect>, dst: MutableList<Rect>, first: Int) {
            for (i in first until src.size) {
                val r = src[i]
                if (!Rect.intersects(r, cut)) {
                    dst.add(r)
                    continue
                }
                val top = maxOf(r.top, cut.top)
                val bottom = minOf(r.bottom, cut.bottom)
                for (piece in arrayOf(
                    Rect(r.left, r.top, r.right, top),
                    Rect(r.left, bottom, r.right, r.bottom),
                    Rect(r.left, top, cut.left, bottom),
                    Rect(cut.right, top, r.right, bottom)
                )) {
                    if (!piece.isEmpty) dst.add(piece)
                }
            }
        }
    }
}

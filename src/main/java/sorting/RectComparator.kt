package sorting

import android.graphics.Rect

/** Orders rects by area, largest first. kind tells the comparisons apart; 16 is by area. */
class RectComparator(val kind: Int) : Comparator<Rect> {
    override fun compare(a: Rect, b: Rect): Int = Integer.compare(b.width() * b.height(), a.width() * a.height())
}

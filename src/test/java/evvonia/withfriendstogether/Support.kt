package evvonia.withfriendstogether

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

fun View.touch(action: Int, x: Float, y: Float) {
    val t = SystemClock.uptimeMillis()
    dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
}

fun View.stroke(x1: Float, y1: Float, x2: Float, y2: Float) {
    touch(MotionEvent.ACTION_DOWN, x1, y1)
    for (i in 1..4) touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 4, y1 + (y2 - y1) * i / 4)
    touch(MotionEvent.ACTION_UP, x2, y2)
}

/** Runs the main looper until the condition holds (background threads and the broker may take a while). */
fun waitFor(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 15000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }
}

fun Toolbar.navigateUp() = (0 until childCount).map { getChildAt(it) }.first { it is ImageButton }.performClick()

fun Activity.nextStarted(): String? = shadowOf(this).nextStartedActivity?.component?.className

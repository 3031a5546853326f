/*
 * Runs ExposureTracker on a real view tree in a Robolectric activity, with a 100x100 target at
 * (50, 200) and optional red covers laid over it; every f_2 the tracker reports is appended to
 * changes. Time moves only when the paused main looper is advanced, so the tests can pin down when
 * ticks fire, how covered area is counted and when reporting stops.
 */
package tracking

import android.app.Activity
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.velvovik.adapters.exchange.rendering.models.internal.f_2
import com.velvovik.adapters.exchange.rendering.utils.helpers.d_2
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ExposureTrackerTest {
    private val changes = ArrayList<f_2>()
    private val controller = Robolectric.buildActivity(Activity::class.java).setup()
    private val activity: Activity = controller.get()
    private val target = View(activity)

    /** target: 100x100 at (50, 200) over a background view; covers: left, top, width, height within it */
    private fun show(vararg covers: IntArray): ExposureTracker {
        val root = FrameLayout(activity)
        root.addView(View(activity).apply { setBackgroundColor(Color.GRAY) }, FrameLayout.LayoutParams(400, 400)) // drawn before: no cover
        root.addView(target, FrameLayout.LayoutParams(100, 100).apply { leftMargin = 50; topMargin = 200 })
        for (c in covers) {
            val cover = View(activity).apply { setBackgroundColor(Color.RED) }
            // Cover offsets are relative to the target, so (0, 0, 100, 50) hides its top half.
            root.addView(cover, FrameLayout.LayoutParams(c[2], c[3]).apply { leftMargin = 50 + c[0]; topMargin = 200 + c[1] })
        }
        activity.setContentView(root)
        controller.windowFocusChanged(true)
        // Runs the main-looper work already queued, so the tree is laid out before the tracker
        // starts.
        idle(0)
        return ExposureTracker(target, arrayListOf(d_2("t", d_2.Options(1000, 1000))), { changes += it }).apply { start() }
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun exposedShareTicksEvery200msUntilExposedOnce() {
        show(intArrayOf(0, 0, 100, 50))
        target.viewTreeObserver.dispatchOnPreDraw()
        // A second pre-draw while a tick is pending must not schedule another, so exactly one
        // report follows at 200 ms.
        target.viewTreeObserver.dispatchOnPreDraw()
        idle(199)
        assertEquals(0, changes.size)
        idle(1)
        assertEquals(0.5f, changes.single().exposure.a, 0.001f)
        assertTrue(changes[0].isExposed)
        idle(1000)
        // Ticks come at 200, 400 … 1200 ms, and only the sixth, 1000 ms after the first, reports
        // becameExposed.
        assertEquals(listOf(false, false, false, false, false, true), changes.map { it.becameExposed })
        idle(1000)
        // No tick follows the one that reported exposure.
        assertEquals(6, changes.size)
    }

    @Test
    fun hiddenTimeDoesNotCountTowardsExposure() {
        show()
        target.viewTreeObserver.dispatchOnPreDraw()
        idle(600)
        target.visibility = View.INVISIBLE
        idle(1000)
        target.visibility = View.VISIBLE
        idle(400) // seen 600 ms, then 400 ms: neither reaches the 1000 ms
        // Because 600 + 400 would already reach 1000 ms, this shows that visible time is not
        // summed across the hidden gap.
        assertTrue(changes.none { it.becameExposed })
        idle(800)
        assertTrue(changes.last().becameExposed)
    }

    @Test
    fun overlappingObstructionsCountOnceAndAGoneViewResets() {
        val tracker = show(intArrayOf(10, 10, 40, 40), intArrayOf(30, 30, 40, 40))
        target.viewTreeObserver.dispatchOnPreDraw()
        idle(200)
        // two 40x40 covers overlapping by 20x20: 1600 + 1600 - 400 = 2800 of 10000 hidden
        assertEquals(0.72f, changes[0].exposure.a, 0.001f)
        // The areas in exposure.c must add up to 2800, not 1600 + 1600 = 3200, so the rects it
        // holds do not overlap each other.
        assertEquals(2800, changes[0].exposure.c!!.sumOf { it.width() * it.height() })
        tracker.viewRef.clear() // the view is gone: the next tick resets the tracker
        idle(200)
        // The tick after the clear adds no report, and a later pre-draw does not set pending
        // again.
        assertEquals(1, changes.size)
        assertFalse(tracker.pending)
        target.viewTreeObserver.dispatchOnPreDraw()
        assertFalse(tracker.pending)
    }
}

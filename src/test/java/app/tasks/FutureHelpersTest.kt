package app.tasks

import android.content.Context
import android.widget.FrameLayout
import com.google.common.util.concurrent.SettableFuture
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import scrolling.ScrollStateView

@RunWith(RobolectricTestRunner::class)
class FutureHelpersTest {
    @Test
    fun getUninterruptiblyNeedsADoneFutureAndRestoresTheInterrupt() {
        assertThrows(IllegalStateException::class.java) { getUninterruptibly(SettableFuture.create<Any>()) }
        Thread.currentThread().interrupt()
        assertEquals("v", getUninterruptibly(SettableFuture.create<Any>().apply { set("v") }))
        assertTrue(Thread.interrupted())
    }

    private class Scroller(context: Context, val scrolling: Boolean) : FrameLayout(context), ScrollStateView {
        override fun isScrolling() = scrolling
    }

    @Test
    fun nestedScrollIsFoundUpAChainOfScrollStateViews() {
        val context = RuntimeEnvironment.getApplication()
        val outer = Scroller(context, true)
        val inner = Scroller(context, false).also { outer.addView(it) }
        val plain = FrameLayout(context).also { outer.addView(it) }
        val cutOff = Scroller(context, false).also { plain.addView(it) }
        assertTrue(isInsideNestedScroll(inner))
        assertFalse(isInsideNestedScroll(cutOff))
        assertFalse(isInsideNestedScroll(plain))
    }
}

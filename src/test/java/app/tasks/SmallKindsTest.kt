/*
 * Runs PendingTask with a range of first arguments and checks the side effect of each:
 * accessibility focus, drag settling, signal delivery, camera preview setup, billing fallbacks,
 * future cancellation, opening a test suite, forwarding to consumers, web views and lists, and a
 * version lookup followed by a posted action. Each test builds its targets, runs one or more tasks
 * and asserts on what the targets recorded. Idling the main looper drives the tests whose work is
 * posted or delayed.
 */
package app.tasks

import adshow.*
import ads.AdsManager
import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.*
import android.view.*
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.provider.FontsContractCompat.FontRequestCallback
import androidx.core.util.Consumer
import camera.*
import com.android.billingclient.api.*
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.behavior.viewDragHelper
import com.google.common.util.concurrent.*
import com.velvovik.internal.services.*
import ignite.*
import igniteinfo.ServiceVersion
import io.appmetrica.analytics.billingv6.impl.*
import java.lang.ref.WeakReference
import java.time.Duration
import lists.ListHolder
import model.PairHolder
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import signals.SignalsCallback
import textstyle.TypefaceRequest
import ui.MainThreadAction

@RunWith(RobolectricTestRunner::class)
class SmallKindsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private fun activity() = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Runs main-looper tasks due within the given seconds, so delayed retries and posted actions
     * take place.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Records sent accessibility events and performed actions as plain ints, in order.
     */
    private class A11yView(context: Context) : View(context) {
        val events = mutableListOf<Int>()
        override fun sendAccessibilityEvent(eventType: Int) { events += eventType }
        override fun performAccessibilityAction(action: Int, arguments: Bundle?) = true.also { events += action }
    }

    @Test
    fun a11yFocusOnViewOrFramesFirstChild() {
        val child = A11yView(context)
        val alone = A11yView(context)
        // The frame has two children, and only the first receives the focus sequence.
        PendingTask(4, FrameLayout(context).apply { addView(child); addView(A11yView(context)) }, null).run()
        PendingTask(4, alone, null).run()
        assertEquals(listOf(8, 64, 32768), child.events)
        // A view on its own receives the same sequence.
        assertEquals(child.events, alone.events)
    }

    @Test
    fun swipeSettlingReposts() {
        val activity = activity()
        val parent = CoordinatorLayout(activity)
        val child = View(activity)
        parent.addView(child, CoordinatorLayout.LayoutParams(100, 100))
        // The parent is 400 wide and the child 100, so a slide to left 300 fits.
        activity.setContentView(parent, ViewGroup.LayoutParams(400, 100))
        idle()
        val behavior = SwipeDismissBehavior<View>()
        val t = SystemClock.uptimeMillis()
        // Intercepting a down event makes the behavior create its drag helper.
        behavior.onInterceptTouchEvent(parent, child, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        assertTrue(behavior.viewDragHelper!!.smoothSlideViewTo(child, 300, 0))
        // The task keeps settling and reposts itself; after two seconds of looper time the child
        // rests at 300.
        PendingTask(behavior, child, false).run()
        idle(2)
        assertEquals(300, child.left)
    }

    @Test
    fun signalsJsonEmptyOrError() {
        val got = mutableListOf<String>()
        val callback = object : SignalsCallback {
            override fun onSignalsCollected(signals: String) { got += "ok:$signals" }
            override fun onSignalsCollectionFailed(error: String) { got += "error:$error" }
        }
        // A non-empty map is sent as JSON even when an error is set; an empty map with no error
        // gives an empty success; an empty map with an error reports the error.
        for ((map, error) in listOf(mapOf("a" to "1") to "late", emptyMap<String, String>() to null, emptyMap<String, String>() to "none")) {
            PendingTask(14, callback, PairHolder(21, false).apply { first = HashMap(map); second = error }).run()
        }
        assertEquals(listOf("ok:{\"a\":\"1\"}", "ok:", "error:none"), got)
    }

    @Test
    fun previewSettingsOnlyWhilePreviewing() {
        val size = PreviewSize(640, 480)
        val controller = CameraController(CameraPreviewView()).apply { flashEnabled = true }
        // While not previewing, the task leaves the view untouched.
        PendingTask(15, size, controller).run()
        assertNull(controller.cameraView.previewSize)
        controller.isPreviewing = true
        PendingTask(15, size, controller).run()
        val view = controller.cameraView
        // Once previewing, it sets the size, enables autofocus, copies the flash flag and starts
        // the preview once.
        assertEquals(listOf(size, true, true, 1), listOf(view.previewSize, view.autoFocusEnabled, view.flashEnabled, controller.previewStarts))
    }

    @Test
    fun billingFallbacksAndTimeoutCancel() {
        var purchases: Any? = null
        PendingTask(18, b_2(), i { result, list -> purchases = result to list }).run()
        val history = p_2().also { PendingTask(20, b_2(), it).run() }
        val details = k_2().also { PendingTask(21, b_2(), it).run() }
        assertEquals(x_2.h to emptyList<Any>(), purchases)
        // All three callbacks get x_2.h as the result; purchases and details get empty lists,
        // while history gets null.
        assertEquals(listOf(x_2.h, null, x_2.h, emptyList<Any>()), listOf(history.lastResult, history.history, details.lastResult, details.details))

        var followUps = 0
        val pending = SettableFuture.create<Any>()
        PendingTask(19, pending, Runnable { followUps++ }).run()
        PendingTask(19, Futures.immediateFuture(1), Runnable { followUps++ }).run()
        // After both runs the pending future is cancelled, and only one of the two follow-ups has
        // run.
        assertTrue(pending.isCancelled && followUps == 1)
    }

    object Suite {
        val opened = mutableListOf<Activity>()
        @JvmStatic fun open(activity: Activity, manager: AdsManager) { opened += activity }
    }

    @Test
    fun testSuiteRetriesWithoutActivity() {
        var current: Activity? = null
        val tracker = n_2.h
        // Replaced with an object whose a() returns `current`, and restored in finally.
        n_2.h = object : d_2() { override fun a() = current }
        try {
            PendingTask(23, AdsManager {}, Suite::class.java).run()
            // With no activity available, the suite is not opened at once.
            assertTrue(Suite.opened.isEmpty())
            current = activity()
            idle(1)
            // One second of looper time lets the retry run, and now it finds the activity.
            assertEquals(listOf(current), Suite.opened)
        } finally {
            n_2.h = tracker
        }
    }

    @Test
    fun forwardsToTypefaceConsumerWebViewAdAndList() {
        val got = mutableListOf<Any?>()
        val activity = activity()
        val webView = WebView(context)
        PendingTask(8, TypefaceRequest(object : FontRequestCallback() { override fun onTypefaceRetrieved(t: Typeface) { got += t } }), Typeface.DEFAULT_BOLD).run()
        PendingTask(9, Consumer<Any?> { got += it }, "x").run()
        PendingTask(24, activity, AdPresenter(object : ShowableAd { override fun show(activity: Activity) { got += activity } })).run()
        val holder = ListHolder(arrayListOf(1, 2)).also { PendingTask(25, null, it).run() }
        PendingTask(webView, "javascript:go()").run()
        // An empty WeakReference runs without error and loads nothing.
        PendingTask(22, WeakReference<WebView>(null), "javascript:lost()").run()
        // The typeface, the consumer's value and the activity the ad was shown on arrive in that
        // order.
        assertEquals(listOf(Typeface.DEFAULT_BOLD, "x", activity), got)
        // The list holder is emptied.
        assertTrue(holder.items.isEmpty())
        assertEquals("javascript:go()", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun igniteVersionThenActionPosted() {
        fun resolve(available: Boolean, answer: () -> String): List<ServiceVersion?> {
            // The lambda decides whether the service counts as available.
            val auth = IgniteAuthentication(object : IgniteService { override fun version() = answer() }) { available }
            var seen: ServiceVersion? = null
            // The action reads serviceVersion, so it shows what was stored before it ran.
            PendingTask(26, MainThreadAction { seen = auth.serviceVersion }, auth).run()
            // The action is posted, so idling the main looper runs it.
            idle()
            return listOf(auth.serviceVersion, seen)
        }
        val none = ServiceVersion(false, "")
        // A JSON reply with a version stores ServiceVersion(true, "2.1"), and the action sees the
        // same value.
        assertEquals(List(2) { ServiceVersion(true, "2.1") }, resolve(true) { "{\"version\":\"2.1\"}" })
        // A throwing service or an unavailable one stores `none` instead, and the action still
        // runs.
        assertEquals(listOf(none, none), resolve(true) { error("down") })
        assertEquals(listOf(none, none), resolve(false) { "{\"version\":\"2.1\"}" })
    }
}

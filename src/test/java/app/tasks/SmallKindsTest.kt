package app.tasks

import adshow.AdPresenter
import adshow.ShowableAd
import ads.AdsManager
import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.provider.FontsContractCompat
import androidx.core.util.Consumer
import camera.CameraController
import camera.CameraPreviewView
import camera.PreviewSize
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.b_2
import com.android.billingclient.api.i
import com.android.billingclient.api.x_2
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.behavior.a
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.SettableFuture
import com.velvovik.internal.services.d_2
import com.velvovik.internal.services.n_2
import ignite.IgniteAuthentication
import ignite.IgniteService
import igniteinfo.ServiceVersion
import io.appmetrica.analytics.billingv6.impl.k_2
import io.appmetrica.analytics.billingv6.impl.p_2
import java.lang.ref.WeakReference
import java.time.Duration
import lists.ListHolder
import model.PairHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import signals.SignalsCallback
import textstyle.TypefaceRequest
import ui.MainThreadAction

@RunWith(RobolectricTestRunner::class)
class SmallKindsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private class A11yView(context: Context) : View(context) {
        val events = mutableListOf<Int>()
        override fun sendAccessibilityEvent(eventType: Int) { events += eventType }
        override fun performAccessibilityAction(action: Int, arguments: Bundle?) = true.also { events += action }
    }

    @Test
    fun accessibilityFocusGoesToTheViewOrAFrameLayoutsFirstChild() {
        val child = A11yView(context)
        val frame = FrameLayout(context).apply { addView(child); addView(A11yView(context)) }
        val alone = A11yView(context)
        PendingTask(4, frame, null).run()
        PendingTask(4, alone, null).run()
        assertEquals(listOf(8, 64, 32768), child.events)
        assertEquals(listOf(8, 64, 32768), alone.events)
    }

    @Test
    fun typefaceAndValueReachTheirCallbacks() {
        var typeface: Typeface? = null
        val callback = object : FontsContractCompat.FontRequestCallback() {
            override fun onTypefaceRetrieved(t: Typeface) { typeface = t }
        }
        PendingTask(8, TypefaceRequest(null), Typeface.MONOSPACE).run()
        PendingTask(8, TypefaceRequest(callback), Typeface.DEFAULT_BOLD).run()
        assertSame(Typeface.DEFAULT_BOLD, typeface)
        var consumed: Any? = null
        PendingTask(9, Consumer<Any?> { consumed = it }, "x").run()
        assertEquals("x", consumed)
    }

    @Test
    fun swipeDismissSettlingRepostsUntilSettled() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val parent = CoordinatorLayout(activity)
        val child = View(activity)
        parent.addView(child, CoordinatorLayout.LayoutParams(100, 100))
        activity.setContentView(parent, ViewGroup.LayoutParams(400, 100))
        idle()
        val behavior = SwipeDismissBehavior<View>()
        val t = SystemClock.uptimeMillis()
        behavior.onInterceptTouchEvent(parent, child, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        assertTrue(behavior.a!!.smoothSlideViewTo(child, 300, 0))
        PendingTask(behavior, child, false).run()
        idle(2)
        assertEquals(300, child.left)
    }

    @Test
    fun signalsAnswerJsonEmptyOrError() {
        val got = mutableListOf<String>()
        val callback = object : SignalsCallback {
            override fun onSignalsCollected(signals: String) { got += "ok:$signals" }
            override fun onSignalsCollectionFailed(error: String) { got += "error:$error" }
        }
        fun pair(map: Map<String, String>, error: String?) = PairHolder(21, false).apply { first = HashMap(map); second = error }
        PendingTask(14, callback, pair(mapOf("a" to "1"), "late")).run()
        PendingTask(14, callback, pair(emptyMap(), null)).run()
        PendingTask(14, callback, pair(emptyMap(), "none")).run()
        assertEquals(listOf("ok:{\"a\":\"1\"}", "ok:", "error:none"), got)
    }

    @Test
    fun previewSettingsApplyOnlyWhilePreviewing() {
        val size = PreviewSize(640, 480)
        val controller = CameraController(CameraPreviewView()).apply { flashEnabled = true }
        PendingTask(15, size, controller).run()
        assertNull(controller.cameraView.previewSize)
        controller.isPreviewing = true
        PendingTask(15, size, controller).run()
        assertSame(size, controller.cameraView.previewSize)
        assertTrue(controller.cameraView.autoFocusEnabled && controller.cameraView.flashEnabled)
        assertEquals(1, controller.previewStarts)
    }

    @Test
    fun billingFallbacksAnswerTheTimeoutWithNothing() {
        val client = b_2()
        var purchases: Pair<BillingResult, List<Any>>? = null
        PendingTask(18, client, i { result, list -> purchases = result to list }).run()
        val history = p_2().also { PendingTask(20, client, it).run() }
        val details = k_2().also { PendingTask(21, client, it).run() }
        assertSame(x_2.h, purchases!!.first)
        assertTrue(purchases!!.second.isEmpty())
        assertSame(x_2.h, history.lastResult)
        assertNull(history.history)
        assertSame(x_2.h, details.lastResult)
        assertTrue(details.details.isEmpty())
    }

    @Test
    fun onlyAPendingFutureIsCancelledWithItsFollowUp() {
        var followUps = 0
        val pending = SettableFuture.create<Any>()
        PendingTask(19, pending, Runnable { followUps++ }).run()
        PendingTask(19, Futures.immediateFuture(1), Runnable { followUps++ }).run()
        PendingTask(19, SettableFuture.create<Any>(), null).run()
        assertTrue(pending.isCancelled)
        assertEquals(1, followUps)
    }

    @Test
    fun webViewScriptRunsThroughTheWeakReference() {
        val webView = WebView(context)
        PendingTask(webView, "javascript:go()").run()
        PendingTask(22, WeakReference<WebView>(null), "javascript:lost()").run()
        assertEquals("javascript:go()", shadowOf(webView).lastLoadedUrl)
    }

    object Suite {
        val opened = mutableListOf<Activity>()

        @JvmStatic
        fun open(activity: Activity, manager: AdsManager) { opened += activity }
    }

    @Test
    fun testSuiteOpenerRetriesUntilAnActivityIsThere() {
        var current: Activity? = null
        val tracker = n_2.h
        n_2.h = object : d_2() { override fun a() = current }
        try {
            PendingTask(23, object : AdsManager {}, Suite::class.java).run()
            assertTrue(Suite.opened.isEmpty())
            current = Robolectric.buildActivity(Activity::class.java).setup().get()
            idle(1)
            assertEquals(listOf(current), Suite.opened)
        } finally {
            n_2.h = tracker
        }
    }

    @Test
    fun adIsShownAndListCleared() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val shown = mutableListOf<Activity>()
        PendingTask(24, activity, AdPresenter(object : ShowableAd { override fun show(activity: Activity) { shown += activity } })).run()
        val holder = ListHolder(arrayListOf(1, 2))
        PendingTask(25, null, holder).run()
        assertEquals(listOf(activity), shown)
        assertTrue(holder.items.isEmpty())
    }

    @Test
    fun igniteVersionIsResolvedOrEmptyThenTheActionPosted() {
        fun resolve(available: Boolean, answer: () -> String): Pair<ServiceVersion?, ServiceVersion?> {
            val auth = IgniteAuthentication(object : IgniteService { override fun version() = answer() }) { available }
            var seen: ServiceVersion? = null
            PendingTask(26, MainThreadAction { seen = auth.serviceVersion }, auth).run()
            idle()
            return auth.serviceVersion to seen
        }
        val resolved = resolve(true) { "{\"version\":\"2.1\"}" }
        assertEquals(ServiceVersion(true, "2.1"), resolved.first)
        assertEquals(resolved.first, resolved.second)
        assertEquals(ServiceVersion(false, ""), resolve(true) { throw IllegalStateException("down") }.first)
        assertEquals(ServiceVersion(false, ""), resolve(false) { "{\"version\":\"2.1\"}" }.first)
        assertFalse(resolve(true) { "{}" }.first!!.resolved)
    }
}

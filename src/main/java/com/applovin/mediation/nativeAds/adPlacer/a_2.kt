/*
 * Packs a branch number and one target object into a Runnable, so that many unrelated jobs can be
 * posted through one class: binding native ad data to views for several ad networks, measuring how
 * much of a view is exposed, refreshing browser buttons, showing a close icon, deciding on a
 * return-to-app interstitial, looking up an IP, and plain forwarding calls. run() switches on kind
 * and casts target to whatever that branch uses. Some branches keep work going: the exposure
 * branch reposts tracker.runnable after 200 ms, and the kind 9 branch posts a new kind 4 instance
 * that reports a click. Shared state lives in the targets and in static holders such as n_2 and
 * b_2.
 */
package com.applovin.mediation.nativeAds.adPlacer

import ui.ImageTarget
import ui.DisplayUnits

import tracking.ExposureTracker

import visibility.VisibilityChecker

import sorting.RectComparator

import flags.FeatureGate

import closeicon.CloseIconRenderer

import logging.Logger

import util.ErrorReporter
import util.LogUtil

import scheduling.Scheduler

import adtype.AdType

import settings.AdSettings

import android.app.Application
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.applovin.impl.Y0
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.velvovik.adapters.exchange.rendering.views.browser.AdBrowserActivity
import com.velvovik.adapters.exchange.rendering.views.webview.i
import com.velvovik.internal.impl.g_2
import com.velvovik.internal.services.CASInitProvider
import com.velvovik.internal.services.n_2
import com.google.android.material.textfield.TextInputLayout
import com.inmobi.ads.InMobiAudio
import com.inmobi.media.Ca
import com.inmobi.media.I6_2
import com.inmobi.media.Ic
import com.inmobi.media.J2_2
import com.inmobi.media.K1_2
import com.inmobi.media.K9
import com.inmobi.media.N_2
import com.unity3d.mediation.banner.LevelPlayBannerAdView

import evvonia.withfriendstogether.R

import java.lang.ref.WeakReference
import java.net.URL
import java.util.Collections
import java.util.regex.Pattern

import org.json.JSONObject

import sg.bigo.ads.api.NativeAd

/**
 * Runs many unrelated tasks. kind selects the branch, and target is cast to the type that branch
 * needs, so a mismatched pair fails with ClassCastException only when run() executes.
 */
class a_2 : Runnable {

    /**
     * Chosen once at construction and never changed. It picks the branch in run(), so reusing an
     * instance always repeats the same job.
     */
    @JvmField
    val kind: Int

    /**
     * Held strongly for the life of this Runnable. Every branch except 28 casts it to a class
     * type, and branch 28 casts it to JSONObject.
     */
    @JvmField
    val target: Any

    /**
     * Fixes kind at 9, the branch that reads target as an i holder.
     */
    constructor(target: i, value: String) {
        this.kind = 9
        this.target = target
    }

    /**
     * Nothing here checks that type and target match. Values that no branch lists, including
     * negative ones and anything above 28, reach the else branch and are cast to N_2.
     */
    constructor(target: Any, type: Int) {
        this.kind = type
        this.target = target
    }

    /**
     * Each branch works only through its target and static holders, and returns nothing. Branches
     * 7, 8, 16 and 17 catch their own exceptions; the others let failures, including cast
     * failures, propagate to whoever runs this.
     */
    override fun run() {
        when (kind) {
            0 -> {
                MaxAdPlacer.c(target as MaxAdPlacer)
            }

            1 -> {
                // Does nothing unless the loaded object in t is a NativeAd.
                val nativeAd = target as com.velvovik.adapters.bigo.e_2
                val adData = nativeAd.t
                if (adData is NativeAd) {
                    val bigoData = com.velvovik.adapters.bigo.f_2()
                    bigoData.q = adData
                    bigoData.a = adData.title
                    bigoData.b = adData.description
                    bigoData.c = adData.callToAction

                    // Prefers the warning text, falls back to the advertiser, and stores null when
                    // both are empty.
                    bigoData.i = adData.warning.ifEmpty { adData.advertiser }
                        .ifEmpty { null }

                    bigoData.l = adData.creativeType == NativeAd.CreativeType.VIDEO
                    if (adData.hasIcon()) {
                        // Transparent placeholder icon
                        bigoData.d = ColorDrawable(Color.TRANSPARENT)
                    }
                    bigoData.p = 0

                    // Attach View
                    val v = bigoData.d(nativeAd, nativeAd.size)
                    nativeAd.u = v

                    if (v != null) {
                        nativeAd.v = bigoData
                    }
                }
            }

            2 -> {
                val creative = target as com.velvovik.adapters.exchange.rendering.loading.b_2
                // When g is already 3, the timeout is ignored. Otherwise g becomes 4 before the
                // error is handed to d.c, so the state has changed by the time the listener runs.
                if (creative.g != 3) {
                    creative.g = 4
                    val exception =
                        com.velvovik.adapters.exchange.api.exceptions.a_2(
                            "SDK internal error",
                            "Creative factory Timeout"
                        )

                    creative.d.c(exception)
                }
            }

            3 -> {
                // Runs on each tick the tracker posts, checking every exposure target against the
                // same view.
                val tracker = target as ExposureTracker
                val view = tracker.viewRef.get()
                // Once the view has been collected, the tracker is reset and nothing is reposted,
                // which ends the loop.
                if (view == null) {
                    tracker.reset()
                    return
                }

                val targets = tracker.targets
                val forced = tracker.forced
                // With an empty target list, all() is true, so the tick stops here unless forced
                // is set.
                val allTargetSent = targets.all { it.b.c }
                if (allTargetSent && !forced) return

                for (exposureTarget in targets) {
                    // Cleared for each target, so the repost check at the end sees false unless
                    // the target list was empty.
                    tracker.pending = false
                    val checker: VisibilityChecker = exposureTarget.c
                    checker.viewRef = WeakReference(view)
                    var result = com.velvovik.adapters.exchange.rendering.utils.exposure.a_2()
                    result.a = 0f
                    result.b = Rect()
                    result.c = null
                    // visibleRect starts as the view's full drawing box, and obstructions is
                    // emptied before visitParent runs. Only what visitParent leaves in that list
                    // is cut out below.
                    view.getDrawingRect(checker.visibleRect)
                    val obstructions = checker.obstructions
                    obstructions.clear()
                    var collapsed = false
                    if (view.isShown && view.hasWindowFocus() && view.alpha != 0f) {
                        val visitParent = checker.visitParent(view.parent as ViewGroup?, view)
                        val rect = Rect(checker.visibleRect)
                        // For a view with zero width or height, collapsed stays false, so the
                        // result keeps the zero ratio set above.
                        if (!rect.isEmpty) {
                            var list = ArrayList<Rect>()
                            var list1 = ArrayList<Rect>()
                            list.add(checker.visibleRect)
                            val iterator = obstructions.iterator()
                            // Cut every obstruction out of the visible box, then collapse what remains
                            while (true) {
                                // Runs once every obstruction has been subtracted. The leftover
                                // pieces are merged into one bounding rect, so a hole cut from the
                                // middle does not shrink the box.
                                if (!iterator.hasNext()) {
                                    var union = Rect()
                                    for (index in list.indices) {
                                        val part = list[index]
                                        if (index == 0) {
                                            union = part
                                        } else {
                                            union.union(part)
                                        }
                                    }
                                    // Only when the box shrank are the obstructions cut down to
                                    // it. Ones that no longer touch it are compacted away. For
                                    // example, with three obstructions where only the second
                                    // misses, the third moves to slot 1, removed is 1, and
                                    // subList(2, 3) is cleared.
                                    if (rect != union) {
                                        checker.visibleRect = union
                                        val size = obstructions.size
                                        var removed = 0
                                        for (index in 0 until size) {
                                            val obstruction = obstructions[index]
                                            val clipped = Rect(union)
                                            if (clipped.intersect(obstruction)) {
                                                // A rect fully inside the box is kept as is, and
                                                // moved down only when earlier entries were dropped.
                                                // A partly covering one is replaced by its clipped
                                                // part.
                                                if (!union.contains(obstruction)) {
                                                    obstructions[index - removed] = clipped
                                                } else if (removed > 0) {
                                                    obstructions[index - removed] = obstruction
                                                }
                                            } else {
                                                removed++
                                            }
                                        }
                                        if (removed > 0) {
                                            val start = size - removed
                                            obstructions.subList(start, removed + start).clear()
                                        }
                                    }
                                    collapsed = true
                                    break
                                }
                                // As used here, subtract puts into list1 whatever remains of list
                                // after removing the obstruction. When nothing remains, the box is
                                // emptied and the loop exits with collapsed still false.
                                VisibilityChecker.subtract(iterator.next(), list, list1, 0)
                                list.clear()
                                if (list1.isEmpty()) {
                                    checker.visibleRect = Rect()
                                    break
                                }
                                // Swaps the two buffers, so the pieces just produced become the
                                // input for the next obstruction without allocating new lists.
                                val swap = list1
                                list1 = list
                                list = swap
                            }
                        }
                        LogUtil.print(Log.VERBOSE, "b", "exposure: visitParent $visitParent collapseBox $collapsed")
                        // A ratio is computed only when visitParent returned true and the box
                        // survived. Otherwise the zero result from above is logged and judged.
                        if (visitParent && collapsed) {
                            val exposedRects: List<Rect>
                            if (obstructions.isEmpty()) {
                                exposedRects = ArrayList()
                            } else {
                                var remaining = ArrayList(obstructions)
                                var next = ArrayList<Rect>()
                                val merged = ArrayList<Rect>()
                                val comparator = RectComparator(16)
                                // Each round sorts what is left, keeps the first rect, and
                                // subtracts it from the rest. The loop ends once subtract leaves
                                // nothing in next, so overlapping obstructions are not summed
                                // twice.
                                while (remaining.size > 0) {
                                    Collections.sort(remaining, comparator)
                                    val first = remaining[0]
                                    merged.add(first)
                                    VisibilityChecker.subtract(first, remaining, next, 1)
                                    // The copy is emptied at once, so it serves only as a fresh
                                    // list for the next round's output.
                                    val cleared = ArrayList(remaining)
                                    cleared.clear()
                                    remaining = next
                                    next = cleared
                                }
                                exposedRects = merged
                            }
                            val viewArea = (view.height * view.width).toFloat()
                            val visibleRect = checker.visibleRect
                            val visibleArea = (visibleRect.height() * visibleRect.width()).toFloat()
                            var obstructedArea = 0f
                            for (part in exposedRects) {
                                obstructedArea += (part.height() * part.width()).toFloat()
                            }
                            result = com.velvovik.adapters.exchange.rendering.utils.exposure.a_2()
                            // Worked example: a 100 by 200 view has an area of 20000. A visible
                            // box of 100 by 100 is 10000, and one 50 by 40 obstruction is 2000, so
                            // the ratio is (10000 - 2000) / 20000 = 0.4.
                            result.a = (visibleArea - obstructedArea) / viewArea
                            result.b = visibleRect
                            result.c = exposedRects
                        }
                    }

                    val s = result.toString()
                    LogUtil.print(Log.VERBOSE, exposureTarget.a, s)

                    val model = exposureTarget.b
                    val startVisibleRatio = model.b
                    // With both gates off, the ratio is compared as a percentage: 0.4 gives 40,
                    // which fails a threshold of 50. With either gate on, the same threshold is
                    // compared against the product of the converted global width and height,
                    // truncated to Long.
                    val isExposed = if (!FeatureGate.matches(1, 1) && !FeatureGate.matches(1, 6)) {
                        result.a * 100f >= startVisibleRatio
                    } else {
                        val globalRect = exposureTarget.d
                        if (view.isShown && view.hasWindowFocus() && view.getGlobalVisibleRect(globalRect)) {
                            val parent = view.parent
                            // On the gated path, the view needs a parent with its own parent and a
                            // positive size; otherwise it counts as not exposed.
                            if (parent != null && parent.parent != null && view.width > 0 && view.height > 0) {
                                val width = DisplayUnits.convertDpToPixels(
                                    view.context,
                                    globalRect.width().toFloat()
                                )
                                (DisplayUnits.convertDpToPixels(
                                    view.context,
                                    globalRect.height().toFloat()
                                ) * width).toLong() >= startVisibleRatio
                            } else {
                                false
                            }
                        } else {
                            false
                        }
                    }

                    val hasViewBecomeExposure: Boolean

                    if (isExposed) {
                        // Long.MIN_VALUE marks that no exposed tick has been seen since the view
                        // was last hidden, and the first one stores its uptime.
                        if (model.d == Long.MIN_VALUE) {
                            model.d = SystemClock.uptimeMillis()
                        }
                        // model.a is the dwell time. With model.a set to 1000 and the first
                        // exposed tick at uptime 5000, a tick at 6000 passes.
                        // hasViewBecomeExposure is then true only on that tick, because model.c
                        // stays true afterwards.
                        if (model.d != Long.MIN_VALUE &&
                            SystemClock.uptimeMillis() - model.d >= model.a
                        ) {
                            hasViewBecomeExposure = !model.c
                            model.c = true
                        } else {
                            hasViewBecomeExposure = false
                        }
                    } else {
                        // Any hidden tick resets the timer, so the dwell time must be met without
                        // a break.
                        model.d = Long.MIN_VALUE
                        hasViewBecomeExposure = false
                    }

                    // The listener hears about every target on every tick, exposed or not, so it
                    // can follow the ratio over time.
                    tracker.listener?.onExposureChanged(
                        com.velvovik.adapters.exchange.rendering.models.internal.f_2(
                            result,
                            isExposed,
                            hasViewBecomeExposure
                        )
                    )
                }

                // Reposts only while some target's model.c is still false or forced is set, and
                // only when no post is already pending. This keeps one delayed tick queued at a
                // time.
                if (targets.all { it.b.c } && !forced || tracker.pending) return

                tracker.pending = true
                tracker.handler.postDelayed(tracker.runnable, 200L)
            }

            4 -> {
                (target as com.velvovik.adapters.exchange.rendering.models.d_2).c.a(
                    com.velvovik.adapters.exchange.rendering.models.f_2.CLICK
                )
            }

            5 -> {
                val view = (target as ImageTarget).imageView
                // Clears the image only when the target's imageView is an ImageView; any other
                // value is left alone.
                if (view is ImageView) {
                    view.setImageResource(android.R.color.transparent)
                }
            }

            6 -> {
                val controls = target as com.velvovik.adapters.exchange.rendering.views.browser.d_2
                val eventsListener = controls.k
                // Without a listener, neither button can be updated, so the method logs and
                // returns before touching them.
                if (eventsListener == null) {
                    LogUtil.error(
                        "b",
                        "updateNavigationButtonsState: Unable to update state. browserControlsEventsListener is null"
                    )
                    return
                }

                val backButtonSrc: Int
                val webViewActivity = eventsListener.c as AdBrowserActivity
                val webView = webViewActivity.b
                // A missing WebView leaves both buttons in their inactive drawables.
                if (webView?.canGoBack() == true) {
                    backButtonSrc = R.drawable.browser_back_active
                    controls.c.setBackgroundResource(backButtonSrc)
                } else {
                    backButtonSrc = R.drawable.browser_back_inactive
                    controls.c.setBackgroundResource(backButtonSrc)
                }

                val forwardButtonSrc: Int
                val activity = controls.k!!.c as AdBrowserActivity
                val w = activity.b
                if (w?.canGoForward() == true) {
                    forwardButtonSrc = R.drawable.browser_forward_active
                    controls.d.setBackgroundResource(forwardButtonSrc)
                } else {
                    forwardButtonSrc = R.drawable.browser_forward_inactive
                    controls.d.setBackgroundResource(forwardButtonSrc)
                }
            }

            7 -> {
                val renderer = target as CloseIconRenderer
                try {
                    val view =
                        renderer.interstitial as com.velvovik.adapters.exchange.rendering.views.interstitial.d_2
                    // When w is set, k is shown. Otherwise l is shown if it exists, and if it does
                    // not, s is set to 0 instead.
                    if (view.w) {
                        view.k.visibility = View.VISIBLE
                    } else {
                        val closeView = view.l
                        if (closeView != null) {
                            closeView.visibility = View.VISIBLE
                        } else {
                            view.s = 0
                        }
                    }
                } catch (e: Exception) {
                    com.velvovik.adapters.exchange.rendering.views.interstitial.d_2.I
                    // Any failure while showing the icon is logged with this prefix and does not
                    // propagate.
                    Y0.v(e, StringBuilder("Failed to render custom close icon: "), "b")
                }
            }

            8 -> {
                val controller = target as com.velvovik.adapters.exchange.rendering.views.webview.e_2
                try {
                    // A failure in e() is logged with its full stack trace under the tag held in
                    // controller.b, and is not rethrown.
                    controller.e()
                } catch (e: Exception) {
                    val message = "initMraidExpanded failed: ${Log.getStackTraceString(e)}"
                    LogUtil.error(controller.b, message)
                }
            }

            9 -> {
                val holder = target as i
                val listener =
                    (holder.h as com.velvovik.adapters.exchange.rendering.views.webview.e_2).g
                // Nothing happens when the controller has no listener.
                if (listener != null) {
                    val model: com.velvovik.adapters.exchange.rendering.models.a_2 =
                        listener as com.velvovik.adapters.exchange.rendering.models.d_2
                    // i() on model.d.g runs right away, while the click report is posted through
                    // model.i as a new kind 4 instance and runs afterwards.
                    model.d.g.i()
                    (model.i as com.velvovik.adapters.exchange.rendering.views.webview.e_2)
                        .post(a_2(model, 4))
                }
            }

            10 -> {
                val adView = target as LevelPlayBannerAdView
                adView.destroy()
            }

            11 -> {
                val nativeAd = target as com.velvovik.adapters.pangle.d_2
                // Returns without touching u when t is not a PAGNativeAd.
                val nativeAdData = (nativeAd.t as? PAGNativeAd) ?: return

                // Attach View
                nativeAd.u = com.velvovik.adapters.pangle.c_2(nativeAdData, nativeAd)
                    .d(nativeAd, nativeAd.size)
            }

            12 -> {
                val nativeAd = target as com.velvovik.adapters.vungle.c_2
                // Returns without any change when v is null.
                val vungleAd = nativeAd.v ?: return
                val nativeAdData = com.velvovik.adapters.vungle.d_2()

                nativeAdData.q = vungleAd
                // Empty strings from the ad become null, so later code sees a missing field rather
                // than blank text.
                nativeAdData.a = vungleAd.adTitle.ifEmpty { null }
                nativeAdData.b = vungleAd.adBodyText.ifEmpty { null }
                nativeAdData.c = vungleAd.adCallToActionText.ifEmpty { null }
                nativeAdData.h = vungleAd.adStarRating
                nativeAdData.i = vungleAd.adSponsoredText.ifEmpty { null }

                // A Uri is parsed only from a non-empty icon string; otherwise e stays null.
                val icon = vungleAd.appIcon.ifEmpty { null }
                nativeAdData.e = icon?.let { Uri.parse(it) }
                nativeAdData.p = 0

                // Attach View
                val v = nativeAdData.d(nativeAd, nativeAd.size)
                nativeAd.u = v

                // As in the other network branches, the data is kept only when a view was built.
                if (v != null) {
                    nativeAd.w = nativeAdData
                }
            }

            13 -> {
                val content = target as com.velvovik.internal.content.b_2
                // Acts only when this content is the instance currently held in b_2.h; any other
                // instance is ignored.
                if (content == com.velvovik.internal.content.b_2.h) {
                    com.velvovik.internal.content.b_2.i_3 = null
                    Logger.log(
                        Log.ERROR, content.a_5.b(),
                        ": Restart launcher activity so impression failed"
                    )

                    // d is read before i() runs, so the value later passed to j is the one held
                    // beforehand.
                    val agent = content.d
                    content.i()
                    content.f(0, null)
                    content.j(agent)
                }
            }

            14 -> {
                (target as com.velvovik.internal.impl.c_2).isSelected = true
            }

            15 -> {
                CASInitProvider.b
                val app = target as Application
                val services = n_2.a
                // Runs services.c only while bit 0 of n_2.n is clear: n = 2 runs it, and n = 3
                // skips it.
                if ((n_2.n and 1) != 1) {
                    services.c(n_2.a(app))
                }
            }

            17 -> {
                val finder = target as com.velvovik.internal.services.l_2
                try {
                    // The whole response is read into memory as UTF-8 and trimmed before it is
                    // classified.
                    val bytes = URL(AdSettings.current.ipLookupUrl).openStream().use { it.readBytes() }
                    val textResponse = String(bytes, Charsets.UTF_8).trim()
                    when {
                        // Any colon marks the text as the second address form, stored in k. Text
                        // with four dot-separated digit groups, of any length, goes to j. Anything
                        // else, such as three groups or a trailing dot, only logs a warning.
                        textResponse.contains(':') -> finder.k = textResponse
                        Pattern.compile("^([0-9]+?\\.){3}([0-9]+)\$")
                            .matcher(textResponse).matches()
                        -> finder.j = textResponse

                        else -> Log.w("CAS.AI", "Invalid ip: '$textResponse'")
                    }
                } catch (x: Throwable) {
                    // Any Throwable, from the URL, the network or decoding, is reported here, and
                    // j and k keep their previous values.
                    ErrorReporter.printStackTraceDebug(x, "Call public API to find global IP: ", x)
                }
            }

            16 -> {
                val tracker = target as com.velvovik.internal.services.c_2
                // The return-to-app check runs only when c is set, and c is cleared first so one
                // resume triggers it at most once.
                if (tracker.c) {
                    tracker.c = false

                    if (n_2.m) Log.d("CAS.AI", "Activity Resumed")

                    tracker.b = System.currentTimeMillis()

                    val activity = (n_2.h as com.velvovik.internal.services.d_2).a()
                    if (activity != null) {
                        val manager = n_2.j
                        if (manager != null) {
                            // A set c flag on the manager skips exactly one return and clears
                            // itself.
                            if (manager.c) {
                                manager.c = false
                            } else {
                                val managerRef = manager.b.c
                                val mediationManager = managerRef?.get() as g_2?
                                if (mediationManager == null) {
                                    if (n_2.m) Log.d("CAS.AI", "Destroy Return to App Ad with no Mediation manager")
                                    n_2.j = null
                                } else if (com.velvovik.internal.content.b_2.h == null) {
                                    val interstitialMask = AdType.Interstitial.toMask()
                                    val isInterstitialEnable =
                                        mediationManager.b and interstitialMask == interstitialMask

                                    if (isInterstitialEnable) {
                                        val currentTime = System.currentTimeMillis()
                                        if (currentTime < manager.d) {
                                            if (n_2.m) Log.d("CAS.AI", "Skip Return to App Ad with short time user left")
                                        } else {
                                            val lastShown = com.velvovik.internal.content.b_2.j.get()
                                            val interval = AdSettings.current.interstitialInterval
                                            // The wait is the configured interval in seconds, with
                                            // negatives treated as 0, but never less than 60000
                                            // ms. For example, an interval of 90 with the last
                                            // show at 1000000 needs a current time of at least
                                            // 1090000, while an interval of 30 still waits 60000
                                            // ms.
                                            if (currentTime < Math.max(
                                                    (if (interval >= 0) interval else 0) * 1000L,
                                                    60000L
                                                ) + lastShown
                                            ) {
                                                if (n_2.m) Log.d(
                                                    "CAS.AI",
                                                    "Skip Return to App Ad with interval after last Interstitial Ad"
                                                )
                                            } else if (n_2.g() > 0) {
                                                if (n_2.m) Log.d("CAS.AI", "Skip Return to App Ad with trial ad free period")
                                            } else {
                                                if (n_2.m) Log.d("CAS.AI", "Trigger Interstitial Ad by 'Return to App'")

                                                try {
                                                    // Failures while showing are reported and swallowed,
                                                    // so the rest of the resume handling still runs.
                                                    mediationManager.c(500, activity, manager.a)
                                                } catch (th: Throwable) {
                                                    ErrorReporter.printStackTraceDebug(th, "Return to App Ad failed: ", th)
                                                }
                                            }
                                        }
                                    } else if (n_2.m) {
                                        Log.d("CAS.AI", "Skip Return to App Ad with disabled Interstitial ads processing")
                                    }
                                }
                            }
                        }
                    }
                }

                // Runs whether or not the return-to-app check was reached, but only while n_2.i()
                // is false.
                if (!n_2.i()) {
                    Scheduler.submit(n_2.x)
                    for (entry in n_2.v.entries) {
                        (entry.value as WeakReference<*>).get() as g_2?
                    }
                }
            }

            18 -> {
                (target as com.google.android.material.textfield.c_2).t(true)
            }

            19 -> {
                val delegate = target as com.google.android.material.textfield.h_2
                val popupShowing = delegate.h.isPopupShowing
                // The popup state is read once, then both passed to t and stored in m, so the two
                // stay in step.
                delegate.t(popupShowing)
                delegate.m = popupShowing
            }

            20 -> {
                (target as TextInputLayout).f.requestLayout()
            }

            21 -> {
                (target as com.google.android.material.timepicker.e_2).m()
            }

            22 -> {
                // Branches 22 to 27 just hand the cast target to a static method on its own class.
                InMobiAudio.a(target as InMobiAudio)
            }

            23 -> {
                Ca.a(target as Ca)
            }

            24 -> {
                I6_2.a(target as I6_2)
            }

            25 -> {
                Ic.a(target as Ic)
            }

            26 -> {
                J2_2.a(target as J2_2)
            }

            27 -> {
                K1_2.a(target as K1_2)
            }

            28 -> {
                // The only branch that expects a JSONObject rather than a class instance.
                K9.b(target as JSONObject)
            }

            else -> {
                // Also reached by any kind that no branch above lists.
                N_2.a(target as N_2)
            }
        }
    }
}

package com.velvovik.adapters.exchange.rendering.models

import android.os.Handler
import android.view.ViewTreeObserver

import com.chartboost.sdk.impl.wb
import com.inmobi.media.d3_2
import com.vungle.ads.internal.X_2

import tracking.ExposureTracker as ActivityLifecycleCallbacks

import textfit.CallbackFlowable

import textutil.TextLayoutUtils

import widget.LineLimitedTextView

/**
 * The type of target depends on kind. A true return lets the frame draw, and false cancels it so
 * that layout reruns.
 */
class PreDrawDispatcher(val target: Any?, val kind: Int) :
    ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        when (kind) {
            0 -> {
                val queryMapActivity = (target as ActivityLifecycleCallbacks)

                // The flag is set before posting, so later pre-draw passes never post a second
                // time.
                if (!queryMapActivity.pending) {
                    queryMapActivity.pending = true
                    // Posts the pending task once, 200 ms after the first pre-draw pass
                    (queryMapActivity.handler as Handler).postDelayed(
                        (queryMapActivity.runnable as com.applovin.mediation.nativeAds.adPlacer.a_2), 200
                    )
                }

                // Kind 0 never blocks drawing.
                return true
            }
            1 -> {
                return d3_2.a(target as d3_2)
            }
            2 -> {
                return X_2.a(target as X_2)
            }
            3 -> {
                return wb.f(target as wb)
            }
            else -> {
                val taskInfo = (target as CallbackFlowable)
                var shouldBeParallel = true
                if (taskInfo.enabled) {
                    val appCompatTextView = taskInfo.textView as LineLimitedTextView

                    // Despite its name, this first holds the pixel height available for text
                    // inside the compound paddings.
                    var maxLines = appCompatTextView.getHeight() - appCompatTextView.getCompoundPaddingTop() - appCompatTextView.getCompoundPaddingBottom()
                    var l3 = 0
                    // Without a layout, l3 stays 0, so at most one line is considered.
                    if (appCompatTextView.getLayout() != null) {
                        l3 = appCompatTextView.getLayout().getLineForVertical(maxLines)
                    }
                    var lineHeight = l3 + 1
                    // Line l3 is kept only if l3+1 lines fit the height. Example: with 100 px, l3
                    // 4, and 5 lines needing 110 px, maxLines becomes 4.
                    if (maxLines >= TextLayoutUtils.heightForLines(appCompatTextView, lineHeight)) {
                        maxLines = lineHeight
                    } else {
                        maxLines = l3
                    }
                    // Too many lines: trim them and cancel this frame, keeping the listener for
                    // the next pass.
                    if (maxLines < appCompatTextView.getLineCount()) {
                        appCompatTextView.setMaxLines(maxLines)
                        shouldBeParallel = false
                    } else if ((taskInfo.preDrawListener as PreDrawDispatcher?) != null) {
                        (appCompatTextView.getViewTreeObserver() as ViewTreeObserver).removeOnPreDrawListener(taskInfo.preDrawListener as PreDrawDispatcher)
                        taskInfo.preDrawListener = null
                    }
                }
                return shouldBeParallel
            }
        }
    }
}

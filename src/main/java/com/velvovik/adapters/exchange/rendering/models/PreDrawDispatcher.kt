/*
 * Serves as a pre-draw callback whose behaviour is chosen by kind. Kind 0 schedules an
 * ExposureTracker's runnable on its handler before a frame draws. Kinds 1 to 3 forward to a static
 * method on the target's own type and return its answer. Other kinds shrink a LineFitter's text
 * view to the lines that fit its height, cancelling frames until the text fits and then
 * unregistering.
 */
package com.velvovik.adapters.exchange.rendering.models

import android.view.ViewTreeObserver

import com.chartboost.sdk.impl.wb
import com.inmobi.media.d3_2
import com.vungle.ads.internal.X_2

import tracking.ExposureTracker

import textfit.LineFitter

import textutil.TextLayoutUtils

class PreDrawDispatcher(val target: Any?, val kind: Int) :
    ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        when (kind) {
            0 -> {
                val tracker = target as ExposureTracker

                if (!tracker.pending) {
                    tracker.pending = true
                    // Posts the pending task once, 200 ms after the first pre-draw pass
                    tracker.handler.postDelayed(tracker.runnable, 200)
                }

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
                val taskInfo = target as LineFitter
                var drawFrame = true
                if (taskInfo.enabled) {
                    val appCompatTextView = taskInfo.textView

                    // Usable height is the view height minus the compound paddings, and l3 is the
                    // line at that offset. For example, 100 − 10 − 10 gives 80 px; if four lines
                    // fit in 80 px the limit is 4, otherwise 3.
                    var maxLines = appCompatTextView.getHeight() - appCompatTextView.getCompoundPaddingTop() - appCompatTextView.getCompoundPaddingBottom()
                    var l3 = 0
                    if (appCompatTextView.getLayout() != null) {
                        l3 = appCompatTextView.getLayout().getLineForVertical(maxLines)
                    }
                    var lineHeight = l3 + 1
                    if (maxLines >= TextLayoutUtils.heightForLines(appCompatTextView, lineHeight)) {
                        maxLines = lineHeight
                    } else {
                        maxLines = l3
                    }
                    if (maxLines < appCompatTextView.getLineCount()) {
                        appCompatTextView.setMaxLines(maxLines)
                        // Returning false cancels this frame so the view lays out again with fewer
                        // lines.
                        drawFrame = false
                    } else if (taskInfo.preDrawListener != null) {
                        appCompatTextView.getViewTreeObserver().removeOnPreDrawListener(taskInfo.preDrawListener as PreDrawDispatcher)
                        taskInfo.preDrawListener = null
                    }
                }
                return drawFrame
            }
        }
    }
}

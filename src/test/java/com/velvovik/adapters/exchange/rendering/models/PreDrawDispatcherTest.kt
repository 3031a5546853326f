/*
 * Lays out LineLimitedTextView with ten lines of text in a 200 by 100 box, lets the main looper
 * run layout and pre-draw, and checks two things. maxLines must be cut to the lines that fit, and
 * the pre-draw listener must then be removed.
 */
package com.velvovik.adapters.exchange.rendering.models

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import widget.LineLimitedTextView

@RunWith(RobolectricTestRunner::class)
class PreDrawDispatcherTest {

    @Test
    fun textViewKeepsLinesThatFitThenStopsListening() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val text = LineLimitedTextView(activity)
        text.text = (1..10).joinToString("\n") { "line $it" }
        activity.setContentView(FrameLayout(activity).apply { addView(text, FrameLayout.LayoutParams(200, 100)) })
        shadowOf(Looper.getMainLooper()).idle()
        val lines = text.maxLines
        assertEquals(lines, text.lineCount)
        // The top of line number lines is within the 100 px height, but one more line height would
        // pass it, so the first hidden line would not fit.
        assertTrue(text.layout.getLineTop(lines) <= 100 && text.layout.getLineTop(lines) + text.lineHeight > 100)
        assertNull(text.lineFitter.preDrawListener)
    }
}

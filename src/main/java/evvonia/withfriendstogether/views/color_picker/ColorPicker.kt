/*
 * Draws a hue band across the width, darkened toward black by a second gradient down the height,
 * with a ring at the last touch. Each touch is clamped to the view and moves the ring. Its
 * position is converted back to a fully saturated colour, which callers read from color.
 */
package evvonia.withfriendstogether.views.color_picker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A colour field: hue from left to right, brightness from top to bottom. A touch selects color.
 */
class ColorPicker(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * Red before the first touch, the colour at the ring's starting point 0,0.
     */
    var color = Color.RED
        private set
    private var markX = 0f
    private var markY = 0f
    private val paint = Paint()
    private val marker = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 4f }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        // Stops at 0, 60 and on to 300 degrees; the seventh is set back to red so the band wraps
        // to red at the right edge.
        val hues = IntArray(7) { Color.HSVToColor(floatArrayOf(it * 60f % 360f, 1f, 1f)) }
        hues[6] = hues[0]
        paint.shader = LinearGradient(0f, 0f, w, 0f, hues, null, Shader.TileMode.CLAMP)
        canvas.drawRect(0f, 0f, w, h, paint)
        paint.shader = LinearGradient(0f, 0f, 0f, h, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP)
        canvas.drawRect(0f, 0f, w, h, paint)
        canvas.drawCircle(markX, markY, 16f, marker)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Before layout the sizes are zero and the division below would give NaN, so the touch is
        // refused.
        if (width == 0 || height == 0) return false
        markX = event.x.coerceIn(0f, width.toFloat())
        markY = event.y.coerceIn(0f, height.toFloat())
        // Hue runs 0 to 359 across and brightness 1 to 0 down; e.g. a touch at the centre gives
        // hue 179.5 at half brightness.
        color = Color.HSVToColor(floatArrayOf(markX / width * 359f, 1f, 1f - markY / height))
        invalidate()
        return true
    }
}

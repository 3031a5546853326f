/*
 * Turns a standard seek bar upright by measuring and sizing it with width and height swapped and
 * drawing it rotated by -90 degrees. Touches are turned into progress from their vertical
 * position. The change listener is kept locally, so this class fires the callbacks itself, both on
 * drags and on programmatic setProgress calls.
 */
package evvonia.withfriendstogether.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar

class VerticalSeekBar(context: Context?, attrs: AttributeSet?) : AppCompatSeekBar(
    context!!, attrs
) {
    /**
     * Kept here instead of being passed to the superclass, so the base seek bar never calls it.
     */
    private var seekBarListener: OnSeekBarChangeListener? = null
    private var height = 0
    private var oldWidth = 0
    private var oldHeight = 0
    private var width = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Measures with the specs swapped and then reports the result swapped back, so the base
        // horizontal measurement becomes this view's vertical size.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec)
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth())
    }

    override fun onDraw(c: Canvas) {
        c.rotate(-90f)
        // After the rotation the drawing would lie above the view, and shifting it by the height
        // moves it back inside the bounds.
        c.translate(-getHeight().toFloat(), 0f)
        super.onDraw(c)
    }

    @Synchronized
    override fun setProgress(progress: Int) {
        // Negative values are clamped to 0 here, and ProgressBar itself caps values above max.
        if (progress >= 0) super.setProgress(progress)
        else super.setProgress(0)
        // Re-running size handling with the stored sizes lets the base class reposition the thumb
        // for the new value.
        onSizeChanged(width, height, oldWidth, oldHeight)
        if (seekBarListener != null) seekBarListener!!.onProgressChanged(this, getProgress(), false)
    }

    @Synchronized
    override fun onSizeChanged(w: Int, h: Int, olw: Int, olh: Int) {
        // The superclass sees swapped dimensions, matching the rotated drawing, while the
        // unswapped values are stored for setProgress.
        super.onSizeChanged(h, w, olh, olw)

        height = h
        width = w
        oldWidth = olw
        oldHeight = olh
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.getAction()) {
            MotionEvent.ACTION_DOWN -> {
                setSelected(true);
                setPressed(true)
                if (seekBarListener != null) seekBarListener!!.onStartTrackingTouch(this)
            }

            MotionEvent.ACTION_MOVE -> {
                val mesauredProgress =
                    (max - (max.toFloat() * event.getY() / getHeight()).toInt()).toInt()
                super.setProgress(mesauredProgress)
                onSizeChanged(getWidth(), getHeight(), 0, 0)
                if (seekBarListener != null) seekBarListener!!.onProgressChanged(
                    this,
                    getProgress(),
                    true
                )
            }

            MotionEvent.ACTION_UP -> {
                setSelected(false)
                setPressed(false)
                if (seekBarListener != null) seekBarListener!!.onStopTrackingTouch(this)
            }

            else -> {}
        }
        // Every touch is consumed while the view is enabled, so parent views never get these
        // gestures.
        return true
    }

    @Synchronized
    override fun setOnSeekBarChangeListener(listener: SeekBar.OnSeekBarChangeListener) {
        this.seekBarListener = listener
    }
}

/*
 * Each touch stroke is recorded as a Stroke: a Paint taken from the current settings plus either a
 * Path or, for spray, a list of dot coordinates. onTouchEvent builds the current stroke. compose
 * replays the visible strokes onto an offscreen layer, and both onDraw and getBitmap use it. paths
 * is locked while the list or a stroke's geometry changes and while strokes are replayed, so a
 * reader holding that lock never sees a half-applied change.
 */
package evvonia.withfriendstogether.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DiscretePathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import tools.DrawMode
import java.util.Random

/**
 * Touch drawing. Every stroke is kept in paths; the first historyIndex of them are shown, so undo and
 * redo move historyIndex, and a new stroke drops the undone ones. Strokes are drawn on a transparent
 * layer (the eraser clears it) over the base colour.
 */
class CanvasView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /** Told when a stroke starts and ends. */
    interface OnChangeListener {
        fun onStrokeStarted()
        fun onStrokeFinished()
    }

    /**
     * dots holds x, y pairs in order; when it is non-null the stroke is drawn as dots and its path
     * is not drawn.
     */
    class Stroke(val paint: Paint, val path: Path = Path(), val dots: MutableList<Float>? = null)

    /**
     * Also reached as strokes and history, which return this same list.
     */
    val paths = ArrayList<Stroke>()
    val strokes get() = paths
    val history get() = paths
    /**
     * Number of visible strokes from the start of paths; compose clamps it to 0..size, so a value
     * set through pathIndex cannot index past the end.
     */
    var historyIndex = 0
    var pathIndex: Int
        get() = historyIndex
        set(value) { historyIndex = value }
    var onChangeListener: OnChangeListener? = null

    /**
     * Painted under the stroke layer, so areas the eraser clears show this colour.
     */
    private var baseColor = Color.WHITE
    private var strokeColor = Color.BLACK
    private var strokeWidth = 10f
    private var mode = DrawMode.PENCIL
    private val random = Random()
    /**
     * The stroke between ACTION_DOWN and its release; null otherwise, so MOVE or UP events without
     * a DOWN are ignored.
     */
    private var current: Stroke? = null
    private var lastX = 0f
    private var lastY = 0f

    fun setBaseColor(color: Int) { baseColor = color; invalidate() }
    /**
     * These setters affect only later strokes, because newPaint copies width, colour and mode at
     * ACTION_DOWN, and they request no redraw.
     */
    fun setPaintStrokeWidth(width: Float) { strokeWidth = width }
    fun setPaintStrokeColor(color: Int) { strokeColor = color }
    fun setMode(drawMode: DrawMode) { mode = drawMode }

    fun clear() {
        // Drops undone strokes too, so redo has nothing left afterwards.
        synchronized(paths) { paths.clear(); historyIndex = 0 }
        invalidate()
    }

    fun clearCanvas() = clear()

    private fun newPaint() = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = strokeColor
        strokeWidth = this@CanvasView.strokeWidth
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        when (mode) {
            DrawMode.PENCIL -> {}
            DrawMode.MARKER -> { alpha = 0x80; strokeWidth *= 2; strokeCap = Paint.Cap.SQUARE }
            // Crayon: jitters the path in 4 px segments by up to width / 3 + 1; e.g. width 10
            // gives about 4.33.
            DrawMode.CRAYON -> { alpha = 0xC0; pathEffect = DiscretePathEffect(4f, strokeWidth / 3 + 1) }
            // Spray fills the small circles drawn for each dot instead of outlining them.
            DrawMode.SPRAY -> style = Paint.Style.FILL
            // CLEAR removes pixels from the transparent layer only, so the base colour shows
            // through, at double width.
            DrawMode.ERASER -> { strokeWidth *= 2; xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }
        }
    }

    private fun spray(stroke: Stroke, x: Float, y: Float) {
        // Twelve dots per call within 1.5 times the width, so width 10 gives radius 15; the square
        // root spreads them evenly over the area instead of bunching them at the centre.
        val radius = strokeWidth * 1.5f
        repeat(12) {
            val angle = random.nextDouble() * Math.PI * 2
            val distance = radius * Math.sqrt(random.nextDouble()).toFloat()
            stroke.dots!!.add(x + distance * Math.cos(angle).toFloat())
            stroke.dots.add(y + distance * Math.sin(angle).toFloat())
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The paint is fixed now from the current settings; only spray strokes get a dot
                // list.
                val stroke = Stroke(newPaint(), dots = if (mode == DrawMode.SPRAY) ArrayList() else null)
                stroke.path.moveTo(x, y)
                // The 0.1 px segment makes a single tap leave a visible round dot; a spray tap
                // leaves its first burst.
                if (stroke.dots != null) spray(stroke, x, y) else stroke.path.lineTo(x + 0.1f, y)
                synchronized(paths) {
                    // A stroke begun after undo discards the undone ones; e.g. 5 strokes with
                    // historyIndex 3 become 3, then 4 with historyIndex 4.
                    while (paths.size > historyIndex) paths.removeAt(paths.size - 1)
                    paths.add(stroke)
                    historyIndex = paths.size
                }
                current = stroke
                lastX = x
                lastY = y
                onChangeListener?.onStrokeStarted()
            }
            MotionEvent.ACTION_MOVE -> {
                val stroke = current ?: return true
                synchronized(paths) {
                    // Paths curve toward the midpoint of the last and current touch, with the last
                    // point as control, which smooths jagged input; spray adds another burst at
                    // each move.
                    if (stroke.dots != null) spray(stroke, x, y)
                    else stroke.path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2)
                }
                lastX = x
                lastY = y
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val stroke = current ?: return true
                // Ends the curve at the lift point; a spray stroke gets nothing more on release.
                synchronized(paths) { if (stroke.dots == null) stroke.path.lineTo(x, y) }
                current = null
                onChangeListener?.onStrokeFinished()
            }
        }
        // Actions that did not return early, including unlisted ones, request a redraw; every
        // event is consumed.
        invalidate()
        return true
    }

    /** Draws the shown strokes on the cleared layer, then the base colour and the layer on canvas. */
    private fun compose(canvas: Canvas, layer: Bitmap) {
        // The layer is reused between frames, so earlier pixels must go before replaying.
        layer.eraseColor(Color.TRANSPARENT)
        val layerCanvas = Canvas(layer)
        synchronized(paths) {
            // Only strokes below historyIndex are replayed, which hides undone strokes without
            // deleting them.
            for (stroke in paths.subList(0, historyIndex.coerceIn(0, paths.size))) {
                val dots = stroke.dots
                if (dots == null) layerCanvas.drawPath(stroke.path, stroke.paint)
                else for (i in dots.indices step 2) layerCanvas.drawCircle(dots[i], dots[i + 1], 1.5f, stroke.paint)
            }
        }
        // Base colour first and the layer over it, so erased areas show the base colour.
        canvas.drawColor(baseColor)
        canvas.drawBitmap(layer, 0f, 0f, null)
    }

    /** The shown strokes over the base colour, at the view's size; null before layout. */
    fun getBitmap(): Bitmap? {
        if (width == 0 || height == 0) return null
        val layer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        compose(Canvas(result), layer)
        // The layer is only scratch space; the caller owns the returned bitmap.
        layer.recycle()
        return result
    }

    private var screenLayer: Bitmap? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (width == 0 || height == 0) return
        // Reuses the cached layer while the size holds; a new size allocates one and replaces the
        // cache.
        val layer = screenLayer?.takeIf { it.width == width && it.height == height }
            ?: Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { screenLayer = it }
        compose(canvas, layer)
    }
}

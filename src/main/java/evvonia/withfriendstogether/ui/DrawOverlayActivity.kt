/*
 * Runs a transparent drawing layer on top of other apps. onCreate turns the window into an
 * application overlay, inflates the layout, gathers its views into a DrawOverlayBinding and wires
 * the controls to small listener objects that each hold a reference back to this activity. The
 * canvas starts from the stored stroke width and color in AppSettings, and the same color fills
 * the preview card. Undo and redo tints follow the canvas history through updateIconTints, and the
 * color strip is fed from the swatches palette through adapter. The activity finishes itself
 * whenever it stops or loses window focus, so each opening builds a fresh instance.
 */
package evvonia.withfriendstogether.ui

import evvonia.withfriendstogether.R
import palette.ColorPalette
import app.core.ComponentWrapper
import androidx.viewbinding.ViewBindings
import evvonia.withfriendstogether.databinding.DrawOverlayBinding
import settings.AppSettings
import app.drawing.ui.ColorSelectListener
import app.drawing.ui.ColorSwatch
import app.drawing.ui.FunctionObserverWrapper
import app.drawing.ui.InsetsListener
import app.drawing.ui.OverlayClickListener
import app.drawing.ui.OverlayColorCallback
import app.drawing.ui.SeekBarChangeHandler
import app.drawing.ui.ToolModeListener
import threads.BackgroundThread
import tasks.BackgroundTask
import state.DrawStateHolder
import handlers.CheckedChangeHandler
import factories.AdapterFactory
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.WindowCompat
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import evvonia.withfriendstogether.views.CanvasView
import evvonia.withfriendstogether.views.VerticalSeekBar

class DrawOverlayActivity : AppCompatActivity() {
    /**
     * Set in onCreate before any listener is attached; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DrawOverlayBinding

    /**
     * Must be declared before adapter, because field initializers run top to bottom and the
     * adapter is built from this same palette instance.
     */
    val swatches = ColorPalette()
    val adapter = AdapterFactory.create(swatches)

    // Greys out undo/redo when there is nothing to undo or redo
    fun updateIconTints()
    {
        // Undo is white only once the index reaches 1, and redo only while the index is below the
        // history size. With three entries, index 3 greys redo and whitens undo, while index 0
        // does the reverse.
        if (binding.canvasView.historyIndex < 1) {
            binding.undoButton.setColorFilter(Color.parseColor("#848484"))
        } else {
            binding.undoButton.setColorFilter(Color.WHITE)
        }

        if (binding.canvasView.historyIndex < binding.canvasView.history.size) {
            binding.redoButton.setColorFilter(Color.WHITE)
        } else {
            binding.redoButton.setColorFilter(Color.parseColor("#848484"))
        }
    }

    /**
     * Each call creates and starts a new BackgroundThread around a fresh BackgroundTask; nothing
     * here keeps a reference to it or stops it.
     */
    fun startBackgroundTask() {
        val background = BackgroundTask(this, 11)

        val thread = BackgroundThread(background)
        thread.start()
    }

    fun setControlsVisible(visible:Boolean) {
        // Showing restores three views, while hiding also collapses the mode group and color list,
        // which the visible branch leaves as they were.
        if (visible) {
            binding.toolsButton.visibility = View.VISIBLE
            binding.sizeLayout.visibility = View.VISIBLE
            binding.controlsLayout.visibility = View.VISIBLE
        }
        else {
            binding.modeGroup.visibility = View.GONE
            binding.colorList.visibility = View.GONE
            binding.sizeLayout.visibility = View.GONE
            binding.toolsButton.visibility = View.GONE
            binding.controlsLayout.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the overlay appear over the lock screen and wake the display when it is launched.
        setShowWhenLocked(true)
        setTurnScreenOn(true)

        // Replaces the window's whole attribute set with a new overlay-type one. The translucent
        // pixel format lets what lies below show through wherever nothing is painted.
        window?.attributes = WindowManager.LayoutParams(
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
            PixelFormat.TRANSLUCENT)

        window?.statusBarColor = Color.TRANSPARENT
        window?.navigationBarColor = Color.BLACK

        // Inflated with no parent; its root becomes the content view further down.
        val view = LayoutInflater.from(this).inflate(R.layout.activity_draw_overlay, null, false)

        // Looks up a required child view, failing with its resource name when it is missing
        fun requireView(id: Int): View {
            val found: View? = ViewBindings.findChildViewById(view, id)
            return found ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id))
        }

        val menuLayout = requireView(2131362043) as RelativeLayout
        val backgroundButton = requireView(2131362056) as ImageView
        val clearButton = requireView(2131362059) as ImageView
        val closeButton = requireView(2131362060) as ImageView
        val colorLayout = requireView(2131362061) as RelativeLayout
        val toolsButton = requireView(2131362062) as ImageView
        val paletteButton = requireView(2131362080) as ImageView
        val redoButton = requireView(2131362083) as ImageView
        val undoButton = requireView(2131362087) as ImageView
        val canvasView = requireView(2131362099) as CanvasView
        val controlsCheckBox = requireView(2131362149) as AppCompatCheckBox
        val colorPreview = requireView(2131362165) as CardView
        val backgroundImage = requireView(2131362423) as ImageView
        // Views the binding does not keep are still looked up, so a layout that lacks them fails
        // here rather than later.
        requireView(2131362683) as LinearLayout
        // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
        val rootLayout = view as RelativeLayout
        requireView(2131363041) as AppCompatRadioButton
        requireView(2131363042) as AppCompatRadioButton
        val modeGroup = requireView(2131363043) as RadioGroup
        requireView(2131363044) as AppCompatRadioButton
        val defaultModeButton = requireView(2131363045) as AppCompatRadioButton
        requireView(2131363046) as AppCompatRadioButton
        val colorList = requireView(2131363054) as RecyclerView
        requireView(2131363068) as LinearLayout
        val sizeLayout = requireView(2131363111) as RelativeLayout
        val sizeSeekBar = requireView(2131363116) as VerticalSeekBar

        // The argument order must match the binding's constructor. Same-typed views such as the
        // ImageViews would swap silently if they were reordered.
        binding = DrawOverlayBinding(rootLayout, menuLayout, backgroundButton, clearButton,
            closeButton, colorLayout, toolsButton, paletteButton, redoButton,
            undoButton, canvasView, controlsCheckBox, colorPreview, backgroundImage, modeGroup,
            defaultModeButton, colorList, sizeLayout, sizeSeekBar)
        setContentView(rootLayout)

        // Draw edge-to-edge with a transparent status bar
        window?.let {
            WindowCompat.setDecorFitsSystemWindows(it, false)
            it.statusBarColor = Color.TRANSPARENT

            // The compat controller uses Window.insetsController from API 30 and the legacy flags before.
            val windowInsetsController = WindowInsetsControllerCompat(it, binding.rootLayout)
            windowInsetsController.isAppearanceLightStatusBars = false
        }
        // Insets are handled by InsetsListener, because the decor no longer pads for the system
        // bars after setDecorFitsSystemWindows(false).
        binding.rootLayout.setOnApplyWindowInsetsListener(InsetsListener(this, 0))

        binding.closeButton.setOnClickListener(OverlayClickListener(this, 2))

        binding.toolsButton.setOnClickListener(OverlayClickListener(this, 3))

        binding.backgroundButton.setOnClickListener(OverlayClickListener(this, 4))

        binding.controlsCheckBox.setOnCheckedChangeListener(CheckedChangeHandler(this, 1))

        binding.paletteButton.setOnClickListener(OverlayClickListener(this, 5))

        // This is checked before the mode listener is attached, so the initial selection does not
        // fire it.
        binding.defaultModeButton.isChecked = true
        binding.modeGroup.setOnCheckedChangeListener(ToolModeListener(this, 1))

        // The width passes through Float to Int, so a fractional stored width such as 12.7 gives
        // progress 12, while the canvas below gets 12.7.
        binding.sizeSeekBar.progress = AppSettings.strokeWidth.get().toFloat().toInt()
        // Attached after the initial progress is set, so that assignment does not reach the
        // handler.
        binding.sizeSeekBar.setOnSeekBarChangeListener(SeekBarChangeHandler(this, 1))

        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.colorList.layoutManager = linearLayoutManager
        binding.colorList.adapter = adapter
        adapter.onClickListener = ColorSelectListener(this, 2)

        // Add hardcoded colors
        swatches.add(ColorSwatch(1, "#ffffff"))
        swatches.add(ColorSwatch(0, "#000000"))
        swatches.add(ColorSwatch(0, "#ffffff"))
        swatches.add(ColorSwatch(0, "#ff0000"))
        swatches.add(ColorSwatch(0, "#19CB40"))
        swatches.add(ColorSwatch(0, "#4225F5"))
        swatches.add(ColorSwatch(0, "#FE881B"))
        swatches.add(ColorSwatch(0, "#DB00FF"))
        swatches.add(ColorSwatch(0, "#23D6FD"))
        swatches.add(ColorSwatch(0, "#FBD71D"))
        swatches.add(ColorSwatch(0, "#8DF129"))
        swatches.add(ColorSwatch(0, "#FE6FC5"))
        swatches.add(ColorSwatch(0, "#52DAB1"))

        // Color.parseColor throws IllegalArgumentException for a string it cannot read, which
        // would abort onCreate.
        val currentColorStr: String = AppSettings.strokeColor.get()
        val currentColor = Color.parseColor(currentColorStr)

        binding.colorPreview.setCardBackgroundColor(currentColor)

        binding.colorLayout.setOnClickListener(OverlayClickListener(this, 6))

        // A transparent base keeps the screen under the overlay visible beneath the strokes.
        binding.canvasView.setBaseColor(Color.TRANSPARENT)
        binding.canvasView.setPaintStrokeWidth(
            AppSettings.strokeWidth.get().toFloat()
        )
        binding.canvasView.setPaintStrokeColor(currentColor)

        binding.clearButton.setOnClickListener(OverlayClickListener(this, 7))

        binding.undoButton.setOnClickListener(OverlayClickListener(this, 0))

        binding.redoButton.setOnClickListener(OverlayClickListener(this, 1))

        // Canvas changes are reported to a ComponentWrapper that holds this activity.
        binding.canvasView.onChangeListener = ComponentWrapper(this, 22)

        // Registered with this activity as the lifecycle owner, before the refresh in onResume
        // first runs.
        DrawStateHolder.drawingState.observe(this,
            FunctionObserverWrapper(1, OverlayColorCallback(this, 1))
        )

        // The overlay opens with its controls hidden.
        setControlsVisible(false)
    }

    override fun onPause() {
        super.onPause()
        Log.d("MYTAG", "OnPause")
    }

    override fun onResume() {
        super.onResume()
        // Asks the shared state holder to refresh on every resume. The observer registered in
        // onCreate is already in place by then.
        DrawStateHolder.refresh()
    }

    override fun onStop() {
        super.onStop()
        // Finishing on stop means the overlay never lingers in the background; opening it again
        // creates a new instance.
        finish()
        Log.d("MYTAG","STOP")
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        Log.d("MYTAG", "Focus $hasFocus")
        // Losing window focus to any other window also closes the overlay.
        if (!hasFocus) {
            finish()
        }
    }

    companion object {
        const val defaultValue = 0
    }

}

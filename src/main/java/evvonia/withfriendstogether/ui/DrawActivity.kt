/*
 * Builds a full-screen drawing screen that checks for every view it needs, reads stored settings
 * into its controls and the canvas paint, and connects each control to a listener object that
 * receives this activity and an integer code. The view lookup in onCreate produces the binding,
 * and every later step and every other method reads views through it. The palette and its adapter
 * are created as fields, and onCreate fills the palette with fixed colours that the horizontal
 * colour list displays. updateIconTints reads the canvas history to grey out undo and redo, and
 * setToolsVisible shows or hides the tool panels.
 */
package evvonia.withfriendstogether.ui

import androidx.core.view.WindowInsetsCompat
import evvonia.withfriendstogether.R
import callbacks.ActivityResultHandler

import adapters.ColorPaletteAdapter

import palette.ColorPalette

import factories.AdapterFactory

import utils.WidgetHelper


import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

import app.core.ComponentWrapper

import evvonia.withfriendstogether.databinding.ActivityDrawBinding

import app.drawing.ui.ColorSelectListener
import app.drawing.ui.ColorSwatch
import app.drawing.ui.DrawActivityCallback
import app.drawing.ui.DrawClickListener
import app.drawing.ui.DrawTouchListener
import app.drawing.ui.DrawToggleListener
import app.drawing.ui.FunctionObserverWrapper
import app.drawing.ui.SeekBarChangeHandler
import app.drawing.ui.ToggleListener
import app.drawing.ui.ToolModeListener

import settings.AppSettings

import state.DrawStateHolder

import tasks.BackgroundTask

import threads.BackgroundThread

import androidx.viewbinding.ViewBindings

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.google.android.material.checkbox.MaterialCheckBox

import evvonia.withfriendstogether.views.CanvasView
import evvonia.withfriendstogether.views.VerticalSeekBar

class DrawActivity : AppCompatActivity() {
    /**
     * The adapter below reads this palette while the instance is being built, so this field must
     * stay declared before colorAdapter; Kotlin runs property initializers in declaration order.
     */
    @JvmField
    val colorPalette: ColorPalette = ColorPalette()

    /**
     * Assigned only in onCreate. setToolsVisible or updateIconTints called before that throw
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityDrawBinding

    @JvmField
    val colorAdapter: ColorPaletteAdapter = AdapterFactory.create(this.colorPalette)

    @JvmField
    val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 22))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent and attach false, so the root's layout params are not resolved
        // against a container until setContentView adds it.
        val view = this.getLayoutInflater().inflate(R.layout.activity_draw, null, false)
        // Bind every required view; the first one missing is reported by its resource name.
        var missingId = 2131362043
        // Each lookup sets missingId first, so when a lookup returns null and the block exits
        // early, missingId still holds the ID of the view that was missing.
        val inflated = run bind@{
            val bottomPanel = ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@bind null
            missingId = 2131362056
            val backgroundButton = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind null
            missingId = 2131362059
            val clearButton = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind null
            missingId = 2131362061
            val colorButton = ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@bind null
            missingId = 2131362062
            val toolsButton = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind null
            missingId = 2131362072
            val helpButton = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind null
            missingId = 2131362074
            val backButton = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind null
            missingId = 2131362080
            val paletteButton = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind null
            missingId = 2131362083
            val redoButton = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind null
            missingId = 2131362087
            val undoButton = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind null
            missingId = 2131362099
            val canvasView = ViewBindings.findChildViewById<CanvasView>(view, missingId) ?: return@bind null
            missingId = 2131362148
            val optionCheckBox = ViewBindings.findChildViewById<MaterialCheckBox>(view, missingId) ?: return@bind null
            missingId = 2131362149
            val controlsCheckBox = ViewBindings.findChildViewById<MaterialCheckBox>(view, missingId) ?: return@bind null
            missingId = 2131362150
            val widgetCheckBox = ViewBindings.findChildViewById<MaterialCheckBox>(view, missingId) ?: return@bind null
            missingId = 2131362165
            val colorPreview = ViewBindings.findChildViewById<MaterialCardView>(view, missingId) ?: return@bind null
            missingId = 2131362423
            val backgroundImage = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind null
            missingId = 2131362683
            val toolsContainer = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind null
            // This cast throws ClassCastException, not the NullPointerException below, if the
            // layout root is not a RelativeLayout.
            val rootLayout = view as RelativeLayout
            missingId = 2131363041
            // This radio button is only checked for presence. It is not kept in the binding, and
            // the same holds for the other lookups whose result is discarded.
            ViewBindings.findChildViewById<AppCompatRadioButton>(view, missingId) ?: return@bind null
            missingId = 2131363042
            ViewBindings.findChildViewById<AppCompatRadioButton>(view, missingId) ?: return@bind null
            missingId = 2131363043
            val toolGroup = ViewBindings.findChildViewById<RadioGroup>(view, missingId) ?: return@bind null
            missingId = 2131363044
            ViewBindings.findChildViewById<AppCompatRadioButton>(view, missingId) ?: return@bind null
            missingId = 2131363045
            val defaultToolButton = ViewBindings.findChildViewById<AppCompatRadioButton>(view, missingId) ?: return@bind null
            missingId = 2131363046
            ViewBindings.findChildViewById<AppCompatRadioButton>(view, missingId) ?: return@bind null
            missingId = 2131363054
            val colorList = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@bind null
            missingId = 2131363068
            ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind null
            missingId = 2131363111
            val strokePanel = ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@bind null
            missingId = 2131363116
            val strokeSeekBar = ViewBindings.findChildViewById<VerticalSeekBar>(view, missingId) ?: return@bind null
            missingId = 2131363228
            val infoLayout = ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@bind null
            ActivityDrawBinding(
                rootLayout, bottomPanel, backgroundButton, clearButton,
                colorButton, toolsButton, helpButton, backButton, paletteButton,
                redoButton, undoButton, canvasView, optionCheckBox, controlsCheckBox, widgetCheckBox,
                colorPreview, backgroundImage, toolsContainer, toolGroup, defaultToolButton,
                colorList, strokePanel, strokeSeekBar, infoLayout
            )
        }
        if (inflated == null) {
            // getResourceName throws Resources.NotFoundException if the ID has no resource, and
            // that exception would replace the message built here.
            val resourceName = view.getResources().getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        this.binding = inflated
        // setContentView runs after binding is assigned, so any code that uses the binding once
        // the view is attached finds it set.
        this.setContentView(view)

        // With this set to false, content is laid out behind the status and navigation bars
        // instead of being inset from them.
        WindowCompat.setDecorFitsSystemWindows(this.getWindow(), false)
        val window = this.getWindow()
        // The compat controller uses Window.getInsetsController from API 30 and the legacy flags before.
        val insetsController = WindowInsetsControllerCompat(window, window.getDecorView())

        insetsController.hide(WindowInsetsCompat.Type.systemBars())
        // Hidden bars come back for a short time when the user swipes from a screen edge, then
        // hide again.
        insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        // The cast throws if the stored value is not a Boolean. When the setting is off, the info
        // layout keeps the visibility it has in the layout file and gets no click listener.
        if (AppSettings.showExtraButton.get() as Boolean) {
            this.binding.infoLayout.setVisibility(View.VISIBLE)
            val extraClickListener: DrawClickListener = DrawClickListener(
                this,
                0
            )
            this.binding.infoLayout.setOnClickListener(extraClickListener)
        }

        // One variable is reused for several click listeners, and each assignment makes a new
        // instance with its own code.
        var clickListener: DrawClickListener = DrawClickListener(this, 7)
        this.binding.backButton.setOnClickListener(clickListener)
        clickListener = DrawClickListener(this, 8)
        this.binding.toolsButton.setOnClickListener(clickListener)
        clickListener = DrawClickListener(this, 9)
        this.binding.helpButton.setOnClickListener(clickListener)
        clickListener = DrawClickListener(this, 1)
        this.binding.backgroundButton.setOnClickListener(clickListener)
        val toggleListener: DrawToggleListener = DrawToggleListener(
            this,
            0
        )
        this.binding.controlsCheckBox.setOnCheckedChangeListener(toggleListener)
        val optionEnabled = AppSettings.optionEnabled.get() as Boolean
        // Set before any listener is attached, so restoring the stored value does not trigger the
        // touch or checked-change handlers.
        this.binding.optionCheckBox.setChecked(optionEnabled)
        val touchListener: DrawTouchListener = DrawTouchListener(
            this,
            0
        )
        this.binding.optionCheckBox.setOnTouchListener(touchListener)
        val checkedListener: ToggleListener = ToggleListener()
        // A view holds only one checked-change listener, so this ToggleListener is the only
        // handler for the option box's checked changes.
        this.binding.optionCheckBox.setOnCheckedChangeListener(checkedListener)
        val widgetEnabled = AppSettings.widgetEnabled.get() as Boolean
        // The box shows as checked only when the setting is on and a widget is placed. The
        // widgets are not queried when the setting is off.
        this.binding.widgetCheckBox.setChecked(if (widgetEnabled) WidgetHelper.isWidgetAdded() else false)
        val widgetTouchListener: DrawTouchListener = DrawTouchListener(
            this,
            1
        )
        this.binding.widgetCheckBox.setOnTouchListener(widgetTouchListener)
        val widgetToggleListener: DrawToggleListener = DrawToggleListener(
            this,
            1
        )
        this.binding.widgetCheckBox.setOnCheckedChangeListener(widgetToggleListener)
        clickListener = DrawClickListener(this, 2)
        this.binding.paletteButton.setOnClickListener(clickListener)
        // Checked before the group listener is attached at 216, so selecting the default tool at
        // startup does not reach ToolModeListener.
        this.binding.defaultToolButton.setChecked(true)
        val toolListener: RadioGroup.OnCheckedChangeListener = ToolModeListener(
            this,
            0
        )
        this.binding.toolGroup.setOnCheckedChangeListener(toolListener)
        val strokeWidth = AppSettings.strokeWidth
        // The stored width goes through Float and then Int, which truncates toward zero. A stored
        // 12.7 gives progress 12, while the canvas below gets 12.7.
        val strokeProgress: Int = (strokeWidth.get() as Number).toFloat().toInt()
        this.binding.strokeSeekBar.setProgress(strokeProgress)
        val seekBarListener: SeekBarChangeHandler = SeekBarChangeHandler(
            this,
            0
        )
        // Attached after setProgress, so the startup value does not call the handler.
        this.binding.strokeSeekBar.setOnSeekBarChangeListener(seekBarListener)
        // The list scrolls horizontally in normal order, and the last argument being false means
        // it is not reversed.
        val layoutManager: LinearLayoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        this.binding.colorList.setLayoutManager(layoutManager)
        this.binding.colorList.setAdapter(this.colorAdapter)
        // The click listener is set before any swatch is added, so the listener is already in
        // place when the palette fills.
        this.colorAdapter.clickListener = ColorSelectListener(this, 1)
        // Thirteen swatches are added one at a time in display order. Only the first uses 1 as its
        // first argument, and "#ffffff" appears twice, once with 1 and once with 0.
        var swatches: Array<ColorSwatch> = arrayOf(ColorSwatch(1, "#ffffff"))
        this.colorPalette.add(swatches)
        swatches = arrayOf(ColorSwatch(0, "#000000"))
        this.colorPalette.add(swatches)
        swatches = arrayOf(ColorSwatch(0, "#ffffff"))
        this.colorPalette.add(swatches)
        swatches = arrayOf(ColorSwatch(0, "#ff0000"))
        this.colorPalette.add(swatches)
        swatches = arrayOf(ColorSwatch(0, "#19CB40"))
        this.colorPalette.add(swatches)
        swatches = arrayOf(ColorSwatch(0, "#4225F5"))
        this.colorPalette.add(swatches)
        swatches = arrayOf(ColorSwatch(0, "#FE881B"))
        this.colorPalette.add(swatches)
        swatches = arrayOf(ColorSwatch(0, "#DB00FF"))
        this.colorPalette.add(swatches)
        swatches = arrayOf(ColorSwatch(0, "#23D6FD"))
        this.colorPalette.add(swatches)
        swatches = arrayOf(ColorSwatch(0, "#FBD71D"))
        this.colorPalette.add(swatches)
        swatches = arrayOf(ColorSwatch(0, "#8DF129"))
        this.colorPalette.add(swatches)
        swatches = arrayOf(ColorSwatch(0, "#FE6FC5"))
        this.colorPalette.add(swatches)
        swatches = arrayOf(ColorSwatch(0, "#52DAB1"))
        this.colorPalette.add(swatches)
        // Color.parseColor throws IllegalArgumentException if the stored string is not a colour it
        // can parse. One parsed value drives both the preview card and the canvas paint, so they
        // start out matching.
        val strokeColor: Int = Color.parseColor(AppSettings.strokeColor.get() as String)
        this.binding.colorPreview.setCardBackgroundColor(strokeColor)
        clickListener = DrawClickListener(this, 3)
        this.binding.colorButton.setOnClickListener(clickListener)
        // Passes 0 from the companion constant.
        this.binding.canvasView.setBaseColor(DEFAULT_VALUE)
        val paintWidth: Float = (strokeWidth.get() as Number).toFloat()
        this.binding.canvasView.setPaintStrokeWidth(paintWidth)
        this.binding.canvasView.setPaintStrokeColor(strokeColor)
        clickListener = DrawClickListener(this, 4)
        this.binding.clearButton.setOnClickListener(clickListener)
        clickListener = DrawClickListener(this, 5)
        this.binding.undoButton.setOnClickListener(clickListener)
        clickListener = DrawClickListener(this, 6)
        this.binding.redoButton.setOnClickListener(clickListener)
        val canvasListener: ComponentWrapper = ComponentWrapper(
            this,
            21
        )
        val canvas: CanvasView = this.binding.canvasView
        // The canvas calls this wrapper when it reports a change.
        canvas.onChangeListener = canvasListener
        val drawingObserver: FunctionObserverWrapper = FunctionObserverWrapper(
            0,
            DrawActivityCallback(this, 1)
        )
        // Both observers are registered with this activity as owner, so their updates follow the
        // activity's lifecycle.
        DrawStateHolder.drawingState.observe(this, drawingObserver)
        val sessionObserver: FunctionObserverWrapper = FunctionObserverWrapper(
            0,
            DrawActivityCallback(this, 2)
        )
        // The second observer watches widgetBoxChecked through the same wrapper type with a
        // different callback code.
        DrawStateHolder.widgetBoxChecked.observe(this, sessionObserver)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, including just after the first onCreate, so the
        // state holder is refreshed each time the screen becomes active.
        DrawStateHolder.refresh()
    }

    fun setToolsVisible(visible: Boolean) {
        // Showing changes four views. Hiding also sets toolGroup and colorList to GONE, and
        // showing leaves those two at whatever visibility they have.
        if (visible) {
            this.binding.toolsButton.setVisibility(View.VISIBLE)
            this.binding.toolsContainer.setVisibility(View.VISIBLE)
            this.binding.strokePanel.setVisibility(View.VISIBLE)
            this.binding.bottomPanel.setVisibility(View.VISIBLE)

        } else {
            // GONE removes the views from layout as well as from sight, so the remaining views can
            // take up the freed space.
            this.binding.toolGroup.setVisibility(View.GONE)
            this.binding.colorList.setVisibility(View.GONE)
            this.binding.toolsButton.setVisibility(View.GONE)
            this.binding.toolsContainer.setVisibility(View.GONE)
            this.binding.strokePanel.setVisibility(View.GONE)
            this.binding.bottomPanel.setVisibility(View.GONE)

        }
    }

    fun runInBackground() {
        // Each call creates a new task and a new thread, and no reference to either is kept after
        // start.
        val task: BackgroundTask = BackgroundTask(
            this,
            10
        )
        val t: BackgroundThread = BackgroundThread(task)
        t.start()
    }

    fun updateIconTints() {
        // The tint only changes how the button looks. setColorFilter does not disable it, so
        // clicks still reach its listener.
        if (this.binding.canvasView.historyIndex >= 1) {
            this.binding.undoButton.setColorFilter(Color.WHITE)
        } else {
            this.binding.undoButton.setColorFilter(
                Color.parseColor(
                    "#848484"
                )
            )
        }

        val canvas: CanvasView = this.binding.canvasView
        // With 3 strokes: at historyIndex 3 undo is white and redo grey, at 2 both are white, and
        // at 0 undo is grey and redo white.
        if (canvas.historyIndex < canvas.strokes.size) {
            this.binding.redoButton.setColorFilter(Color.WHITE)
        } else {
            this.binding.redoButton.setColorFilter(
                Color.parseColor(
                    "#848484"
                )
            )
        }
    }

    companion object {
        /**
         * Compile-time constant that onCreate passes to setBaseColor.
         */
        const val DEFAULT_VALUE: Int = 0
    }
}

package state

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import evvonia.withfriendstogether.App
import settings.AppSettings
import utils.WidgetHelper
import java.io.File

/**
 * The drawing shared by the draw screen, the lock-screen overlay and the widget: the latest drawing
 * (saved here or received from a friend), the chosen background, and whether a widget is placed.
 */
object DrawStateHolder {
    /** Whether a DrawWidget is on the home screen. */
    val isWidgetPlaced = MutableLiveData<Boolean>()
    /** The draw screen's widget box: a widget is placed and the widget setting is on. */
    val widgetBoxChecked: LiveData<Boolean> get() = Transformations.map(isWidgetPlaced) { it && AppSettings.widgetEnabled.get() }

    /** What the drawing screens show under their canvas: the background, then the friends' drawing. */
    val drawingState = MutableLiveData<Drawable?>()

    private var background: Drawable? = null
    private var received: Bitmap? = null
    @Volatile
    private var bitmap: Bitmap? = null

    /** Loads the last saved drawing and finds out whether a widget is placed. */
    fun init() {
        background = null
        received = null
        val saved = file()
        bitmap = if (saved.exists()) saved.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) } else null
        isWidgetPlaced.value = WidgetHelper.isWidgetAdded()
    }

    fun getBitmap(): Bitmap? = bitmap

    fun setBackground(drawable: Drawable?) {
        background = drawable
        refresh()
    }

    /** The drawing made on this device, kept for the widget. */
    fun save(drawing: Bitmap) {
        bitmap = drawing
        file().outputStream().use { drawing.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** A friend's drawing: shown under the canvas and in the widget. */
    fun receive(drawing: Bitmap) {
        received = drawing
        save(drawing)
        refresh()
    }

    /** Shows the layers again (main thread). */
    fun refresh() {
        val layers = listOfNotNull(background, received?.let { BitmapDrawable(App.instance.resources, it) })
        drawingState.value = LayerDrawable(layers.toTypedArray())
    }

    private fun file() = File(App.instance.filesDir, "drawing.png")
}

package evvonia.withfriendstogether

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import app.drawing.ui.PermissionDialog
import evvonia.withfriendstogether.lockscreen.LockscreenService
import evvonia.withfriendstogether.ui.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.*
import settings.AppSettings
import state.DrawStateHolder

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LockAndWidgetTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun open() = Robolectric.buildActivity(DrawActivity::class.java).setup().get()

    private fun screenOn(): String? {
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        ShadowLooper.idleMainLooper()
        return shadowOf(app).nextStartedActivity?.component?.className
    }

    @Test
    fun lockScreenOptionAsksForThePermissionThenTheServiceOpensTheOverlayOnScreenOn() {
        val draw = open()
        val box = draw.binding.optionCheckBox
        box.touch(MotionEvent.ACTION_DOWN, 5f, 5f)
        val dialog = ShadowDialog.getLatestDialog() as PermissionDialog
        dialog.binding.actionButton.performClick()
        val settings = shadowOf(draw).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.action)
        assertFalse(dialog.isShowing)
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(draw).receiveResult(settings, Activity.RESULT_OK, null)
        assertTrue(box.isChecked)
        assertTrue(AppSettings.optionEnabled.get())

        val service = Robolectric.buildService(LockscreenService::class.java).create().startCommand(0, 1).get()
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals(app.getString(R.string.app_alive), shadowOf(notification).contentText)
        assertEquals(DrawOverlayActivity::class.java.name, screenOn())

        val overlay = Robolectric.buildActivity(DrawOverlayActivity::class.java).setup().get()
        assertEquals(0, overlay.binding.canvasView.getBitmap()!!.getPixel(5, 5))
        assertEquals(View.GONE, overlay.binding.toolsButton.visibility)
        overlay.binding.controlsCheckBox.performClick()
        overlay.binding.controlsCheckBox.performClick()
        assertEquals(View.VISIBLE, overlay.binding.toolsButton.visibility)
        overlay.binding.colorLayout.performClick()
        assertEquals(View.VISIBLE, overlay.binding.modeGroup.visibility)
        val before = DrawStateHolder.getBitmap()
        overlay.binding.canvasView.stroke(40f, 100f, 200f, 100f)
        waitFor("the overlay's saved drawing") { DrawStateHolder.getBitmap() !== before }
        val saved = DrawStateHolder.getBitmap()!!
        assertNotEquals(0, saved.getPixel(120, 100))
        assertEquals(0, saved.getPixel(saved.width - 1, saved.height - 1))
        overlay.onWindowFocusChanged(false)
        assertTrue(overlay.isFinishing)

        AppSettings.optionEnabled.set(false)
        assertNull(screenOn())
        AppSettings.optionEnabled.set(true)
        ShadowSettings.setCanDrawOverlays(false)
        assertNull(screenOn())
    }

    @Test
    fun widgetBoxPinsTheWidgetWhichShowsTheDrawingWhileOn() {
        val manager = AppWidgetManager.getInstance(app)
        shadowOf(manager).setRequestPinAppWidgetSupported(true)
        val draw = open()
        val box = draw.binding.widgetCheckBox
        box.touch(MotionEvent.ACTION_DOWN, 5f, 5f)
        ShadowLooper.idleMainLooper()
        assertTrue(box.isChecked)
        assertTrue(AppSettings.widgetEnabled.get())
        assertEquals(app.getString(R.string.on), ShadowToast.getTextOfLatestToast())
        val id = manager.getAppWidgetIds(ComponentName(app, DrawWidget::class.java)).single()

        val before = DrawStateHolder.getBitmap()
        draw.binding.canvasView.stroke(40f, 100f, 200f, 100f)
        waitFor("the saved drawing") { DrawStateHolder.getBitmap() !== before }
        fun shown() = (shadowOf(manager).getViewFor(id).findViewById<ImageView>(R.id.imageButton).drawable as? BitmapDrawable)?.bitmap
        waitFor("the widget's drawing") { shown()?.sameAs(DrawStateHolder.getBitmap()) == true }

        box.performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(AppSettings.widgetEnabled.get())
        assertEquals(app.getString(R.string.off), ShadowToast.getTextOfLatestToast())
        assertNull(shown())
        assertFalse(open().binding.widgetCheckBox.isChecked || AppSettings.widgetEnabled.get()) // off on the next visit too

        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED).setClass(app, DrawWidget::class.java))
        ShadowLooper.idleMainLooper()
        assertEquals(false, DrawStateHolder.isWidgetPlaced.value)
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setClass(app, DrawWidget::class.java))
        ShadowLooper.idleMainLooper()
        assertEquals(true, DrawStateHolder.isWidgetPlaced.value)
    }
}

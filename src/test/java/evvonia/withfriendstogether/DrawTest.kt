/*
 * Drives DrawActivity's canvas with synthetic strokes and touches and reads real pixels, because
 * native graphics mode is on. The tests cover the tools, the undo and redo history, colour and
 * width choices, and the panel buttons. Saved drawings reach DrawStateHolder asynchronously, so
 * the tests poll with waitFor before reading them. Colour, width and the info hint are kept in
 * settings, so a second open() shows whether they are restored.
 */
package evvonia.withfriendstogether

import android.graphics.*
import android.view.MotionEvent
import android.view.View
import app.drawing.ui.ActionDialog
import com.google.android.material.card.MaterialCardView
import evvonia.withfriendstogether.databinding.ColorPickerDialogBinding
import evvonia.withfriendstogether.ui.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.*
import settings.AppSettings
import state.DrawStateHolder

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DrawTest {
    private fun open(): DrawActivity = Robolectric.buildActivity(DrawActivity::class.java).setup().get()

    /**
     * The stroke counts as saved once DrawStateHolder holds a different bitmap object (compared by
     * identity), not merely different pixels.
     */
    private fun DrawActivity.drawAndSave(y: Float) {
        val before = DrawStateHolder.getBitmap()
        binding.canvasView.stroke(40f, y, 200f, y)
        waitFor("the saved drawing") { DrawStateHolder.getBitmap() !== before }
    }

    /**
     * Counts pixels that are not fully transparent zero, walking index i as column i % width and
     * row i / width.
     */
    private fun Bitmap.inked() = (0 until width * height).count { getPixel(it % width, it / width) != 0 }

    @Test
    fun strokesDrawInTheToolsModeAndHideTheToolsMeanwhile() {
        val a = open()
        val canvas = a.binding.canvasView
        canvas.touch(MotionEvent.ACTION_DOWN, 40f, 100f)
        // The bottom panel is hidden while a finger is down and shown again after ACTION_UP.
        assertEquals(View.GONE, a.binding.bottomPanel.visibility)
        canvas.touch(MotionEvent.ACTION_UP, 200f, 100f)
        assertEquals(View.VISIBLE, a.binding.bottomPanel.visibility)
        val looks = mutableSetOf<List<Int>>()
        for (tool in listOf(R.id.rbPencil, R.id.rbMarker, R.id.rbCrayon, R.id.rbSpray)) {
            canvas.clear()
            a.findViewById<View>(tool).performClick()
            canvas.stroke(40f, 100f, 200f, 100f)
            val b = canvas.getBitmap()!!
            // Each tool is sampled on a 41 by 11 grid (x 40 to 200 and y 80 to 120, both in steps
            // of 4). Four distinct samples mean each tool draws differently.
            looks += (40..200 step 4).flatMap { x -> (80..120 step 4).map { y -> b.getPixel(x, y) } }
        }
        assertEquals(4, looks.size)
        canvas.clear()
        a.findViewById<View>(R.id.rbPencil).performClick()
        canvas.stroke(40f, 100f, 200f, 100f)
        assertNotEquals(0, canvas.getBitmap()!!.getPixel(120, 100))
        a.findViewById<View>(R.id.rbEraser).performClick()
        // The eraser stroke runs wider than the pencil line, so the sampled pixel at x 120 goes
        // back to 0.
        canvas.stroke(20f, 100f, 220f, 100f)
        assertEquals(0, canvas.getBitmap()!!.getPixel(120, 100))
        // with the hide-tools box checked the tools stay hidden after a stroke
        a.binding.controlsCheckBox.performClick()
        canvas.stroke(40f, 150f, 200f, 150f)
        assertEquals(View.GONE, a.binding.bottomPanel.visibility)
    }

    @Test
    fun undoRedoAndClearMoveWithinTheHistory() {
        val a = open()
        val white = PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
        val grey = PorterDuffColorFilter(Color.parseColor("#848484"), PorterDuff.Mode.SRC_ATOP)
        for (y in listOf(60f, 120f, 180f)) a.drawAndSave(y)
        val three = DrawStateHolder.getBitmap()!!.inked()
        a.binding.undoButton.performClick()
        a.binding.undoButton.performClick()
        // After three strokes and two undos the index is 1, and the redo button turns white
        // because a redo is available.
        assertEquals(1, a.binding.canvasView.historyIndex)
        assertEquals(white, a.binding.redoButton.colorFilter)
        waitFor("the drawing after undo") { DrawStateHolder.getBitmap()!!.inked() < three }
        a.binding.redoButton.performClick()
        assertEquals(2, a.binding.canvasView.historyIndex)
        a.drawAndSave(240f)
        // A new stroke after one redo drops the undone entry, leaving 3 paths and a grey redo
        // button.
        assertEquals(3, a.binding.canvasView.paths.size)
        assertEquals(grey, a.binding.redoButton.colorFilter)
        a.binding.redoButton.performClick()
        assertEquals(3, a.binding.canvasView.historyIndex)
        a.binding.clearButton.performClick()
        // Clear empties paths, yet one more undo still moves the index to 0 and the saved drawing
        // becomes blank.
        assertEquals(0, a.binding.canvasView.paths.size)
        assertEquals(grey, a.binding.undoButton.colorFilter)
        a.binding.undoButton.performClick()
        assertEquals(0, a.binding.canvasView.historyIndex)
        waitFor("the cleared drawing") { DrawStateHolder.getBitmap()!!.inked() == 0 }
    }

    @Test
    fun swatchPickerAndWidthSetTheStrokeAndAreRestored() {
        val a = open()
        val list = a.binding.colorList
        list.findViewHolderForAdapterPosition(4)!!.itemView.performClick() // #19CB40
        assertEquals("#19CB40", AppSettings.strokeColor.get())
        assertEquals(Color.parseColor("#19CB40"), a.binding.colorPreview.cardBackgroundColor.defaultColor)
        ShadowLooper.idleMainLooper()
        // The chosen swatch gets the #0080F6 border only after the looper runs the list update.
        assertEquals(Color.parseColor("#0080F6"), (list.findViewHolderForAdapterPosition(4)!!.itemView as MaterialCardView).strokeColor)
        a.binding.canvasView.stroke(40f, 100f, 200f, 100f)
        assertEquals(Color.parseColor("#19CB40"), a.binding.canvasView.getBitmap()!!.getPixel(120, 100))
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val dialog = ShadowDialog.getLatestDialog() as ActionDialog
        val picker = (dialog.viewBinding as ColorPickerDialogBinding)
        // With the picker 359 px wide, touching at x 240 picks hue 240, which the confirm button
        // saves as #0000FF.
        picker.colorPicker.layout(0, 0, 359, 200)
        picker.colorPicker.touch(MotionEvent.ACTION_DOWN, 240f, 0f) // hue 240: blue
        picker.confirmButton.performClick()
        assertFalse(dialog.isShowing)
        assertEquals("#0000FF", AppSettings.strokeColor.get())
        val bar = a.binding.strokeSeekBar
        // Moves the vertical seek bar by a touch at height y, then redraws one stroke and counts
        // the inked pixels.
        fun inkedAt(y: Float): Int {
            bar.touch(MotionEvent.ACTION_MOVE, 10f, y)
            a.binding.canvasView.clear()
            a.binding.canvasView.stroke(40f, 100f, 200f, 100f)
            return a.binding.canvasView.getBitmap()!!.inked()
        }
        // A touch at the top gives a thicker stroke than a touch 90% of the way down.
        assertTrue(inkedAt(0f) > inkedAt(bar.height * .9f))
        val again = open()
        // A second activity restores the same width progress and stroke colour from settings.
        assertEquals(bar.progress, again.binding.strokeSeekBar.progress)
        assertEquals(Color.parseColor(AppSettings.strokeColor.get()), again.binding.colorPreview.cardBackgroundColor.defaultColor)
    }

    @Test
    fun panelButtonsToggleOnePanelAtATimeAndTheOtherButtonsNavigate() {
        val a = open()
        val colours = a.binding.colorList
        val tools = a.binding.toolGroup
        a.binding.paletteButton.performClick()
        // Palette and colour buttons each show their own panel and make the other one invisible;
        // pressing colour again hides the tools.
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE), listOf(colours.visibility, tools.visibility))
        a.binding.colorButton.performClick()
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE), listOf(colours.visibility, tools.visibility))
        a.binding.colorButton.performClick()
        assertEquals(View.INVISIBLE, tools.visibility)
        a.binding.controlsCheckBox.performClick()
        assertEquals(View.GONE, a.binding.strokePanel.visibility)
        a.binding.controlsCheckBox.performClick()
        assertEquals(View.VISIBLE, a.binding.strokePanel.visibility)
        a.binding.helpButton.performClick()
        assertEquals(HowToActivity::class.java.name, a.nextStarted())
        a.binding.toolsButton.performClick()
        assertEquals(ManageConnections2Activity::class.java.name, a.nextStarted())
        assertEquals(View.VISIBLE, a.binding.infoLayout.visibility)
        a.binding.infoLayout.performClick()
        assertEquals(View.GONE, a.binding.infoLayout.visibility)
        // Dismissing the info layout is remembered, so a newly opened activity starts with it
        // hidden.
        assertEquals(View.GONE, open().binding.infoLayout.visibility)
        a.binding.backButton.performClick()
        assertTrue(a.isFinishing)
    }
}

/*
 * Maps the checked button of the brush-mode radio group to a DrawMode on the canvas of either
 * DrawActivity (mode 0) or DrawOverlayActivity (any other mode). The activity is cast according to
 * mode, so a mismatched pair throws ClassCastException. A checkedId other than the five known
 * buttons, such as the -1 RadioGroup passes when its selection is cleared, leaves the canvas mode
 * unchanged.
 */
package app.drawing.ui

import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import evvonia.withfriendstogether.R
import evvonia.withfriendstogether.ui.DrawActivity
import evvonia.withfriendstogether.ui.DrawOverlayActivity
import tools.DrawMode

class ToolModeListener(val activity: AppCompatActivity, val mode: Int) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when(mode) {
            0 ->{
                val drawActivity = activity as DrawActivity
                // Each ID is matched to exactly one DrawMode, and no case falls through to
                // another.
                if (checkedId == R.id.rbSpray){
                    drawActivity.binding.canvasView.setMode(DrawMode.SPRAY)
                }else if (checkedId == R.id.rbCrayon){
                    drawActivity.binding.canvasView.setMode(DrawMode.CRAYON)
                }else if (checkedId==R.id.rbMarker){
                    drawActivity.binding.canvasView.setMode(DrawMode.MARKER)
                }else if (checkedId==R.id.rbEraser){
                    drawActivity.binding.canvasView.setMode(DrawMode.ERASER)
                } else if (checkedId==R.id.rbPencil){
                    drawActivity.binding.canvasView.setMode(DrawMode.PENCIL)
                }
            }
            else ->{
                // Same mapping as mode 0, applied to the overlay activity's canvas.
                val overlayActivity = activity as DrawOverlayActivity
                if (checkedId == R.id.rbSpray){
                    overlayActivity.binding.canvasView.setMode(DrawMode.SPRAY)
                }else if (checkedId == R.id.rbCrayon){
                    overlayActivity.binding.canvasView.setMode(DrawMode.CRAYON)
                }else if (checkedId==R.id.rbMarker){
                    overlayActivity.binding.canvasView.setMode(DrawMode.MARKER)
                }else if (checkedId==R.id.rbEraser){
                    overlayActivity.binding.canvasView.setMode(DrawMode.ERASER)
                } else if (checkedId==R.id.rbPencil){
                    overlayActivity.binding.canvasView.setMode(DrawMode.PENCIL)
                }
            }
        }

    }
}

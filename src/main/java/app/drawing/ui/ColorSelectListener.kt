package app.drawing.ui

import com.mikepenz.fastadapter.binding.AbstractBindingItem
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.viewbinding.ViewBinding
import evvonia.withfriendstogether.ui.ChooseBackgroundActivity
import evvonia.withfriendstogether.ui.DrawActivity
import evvonia.withfriendstogether.ui.DrawOverlayActivity
import state.DrawStateHolder

/**
 * A tap in a colour list. kind 0 (backgrounds): the image tile opens the picker, another tile becomes the
 * background. kinds 1 (draw screen) and 2 (overlay): a swatch sets the stroke colour, the first one opens
 * the colour-picker dialog.
 */
class ColorSelectListener(private val activity: Activity, private val kind: Int) {
    fun onClick(item: AbstractBindingItem<ViewBinding>) {
        if (kind == 0) {
            val chooser = activity as ChooseBackgroundActivity
            val entry = item as ColorItem
            if (entry.kind == 1) {
                chooser.resultLauncher.launch("image/*")
            } else {
                DrawStateHolder.setBackground(ColorDrawable(entry.color()))
                chooser.finish()
            }
            return
        }
        val swatch = item as ColorSwatch
        val callback: (Any?) -> Unit = if (kind == 1) DrawActivityCallback(activity as DrawActivity, 0)
        else OverlayColorCallback(activity as DrawOverlayActivity, 0)
        if (swatch.viewType == 0) callback(Color.parseColor(swatch.colorHex)) else ActionDialog(activity, callback).show()
    }
}

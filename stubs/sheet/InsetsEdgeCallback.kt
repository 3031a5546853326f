// Stands in for Material BottomSheetDialog's private edge-to-edge callback: while the sheet
// reaches under the status bar, its top is padded by the part it covers, and the status bar
// icons turn dark over a light sheet; away from the top the window's own setting comes back.
package sheet

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior

class InsetsEdgeCallback(private val sheet: View, private val insets: WindowInsetsCompat) :
    BottomSheetBehavior.BottomSheetCallback() {
    private val topPadding = sheet.paddingTop
    private var window: Window? = null
    private var windowLight = false

    fun setWindow(window: Window?) {
        if (this.window === window) return
        this.window = window
        windowLight = window != null &&
            window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR != 0
        update(sheet)
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) = update(bottomSheet)

    override fun onSlide(bottomSheet: View, slideOffset: Float) = update(bottomSheet)

    private fun update(view: View) {
        val inset = insets.systemWindowInsetTop
        val covered = view.top < inset
        view.setPadding(
            view.paddingLeft, if (covered) topPadding + inset - view.top else topPadding,
            view.paddingRight, view.paddingBottom,
        )
        val background = (view.background as? ColorDrawable)?.color
        val light = if (covered && background != null) ColorUtils.calculateLuminance(background) > 0.5 else windowLight
        val decor = window?.decorView ?: return
        val flags = decor.systemUiVisibility
        decor.systemUiVisibility = if (light) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
}

package app.drawing.ui

import androidx.core.view.WindowInsetsCompat
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import com.inmobi.media.gb
import evvonia.withfriendstogether.ui.DrawOverlayActivity

/**
 * Window insets listener.
 * mode 0 = DrawOverlayActivity insets, any other mode = delegates to the InMobi gb handler
 */
class InsetsListener(private val target: Any, private val mode: Int) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        return when (mode) {
            0 -> {
                // Mode 0 requires target to be a DrawOverlayActivity, or the cast throws.
                val activity = target as DrawOverlayActivity
                val windowInsets = WindowInsetsCompat.toWindowInsetsCompat(insets, view)
                // The navigation bar insets become margins on the root view.
                val inset = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
                activity.binding.root.run {
                    val params = layoutParams as ViewGroup.MarginLayoutParams
                    params.setMargins(inset.left, inset.top, inset.right, inset.bottom)
                    layoutParams = params
                }
                // The compat builder matches the running API level itself.
                val builder = WindowInsetsCompat.Builder()
                builder.setInsets(WindowInsetsCompat.Type.navigationBars(), inset)
                // If the built object yields null, the incoming insets are returned unchanged.
                builder.build().toWindowInsets() ?: insets
            }
            else -> {
                // Any other mode requires target to be a gb instance.
                gb.a(target as gb, view, insets)
            }
        }
    }
}

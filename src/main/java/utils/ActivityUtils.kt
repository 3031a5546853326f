package utils

import android.app.Activity
import android.app.Application
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import h1.h_2

object ActivityUtils {
    lateinit var app: Application
    /** The ad manager. */
    lateinit var manager: h_2

    /** Hides the system bars; a swipe shows them for a moment. */
    fun applyFullscreen(activity: Activity) {
        val controller = WindowCompat.getInsetsController(activity.window, activity.window.decorView) ?: return
        controller.hide(WindowInsetsCompat.Type.systemBars())
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}

package evvonia.withfriendstogether.ui

import android.widget.Toast
import evvonia.withfriendstogether.App

/** Tells the user that the drawing connection failed. */
class DelayedError(error: Throwable) {
    init {
        Toast.makeText(App.instance, "Connection failed: ${error.message}", Toast.LENGTH_LONG).show()
    }
}

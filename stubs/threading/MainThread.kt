// Stands in for the DT Ignite SDK's main-thread handler and its posted actions.
package threading

import android.os.Handler
import android.os.Looper

object MainThread {
    val handler = Handler(Looper.getMainLooper())
}

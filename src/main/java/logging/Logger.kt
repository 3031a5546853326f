package logging

import android.util.Log

object Logger {
    /** Logs the placement name and message under the SDK's tag. */
    @JvmStatic
    fun log(priority: Int, name: String, message: String) {
        Log.println(priority, "CAS.AI", name + message)
    }
}

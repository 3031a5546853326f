// Stands in for the DT Ignite SDK's debug logger: a format string with its arguments.
package diagnostics

import android.util.Log

object DebugLogger {
    fun log(format: String, args: Array<String>) {
        Log.d("OneDT", String.format(format, *args))
    }
}

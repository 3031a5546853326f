// Stands in for the DT Ignite SDK's error reporting and debug log.
package reporting

import android.util.Log

enum class ErrorCode { ONE_DT_GENERAL_ERROR }

object ErrorReporter {
    fun report(code: ErrorCode, error: Exception) {
        Log.e("OneDT", code.name, error)
    }
}

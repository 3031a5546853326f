package util

import android.util.Log

object ErrorReporter {
    /** Logs message and the error, with cause's stack trace. */
    @JvmStatic
    fun printStackTraceDebug(error: Throwable, message: String, cause: Throwable) {
        Log.w("CAS.AI", message + error, cause)
    }
}

// Stands in for the SDK loggers the code reports through: a console error log and the CAS
// failure reporter.
package logging

import android.util.Log

object Console {
    fun print(tag: String, message: String) {
        Log.e(tag, message)
    }
}

object Failures {
    fun report(error: Throwable, message: String, cause: Throwable) {
        Log.e("CAS.AI", message + error, cause)
    }
}

package util

import logging.Failures

object ErrorReporter {
    /** The SDK's failure report (logging.Failures.report) under the name the ad glue calls it by. */
    @JvmStatic
    fun printStackTraceDebug(error: Throwable, message: String, cause: Throwable) {
        Failures.report(error, message, cause)
    }
}

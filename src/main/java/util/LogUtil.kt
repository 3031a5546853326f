package util

import android.util.Log
import logging.Console

object LogUtil {
    @JvmStatic
    fun print(priority: Int, tag: String, message: String) {
        Log.println(priority, tag, message)
    }

    /** The console error log (logging.Console.print) under the name the ad glue calls it by. */
    @JvmStatic
    fun error(tag: String, message: String?) {
        Console.print(tag, message ?: "")
    }
}

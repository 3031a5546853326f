package utils

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import evvonia.withfriendstogether.lockscreen.LockscreenService

object AppUtils {
    /** A lobby code is 8 capital letters or digits, as AppSettings.newId makes them. */
    fun isValidLobbyCode(code: String) = Regex("[A-Z0-9]{8}").matches(code)

    fun startLockscreenService(context: Context) {
        ContextCompat.startForegroundService(context, Intent(context, LockscreenService::class.java))
    }

    /** startLockscreenService under the name MainActivity calls it by (LockscreenStarter.start). */
    fun start(context: Context) = startLockscreenService(context)
}

/*
 * Hands out the Application through App's static instance.
 */
package base

import android.app.Application
import evvonia.withfriendstogether.App

object AppHolder {
    fun getApplication(): Application = App.instance
}

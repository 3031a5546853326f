/*
 * Runs a foreground service that shows a low-priority notification and listens for screen-on and
 * screen-off broadcasts through a ScreenReceiver created with 1. The receiver is registered in
 * onCreate and unregistered in onDestroy, so each registration is matched by one removal. Every
 * onStartCommand rebuilds the notification and promotes the service to the foreground again.
 */
package evvonia.withfriendstogether.lockscreen

import android.content.Context
import androidx.core.app.NotificationCompat
import E.h_2
import P.z0_2
import receivers.ScreenReceiver
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import evvonia.withfriendstogether.R

class LockscreenService : Service() {

    companion object {
        const val defaultId = 0
    }

    private val screenReceiver = ScreenReceiver(1)

    /**
     * Creating a channel that already exists keeps its importance unchanged, so calling this on
     * every start adds no further channels.
     */
    private fun buildNotification(): Notification {
        val serviceChannel = NotificationChannel(
            "LockscreenServiceChannel",
            "EvvoNia Foreground Service Channel",
            NotificationManager.IMPORTANCE_LOW
        )
        val manager = getSystemService(android.content.Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(serviceChannel)

        val notificationBuilder = NotificationCompat.Builder(this, "LockscreenServiceChannel")
        notificationBuilder.setContentTitle(getString(R.string.app_name))
        notificationBuilder.setContentText(getString(R.string.app_alive))
        notificationBuilder.setSmallIcon(R.mipmap.ic_pencil)
        notificationBuilder.priority = NotificationCompat.PRIORITY_LOW
        return notificationBuilder.build()

    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        filter.addAction(Intent.ACTION_SCREEN_ON)
        h_2.registerReceiver(this, screenReceiver, filter, Context.RECEIVER_EXPORTED)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(screenReceiver)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // From API 34 the foreground promotion goes through z0_2.p instead of startForeground;
        // older versions use notification ID 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            z0_2.p(this, buildNotification())
        } else {
            startForeground(
                1,
                buildNotification()
            )
        }
        // START_STICKY asks the system to recreate the service after it is killed, and
        // onStartCommand then runs again with a null intent.
        return START_STICKY
    }

}

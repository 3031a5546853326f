/*
 * Paho callback for the lobby connection. A lost connection is posted to the shared connection
 * state. A message on the current topic is split at its first newline into a sender id and image
 * bytes. Images from other senders are decoded on the callback's thread, then passed to the
 * drawing state and widgets on the main looper.
 */
package messaging

import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import evvonia.withfriendstogether.ui.MainActivity
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttMessage
import settings.AppSettings
import state.DrawStateHolder
import utils.WidgetHelper

/** A friend's drawing that arrives on the lobby topic becomes the shown drawing; our own echo is skipped. */
class MqttCallbackHandler(private val activity: MainActivity) : MqttCallback {
    override fun connectionLost(cause: Throwable?) {
        MqttHub.isConnected.update(false)
    }

    override fun messageArrived(topic: String, message: MqttMessage) {
        if (topic != MqttHub.topic()) return
        val data = message.payload
        val split = data.indexOf('\n'.code.toByte())
        // A payload without a newline, or from this device's own id, is dropped, so our own
        // publishes are not shown twice.
        if (split < 0 || String(data, 0, split) == AppSettings.currentUserIdAuto()) return
        // Bytes that do not decode as an image are dropped silently.
        val drawing = BitmapFactory.decodeByteArray(data, split + 1, data.size - split - 1) ?: return
        // Only the application context goes into the posted task.
        val context = activity.applicationContext
        Handler(Looper.getMainLooper()).post {
            DrawStateHolder.receive(drawing)
            WidgetHelper.refreshWidgets(context)
        }
    }

    override fun deliveryComplete(token: IMqttDeliveryToken?) {}
}

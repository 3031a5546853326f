package mqtt

import android.content.Context
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttAsyncClient
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MqttDefaultFilePersistence
import settings.AppSettings
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's MQTT connection (Paho), under the device's stable id so that the broker keeps the session.
 * Every listener hears the client's events.
 */
class MqttClient(context: Context, uri: String) {
    val listeners: MutableList<MqttCallback> = CopyOnWriteArrayList()
    private val client = MqttAsyncClient(uri, AppSettings.currentUserIdAuto(), MqttDefaultFilePersistence(context.filesDir.path))

    init {
        client.setCallback(object : MqttCallback {
            override fun connectionLost(cause: Throwable?) = listeners.forEach { it.connectionLost(cause) }
            override fun messageArrived(topic: String, message: MqttMessage) = listeners.forEach { it.messageArrived(topic, message) }
            override fun deliveryComplete(token: IMqttDeliveryToken?) = listeners.forEach { it.deliveryComplete(token) }
        })
    }

    val isConnected get() = client.isConnected

    /** The callback hears how this connect ends (a token's callback set afterwards is not called). */
    fun connect(options: MqttConnectOptions, userContext: Any? = null, callback: IMqttActionListener? = null): IMqttToken =
        client.connect(options, userContext, callback)

    fun subscribe(topic: String): IMqttToken = client.subscribe(topic, 1)

    fun unsubscribe(topic: String): IMqttToken = client.unsubscribe(topic)

    fun publish(topic: String, payload: ByteArray): IMqttToken = client.publish(topic, payload, 1, true)

    /** Ends this connection for good, with its automatic reconnects. */
    fun close() {
        try {
            client.disconnectForcibly(0, 100)
        } catch (e: MqttException) {
            // not connected
        }
        client.close(true)
    }
}

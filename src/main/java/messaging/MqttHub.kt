package messaging

import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.MutableLiveData
import mqtt.MqttClient
import org.eclipse.paho.client.mqttv3.MqttException
import settings.AppSettings
import java.io.ByteArrayOutputStream

/**
 * The MQTT hub: the client, the connection state, and the lobby whose topic carries the drawings.
 * A drawing travels as the sender's id, a newline, then the PNG.
 */
object MqttHub {
    private var current: MqttClient? = null
    /** The app's one connection: a new client closes the one it replaces, which has the same client id. */
    var client: MqttClient
        get() = current ?: throw UninitializedPropertyAccessException("client")
        set(value) {
            current?.close()
            current = value
        }
    val isConnected = ConnectionState()

    /** The current lobby code; the first call makes one. */
    @Synchronized
    fun lobbyCode(): String {
        var code = AppSettings.lobbyCode.get()
        if (code.isEmpty()) {
            code = AppSettings.newId()
            AppSettings.lobbyCode.set(code)
        }
        return code
    }

    fun topic(): String = "lobby/" + lobbyCode()

    /** Stores the lobby code and moves the subscription to its topic. */
    fun setLobbyCode(code: String) {
        val old = topic()
        AppSettings.lobbyCode.set(code)
        if (current?.isConnected == true) {
            client.unsubscribe(old)
            client.subscribe(topic())
        }
    }

    /** Sends a drawing to the lobby (kept by the broker for friends who join later). */
    fun publish(drawing: Bitmap) {
        if (current?.isConnected != true) return
        try {
            client.publish(topic(), encode(AppSettings.currentUserIdAuto(), drawing))
        } catch (e: MqttException) {
            Log.d("MYTAG", "MQTT: publish failed: ${e.message}")
        }
    }

    fun encode(sender: String, drawing: Bitmap): ByteArray {
        val out = ByteArrayOutputStream()
        out.write((sender + "\n").toByteArray())
        drawing.compress(Bitmap.CompressFormat.PNG, 100, out)
        return out.toByteArray()
    }
}

class ConnectionState : MutableLiveData<Boolean>(false) {
    fun update(connected: Boolean) = postValue(connected)
}

package evvonia.withfriendstogether

import android.appwidget.AppWidgetManager
import android.graphics.*
import android.graphics.drawable.*
import android.widget.ImageView
import evvonia.withfriendstogether.ui.*
import messaging.MqttHub
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.*
import settings.AppSettings
import state.DrawStateHolder
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** Needs the MQTT broker on 127.0.0.1:1883 (mosquitto -d -p 1883). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MqttTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun friendDrawing(color: Int) = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888).also {
        Canvas(it).drawLine(10f, 60f, 110f, 60f, Paint().apply { this.color = color; strokeWidth = 8f })
    }

    private fun shownUnderCanvas(draw: DrawActivity) =
        ((draw.binding.backgroundImage.drawable as LayerDrawable).getDrawable(0) as BitmapDrawable).bitmap

    @Test
    fun twoClientsInOneLobbyShareTheirStrokes() {
        val manager = AppWidgetManager.getInstance(app)
        val widget = shadowOf(manager).createWidget(DrawWidget::class.java, R.layout.draw_widget)
        AppSettings.widgetEnabled.set(true)
        val topic = MqttHub.topic()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor("the connection") { MqttHub.client.isConnected }
        // the main screen again: its connection replaces the first, which has the same id and stays off
        val first = MqttHub.client
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor("the new connection") { MqttHub.client.isConnected }
        repeat(50) { assertFalse(first.isConnected); Thread.sleep(50) }
        val friend = MqttClient("tcp://127.0.0.1:1883", "friend" + System.nanoTime(), MemoryPersistence())
        friend.connect()
        val heard = LinkedBlockingQueue<Pair<String, MqttMessage>>()
        friend.subscribe(topic) { t, m -> heard.add(t to m) }

        // the friend's stroke becomes this device's drawing: widget and draw screen
        val red = friendDrawing(Color.RED)
        friend.publish(topic, MqttHub.encode("friend", red), 1, true)
        fun widgetShows() = (shadowOf(manager).getViewFor(widget).findViewById<ImageView>(R.id.imageButton).drawable as? BitmapDrawable)?.bitmap
        waitFor("the friend's drawing in the widget") { widgetShows()?.sameAs(red) == true }
        val draw = Robolectric.buildActivity(DrawActivity::class.java).setup().get()
        assertTrue(shownUnderCanvas(draw).sameAs(red))

        // this device's stroke reaches the friend; its own echo does not replace the friend's drawing
        draw.binding.canvasView.stroke(40f, 100f, 200f, 100f)
        var mine: Pair<String, MqttMessage>
        do mine = heard.poll(15, TimeUnit.SECONDS)!! while (String(mine.second.payload).startsWith("friend\n"))
        assertEquals(topic, mine.first)
        val payload = mine.second.payload
        val start = payload.indexOf('\n'.code.toByte()) + 1
        val sent = BitmapFactory.decodeByteArray(payload, start, payload.size - start)
        assertTrue(sent.getPixel(120, 100) != 0)
        Thread.sleep(500)
        ShadowLooper.idleMainLooper()
        assertTrue(shownUnderCanvas(draw).sameAs(red))

        // a new lobby moves the subscription: the old topic is no longer heard
        MqttHub.setLobbyCode(AppSettings.newId())
        Thread.sleep(500)
        friend.publish(topic, MqttHub.encode("friend", friendDrawing(Color.GREEN)), 1, false)
        Thread.sleep(1000)
        ShadowLooper.idleMainLooper()
        assertTrue(shownUnderCanvas(draw).sameAs(red))
        val blue = friendDrawing(Color.BLUE)
        friend.publish(MqttHub.topic(), MqttHub.encode("friend", blue), 1, false)
        waitFor("the drawing from the new lobby") { widgetShows()?.sameAs(blue) == true }
        friend.disconnect()
    }

    @Test
    fun aFailedConnectionIsRetriedWithItsCallbackAndABadAddressIsReported() {
        fun failures() = ShadowLog.getLogsForTag("MYTAG").count { it.msg.startsWith("MQTT: Disconnected!") }
        AppSettings.brokerAddress.set("tcp://127.0.0.1:1")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor("the first failure") { failures() == 1 }
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        waitFor("the retry's failure") { failures() == 2 }

        AppSettings.brokerAddress.set("no broker")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Connection failed"))
    }
}

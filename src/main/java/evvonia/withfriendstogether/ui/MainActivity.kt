/*
 * Builds the main screen: it inflates the layout, creates the shared MQTT client in MqttHub from
 * the stored broker address and connects it, then wires the toolbar and six cards to listener
 * objects. On Android 13 and later it first asks for the notification permission, and
 * AppUtils.start is called directly only when no request was launched; the request's result goes
 * to a MainMenuListener. The onboarding screen opens while the "shown" flag in the "onboard"
 * preferences is false, and fullscreen is applied again on every resume.
 */
package evvonia.withfriendstogether.ui

import messaging.MqttHub
import messaging.MqttCallbackHandler
import settings.AppSettings
import mqtt.MqttClient
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.sdk.onboardlibrary.OnBoardActivity
import evvonia.withfriendstogether.databinding.ActivityMainBinding
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import utils.ActivityUtils
import app.core.ComponentWrapper
import app.drawing.ui.MainClickListener
import app.drawing.ui.MainMenuListener
import utils.AppUtils
import rate.my.app.RateMyApp

class MainActivity : AppCompatActivity() {
    lateinit var binding: ActivityMainBinding
    var clickCount = 0
    /**
     * Registered as a field initializer so the launcher exists before the activity reaches
     * STARTED, as AndroidX requires.
     */
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        MainMenuListener(this)
    )

    /**
     * Counts calls and shows the rate dialog on every fifth one: calls 5, 10 and 15 show it, while
     * calls 1 to 4 and 6 to 9 don't.
     */
    fun maybeShowRateDialog() {
        clickCount++
        if (clickCount % 5 == 0) {
            RateMyApp.showDialog(this, true, null)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        try {
            val address = AppSettings.brokerAddress.getValue()
            // Each onCreate replaces the client held in MqttHub with a new one for the current
            // broker address.
            MqttHub.client = MqttClient(applicationContext, address)
            val options = MqttConnectOptions()
            // Persistent session with automatic reconnect, so the broker keeps the session state
            // across reconnects.
            options.isCleanSession = false
            options.isAutomaticReconnect = true
            MqttHub.client.connect(options, null, ComponentWrapper(options, 5))
            // Clearing before adding leaves exactly one handler, bound to this activity instance.
            MqttHub.client.listeners.clear()
            MqttHub.client.listeners.add(MqttCallbackHandler(this))
        } catch (e: Throwable) {
            Log.d("MYTAG", "MQTT: Error: ${e.message}")
            // Any setup failure is logged and then handed to DelayedError 3000 ms later on the
            // main thread.
            Handler(Looper.getMainLooper()).postDelayed({
                DelayedError(e)
            }, 3000)
        }

        binding.toolbar.setOnMenuItemClickListener (MainMenuListener(this))

        // Each card gets its own listener with its index, 0 to 5.
        binding.card1.setOnClickListener(MainClickListener(this, 0))
        binding.card2.setOnClickListener(MainClickListener(this, 1))
        binding.card3.setOnClickListener(MainClickListener(this, 2))
        binding.card4.setOnClickListener(MainClickListener(this, 3))
        binding.card5.setOnClickListener(MainClickListener(this, 4))
        binding.card6.setOnClickListener(MainClickListener(this, 5))

        // The lockscreen is started right away unless the notification permission still has to be asked for
        var reqPermit = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                reqPermit = true
            }
        }
        if (!reqPermit) {
            AppUtils.start(this)
        }
        // Onboarding opens on every creation while "shown" is missing or false.
        val preferences = getSharedPreferences("onboard", Context.MODE_PRIVATE)
        if (!preferences.getBoolean("shown", false)) {
            val intent = Intent(this, OnBoardActivity::class.java)
            startActivity(intent)
        }


    }

    override fun onResume() {
        super.onResume()
        ActivityUtils.applyFullscreen(this)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}

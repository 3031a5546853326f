package settings

import android.content.SharedPreferences
import evvonia.withfriendstogether.App
import evvonia.withfriendstogether.R
import java.util.Random

/**
 * One stored setting. update and getValue are the names some callers use for set and get.
 */
class Pref<T>(private val key: String, private val default: () -> T) {
    private val prefs: SharedPreferences
        get() = App.instance.getSharedPreferences("settings", 0)

    @Suppress("UNCHECKED_CAST")
    fun get(): T = when (val d = default()) {
        is Boolean -> prefs.getBoolean(key, d)
        is Float -> prefs.getFloat(key, d)
        else -> prefs.getString(key, d as String)
    } as T

    fun set(value: T) {
        val editor = prefs.edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value as String)
        }
        editor.apply()
    }

    fun update(value: T) = set(value)

    fun getValue(): T = get()
}

/**
 * The app's stored settings. Some values are read under a second name: brushSize (strokeWidth),
 * brushHexColor and selectedColor (strokeColor), mainSwitch (widgetEnabled), linked (showExtraButton).
 */
object AppSettings {
    val userId = Pref("userId") { "" }
    val userIdAuto = Pref("userIdAuto") { "" }
    /** The MQTT broker, from the broker_address string resource unless stored. */
    val brokerAddress = Pref("brokerAddress") { App.instance.getString(R.string.broker_address) }
    val lobbyCode = Pref("lobbyCode") { "" }
    val strokeWidth = Pref("strokeWidth") { 10f }
    val brushSize get() = strokeWidth
    /** "#RRGGBB" */
    val strokeColor = Pref("strokeColor") { "#000000" }
    val brushHexColor get() = strokeColor
    val selectedColor get() = strokeColor
    val widgetEnabled = Pref("widgetEnabled") { false }
    val mainSwitch get() = widgetEnabled
    val optionEnabled = Pref("optionEnabled") { false }
    val showExtraButton = Pref("showExtraButton") { true }
    val linked get() = showExtraButton

    fun currentUserIdAuto(): String = userIdAuto.get()

    /** A new lobby id: 8 capital letters and digits. */
    fun newId(): String {
        val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
        val random = Random()
        return (1..8).map { chars[random.nextInt(chars.length)] }.joinToString("")
    }
}

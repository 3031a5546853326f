/*
 * Wraps one payload object with an integer kind and serves it through many unrelated callback and
 * helper methods. Most methods cast payload to the one type they need, so they only work on a
 * wrapper built with a matching payload and otherwise throw ClassCastException. Secondary
 * constructors fix the kind per payload type, such as 20 for a RenderScript or 16 for a copied
 * Bundle, and a few methods branch on kind to choose the cast. The Bundle readers all go through
 * getString and its short-to-long key fallback, while the companion helpers use no payload.
 * Mutable state lives in the payloads, such as readMetadata's reused header buffer.
 */
package app.core

import androidx.core.view.accessibility.AccessibilityViewCommand
import adcache.AdCache
import adevents.LoadError
import ads.AdLoadListener
import ads.AdRequestInfo
import com.google.android.exoplayer2.audio.AudioAttributes as AudioAttributesSpec
import audio.AudioRendererImpl
import audio.DispatchTask
import callbacks.CallbackOwner
import androidx.core.content.ContextCompat
import expressions.ExpressionResolver
import com.google.android.exoplayer2.extractor.ExtractorInput
import utils.WidgetHelper
import com.google.android.exoplayer2.metadata.id3.Id3Decoder
import loading.LoadContext
import model.BorderSpec
import model.DividerOrientation
import model.DividerStyle
import okhttp3.ConnectionPool
import messaging.MqttHub
import services.AppOpenAdManager
import sheet.InsetsEdgeCallback
import tasks.TaskCallback
import tasks.TaskResult
import com.google.android.exoplayer2.util.ParsableByteArray
import com.google.android.exoplayer2.util.Log as Logger
import util.OutputComposer
import com.google.android.exoplayer2.util.Util
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import widgets.DividerView
import widgets.ElevationAware

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.AudioAttributes
import android.os.Build
import android.os.Bundle
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.inputmethod.InputContentInfo

import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.behavior.swipeDirection
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.bottomSheet
import com.google.android.material.bottomsheet.edgeToEdgeCallback

import java.io.EOFException
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.Arrays
import java.util.MissingFormatArgumentException
import java.util.concurrent.TimeUnit

import evvonia.withfriendstogether.R
import evvonia.withfriendstogether.ui.DrawActivity
import evvonia.withfriendstogether.ui.DrawOverlayActivity
import evvonia.withfriendstogether.views.CanvasView

import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.json.JSONArray
import org.json.JSONException

class ComponentWrapper(val payload: Any?, val kind: Int) :
    TaskCallback, IMqttActionListener, AccessibilityViewCommand, OnApplyWindowInsetsListener, AdLoadListener,
    OnUserEarnedRewardListener, CanvasView.OnChangeListener {

    /**
     * Kind 20 wrapper; blurBitmap needs this RenderScript payload and reuses it on every call
     * without destroying it.
     */
    constructor(renderScript: RenderScript) : this(renderScript, 20)

    /**
     * Kind 9 wrapper whose payload is a platform AudioAttributes built from the spec's content
     * type, flags and usage.
     */
    constructor(spec: AudioAttributesSpec) : this(
        kotlin.run {
            val builder = AudioAttributes.Builder().setContentType(spec.contentType).setFlags(spec.flags)
                .setUsage(spec.usage)
            val sdkInt = Util.SDK_INT
            // The capture policy is only applied from Q on, and the spatialization behavior from
            // S_V2 on; on older releases those spec fields are dropped.
            if (sdkInt >= Build.VERSION_CODES.Q) {
                builder.setAllowedCapturePolicy(spec.allowedCapturePolicy)
            }
            if (sdkInt >= Build.VERSION_CODES.S_V2) {
                builder.setSpatializationBehavior(spec.spatializationBehavior)
            }
            builder.build()
        },
        9,
    )

    // Clears the stored state when the no-backup marker file is missing, i.e. after an app restore
    constructor(context: Context) : this(context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE), 17) {
        // The marker lives in the no-backup directory, which is excluded from backups, so a
        // missing marker alongside non-empty preferences means the preferences came back through a
        // restore.
        val noBackupFilesDir = ContextCompat.getNoBackupFilesDir(context)
        val file = File(noBackupFilesDir, "com.google.android.gms.appid-no-backup")
        if (!file.exists()) {
            try {
                // createNewFile returns false if the file appeared in the meantime, and then
                // nothing is cleared; only the call that creates the marker may wipe the
                // preferences.
                if (file.createNewFile()) {
                    val empty = synchronized(this) {
                        (payload as SharedPreferences).all.isEmpty()
                    }
                    // On a genuine first run the preferences are empty, so nothing is logged or
                    // cleared.
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state")
                        synchronized(this) {
                            (payload as SharedPreferences).edit().clear().commit()
                        }
                    }
                }
            } catch (e: IOException) {
                // A failure to create the marker is logged only at debug level and leaves the
                // preferences untouched, so the check runs again on the next construction.
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.message)
                }
            }
        }
    }

    /**
     * The Bundle is copied, so later changes to the caller's bundle do not affect getString and
     * the other readers.
     */
    constructor(bundle: Bundle) : this(Bundle(bundle), 16)

    /**
     * Any argument that is not an InputContentInfo fails here with ClassCastException.
     */
    constructor(info: Any) : this(info as InputContentInfo, 7)

    /**
     * Kind 0 wrapper around a reader that decodes the stream as UTF-8.
     */
    constructor(stream: FileInputStream) : this(StreamJsonReader(stream, Charsets.UTF_8), 0)

    /**
     * Kind 24 gets a buffer exactly one ID3 header long for readMetadata, kind 28 gets a pool
     * keeping up to 5 idle connections for 5 minutes, and any other kind gets the OutputComposer
     * that writeIndex uses.
     */
    constructor(kind: Int) : this(
        when (kind) {
            24 -> ParsableByteArray(Id3Decoder.ID3_HEADER_LENGTH)
            28 -> ConnectionPool(5, 5L, TimeUnit.MINUTES)
            else -> OutputComposer()
        },
        kind,
    )

    /**
     * The kind is ignored. A null value returns at once, and a non-Long value throws
     * ClassCastException. Otherwise the only effect is the cast of payload, which throws if
     * payload is not a CallbackOwner.
     */
    override fun accept(value: Any?) {
        when (kind) {
            else -> {
                if (value as Long? == null) return
                (payload as CallbackOwner).javaClass
            }
        }
    }

    /**
     * The only effect is the payload cast, which throws ClassCastException for anything but a
     * CallbackOwner.
     */
    override fun onDispatch(result: TaskResult) {
        when (kind) {
            else -> (payload as CallbackOwner).javaClass
        }
    }

    /**
     * Every failure marks the client disconnected and calls connect again with the payload after
     * 3 s, with this wrapper as the retry's callback.
     */
    override fun onFailure(token: IMqttToken, cause: Throwable) {
        when (kind) {
            else -> {
                Log.i("MYTAG", "MQTT: Disconnected! ${cause.message}")
                // The hub is marked disconnected before the delay, so observers see the
                // disconnected state during the 3 s wait.
                MqttHub.isConnected.update(false)
                cause.printStackTrace()
                android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({
                    // The MqttConnectOptions cast runs only when the retry fires. Passing this
                    // wrapper as the callback means another failure schedules another retry, so
                    // attempts repeat every 3 s until onSuccess runs.
                    MqttHub.client.connect(payload as org.eclipse.paho.client.mqttv3.MqttConnectOptions, null, this)
                }, 3000)
            }
        }
    }

    /**
     * Marks the hub connected, then subscribes to MqttHub.topic(), which is read again at this
     * moment rather than stored.
     */
    override fun onSuccess(token: IMqttToken) {
        when (kind) {
            else -> {
                Log.i("MYTAG", "MQTT: Connected! Subscribed to ${MqttHub.topic()}")
                MqttHub.isConnected.update(true)
                MqttHub.client.subscribe(MqttHub.topic())
            }
        }
    }

    /**
     * Every branch stores the loaded ad in the cache map under the request's key, replacing any ad
     * already stored for that key. Kinds 18 and 19 expect a gmsads.LoadedAd, and kind 26 and all
     * other kinds expect an altads.LoadedAd.
     */
    override fun onAdLoaded() {
        when (kind) {
            18 -> {
                val loadContext = payload as LoadContext
                (loadContext.cache as AdCache).loadedAds[(loadContext.request as AdRequestInfo).key] =
                    loadContext.ad as gmsads.LoadedAd
            }
            19 -> {
                val loadContext = payload as LoadContext
                (loadContext.cache as AdCache).loadedAds[(loadContext.request as AdRequestInfo).key] =
                    loadContext.ad as gmsads.LoadedAd
            }
            26 -> {
                val loadContext = payload as LoadContext
                (loadContext.cache as AdCache).loadedAds[(loadContext.request as AdRequestInfo).key] =
                    loadContext.ad as altads.LoadedAd
            }
            else -> {
                val loadContext = payload as LoadContext
                (loadContext.cache as AdCache).loadedAds[(loadContext.request as AdRequestInfo).key] =
                    loadContext.ad as altads.LoadedAd
            }
        }
    }

    /**
     * The RewardItem is not passed on; only the wrapped listener is told that a reward was earned.
     */
    override fun onUserEarnedReward(item: RewardItem) {
        when (kind) {
            23 -> (payload as gmsads.RewardedAdWrapper).listener.onUserEarnedReward()
            else -> (payload as altads.RewardedAdWrapper).listener.onUserEarnedReward()
        }
    }

    private fun reset() {}

    /**
     * Each insets pass rebuilds the dialog's edge-to-edge callback from the newest insets, and the
     * insets are returned unchanged, so they are not consumed.
     */
    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        val dialog = payload as BottomSheetDialog
        val previous = dialog.edgeToEdgeCallback
        // Removing the previous callback first keeps exactly one registered; otherwise every
        // insets pass would add another.
        if (previous != null) dialog.behavior.removeBottomSheetCallback(previous)
        val callback = InsetsEdgeCallback(dialog.bottomSheet, insets)
        dialog.edgeToEdgeCallback = callback
        // The window is set before the callback is registered with the behavior.
        callback.setWindow(dialog.window)
        dialog.behavior.addBottomSheetCallback(dialog.edgeToEdgeCallback!!)
        return insets
    }

    /**
     * Stateless helpers that take everything they need as arguments and never read payload.
     */
    companion object {
        @JvmStatic
        fun bindElevation(
            ctx: ExpressionResolver,
            border: BorderSpec?,
            view: View,
        ) {
            (view as? ElevationAware)?.applyElevation(ctx, border, view) ?: view.setElevation(
                if (border != null && !com.android.billingclient.api.m_2.G0(border) &&
                    (border.hasShadow.evaluate(ctx) as Boolean) && border.shadow == null
                ) {
                    // This dimension is used only when border is non-null, G0(border) is false,
                    // hasShadow evaluates to true (a non-Boolean result throws) and shadow is
                    // null; an ElevationAware view that yields a non-null result from
                    // applyElevation skips this entirely.
                    view.resources.getDimension(R.dimen.div_shadow_elevation)
                } else {
                    0F
                },
            )
        }

        @JvmStatic
        fun bindDivider(
            divider: DividerView,
            style: DividerStyle?,
            ctx: ExpressionResolver
        ) {
            // Without a style the divider gets the fixed default color 0x14000000 and a horizontal
            // layout.
            if (style == null) {
                divider.setDividerColor(0x14000000)
                divider.setHorizontal(true)
            } else {
                divider.setDividerColor((style.color.evaluate(ctx) as Number).toInt())
                // Any orientation other than HORIZONTAL makes the divider vertical.
                divider.setHorizontal((style.orientation.evaluate(ctx) as DividerOrientation) == DividerOrientation.HORIZONTAL)
            }
        }

        @JvmStatic
        fun isNotificationFlagged(data: Bundle): Boolean {
            // The flag counts only when the value is exactly "1" under either "gcm.n.e" or
            // "gcm.notification.e"; a value of "true" under either key returns false.
            return "1" == data.getString("gcm.n.e") ||
                    "1" == data.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))
        }

        @JvmStatic
        fun stripPrefix(key: String): String {
            // Example: "gcm.n.title" becomes "title", while "gcm.notification.title" is returned
            // unchanged; the result is used only to shorten keys in log messages.
            return if (key.startsWith("gcm.n.")) {
                key.substring("gcm.n.".length)
            } else {
                key
            }
        }

        @JvmStatic
        fun mirrorBitmap(src: Bitmap): Bitmap {
            val m = Matrix()
            // A negative x scale flips the image left to right, and createBitmap returns a new
            // bitmap, leaving src unchanged.
            m.preScale(-1f, 1f)
            val dst = Bitmap.createBitmap(src, 0, 0, src.width, src.height, m, false)
            // The copy's density is forced to the default of 160 dpi, whatever density src had.
            dst.density = DisplayMetrics.DENSITY_DEFAULT
            return dst
        }
    }

    fun writeIndex(index: Int, flag: Boolean) {
        val composer = payload as OutputComposer
        // Nothing is written when flag is false.
        if (flag) composer.add(index)
    }

    fun blurBitmap(bitmap: Bitmap, scale: Int): Bitmap {
        // Scale 0 returns the same bitmap object rather than a copy; every other scale returns a
        // new bitmap.
        if (scale == 0) {
            return bitmap
        }
        // Radii above 25 are reached by downscaling the bitmap before blurring
        val raduis = if (scale > 25) {
            25
        } else scale
        // Example: scale 50 gives radius 25 and factor 2, so a 400x300 bitmap is blurred at
        // 200x150 and returned at that smaller size; scale 10 gives factor 1 and a full-size copy
        // blurred at radius 10.
        val factor = if (scale > 25) scale * 1f / 25 else 1f
        val blurBitmap =
            if (factor == 1f) bitmap.copy(bitmap.config, false)
            else Bitmap.createScaledBitmap(
                bitmap,
                (bitmap.width / factor).toInt(),
                (bitmap.height / factor).toInt(),
                false
            )
        // Use the held Renderscript
        val rs = payload as RenderScript

        // Create an Intrinsic Blur Script using the Renderscript
        val blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))

        // Create the Allocations (in/out) with the Renderscript and the in/out bitmaps
        val allIn: Allocation = Allocation.createFromBitmap(rs, blurBitmap)
        // The output allocation has the same type and size as the input.
        val allOut: Allocation = Allocation.createTyped(rs, allIn.type)

        // Set the radius of the blur
        blurScript.setRadius(raduis.toFloat())
        blurScript.setInput(allIn)
        // The input must be set before forEach runs the blur into allOut.
        blurScript.forEach(allOut)


        // Copy the final bitmap created by the out Allocation to the outBitmap
        allOut.copyTo(blurBitmap)

        // After finishing everything, we destroy the Allocations and the script.
        allIn.destroy()
        // Only the per-call allocations and script are destroyed; the RenderScript payload stays
        // alive for later calls.
        allOut.destroy()
        blurScript.destroy()

        // return the final blurred bitmap
        return blurBitmap
    }

    /**
     * Returns the string value for the key, falling back to the "gcm.notification." form of a
     * "gcm.n." key when only that form is present.
     */
    fun getString(key: String): String? {
        val bundle = payload as Bundle
        var data: String = key

        // The fallback only applies when the exact key is absent. Example: "gcm.n.title" is absent
        // but "gcm.notification.title" is present, so the latter's value is returned. When neither
        // is present, the original key is looked up and the result is null.
        if (!bundle.containsKey(key) && key.startsWith("gcm.n.")) {
            val propertyName = if (!key.startsWith("gcm.n.")) {
                key
            } else {
                key.replace("gcm.n.", "gcm.notification.")
            }
            if (bundle.containsKey(propertyName)) {
                data = propertyName
            }
        }
        return bundle.getString(data)
    }

    fun getBoolean(key: String): Boolean {
        val `val` = getString(key)
        // "1" or "true" in any letter case gives true, while null, "0", "yes" and every other
        // value give false.
        return if ("1" == `val`) {
            true
        } else java.lang.Boolean.parseBoolean(`val`)
    }

    // takes the string value of a property and tries to parse it into an int
    fun getInteger(key: String): Int? {
        val value = getString(key)
        var lastParsedInt: Int? = null
        // A missing or empty value returns null without logging. "12" gives 12, while "abc" or an
        // out-of-range value such as "99999999999" is logged and gives null.
        if (!TextUtils.isEmpty(value)) {
            try {
                lastParsedInt = Integer.parseInt(value)
            } catch (e: NumberFormatException) {
                // Ignore this exception, we will just log that there was an issue parsing the value
                Log.w(
                    "NotificationParams", "Couldn't parse value of " + stripPrefix(key) + "(" + value +
                            ") into an int"
                )
            }
        }
        return lastParsedInt
    }

    // takes a JSONArray and retrieves string for the given key
    fun getJsonArray(key: String): JSONArray? {
        val value = getString(key)
        var array: JSONArray? = null
        if (!TextUtils.isEmpty(value)) {
            try {
                array = JSONArray(value)
            } catch (e: JSONException) {
                // Ignore this exception, we'll proceed as though it doesn't exist
                Log.w(
                    "NotificationParams",
                    "Malformed JSON for key " + stripPrefix(key) + ": " + value +
                            ", falling back to default"
                )
            }
        }
        // Null means the value is missing, empty or not a valid JSON array.
        return array
    }

    fun getLocalized(
        resources: Resources, packageName: String, key: String
    ): String? {
        // Resolution order: the literal value under key, then the string resource named by
        // key_loc_key, formatted with the key_loc_args array. Each lookup gets getString's
        // short-to-long key fallback.
        val result: String? = getString(key)
        if (!TextUtils.isEmpty(result)) {
            return result
        }

        // Fall back to resource
        val locKey = getString(key + "_loc_key")
        if (TextUtils.isEmpty(locKey)) {
            return null
        }
        // getIdentifier returns 0 when the package has no string resource of that name.
        val id: Int = resources.getIdentifier(locKey, "string", packageName)
        if (id == 0) {
            Log.w(
                "NotificationParams", stripPrefix(key + "_loc_key") + " resource not found: " +
                        key + " Default value will be used."
            )
            return null
        }

        val array = getJsonArray(key + "_loc_args")
        var formatArgs2: Array<String?>? = null
        if (array != null) {
            val count = array.length()
            formatArgs2 = arrayOfNulls<String>(count)
            for (i in 0 until count) {
                // optString turns non-string elements such as numbers into their text form.
                formatArgs2[i] = array.optString(i)
            }
        }
        if (formatArgs2 == null) {
            // Missing or malformed args give the unformatted resource string.
            return resources.getString(id)
        }
        try {
            // Example: resource "%1$s left" with args ["5"] gives "5 left"; fewer args than
            // placeholders throws and ends in null.
            return resources.getString(id, *formatArgs2)
        } catch (e: MissingFormatArgumentException) {
            Log.w(
                "NotificationParams", "Missing format argument for " + stripPrefix(key) + ": " +
                        Arrays.toString(formatArgs2) + " Default value will be used.", e
            )
        }
        return null
    }

    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        // Runs as an accessibility command; the payload must be the SwipeDismissBehavior of the
        // view.
        val behavior = payload as SwipeDismissBehavior<*>
        // When canSwipeDismissView(view) is false, the view is not moved and false is returned.
        val canDismiss = behavior.canSwipeDismissView(view)
        return if (canDismiss) {
            val rtl =
                view.layoutDirection == View.LAYOUT_DIRECTION_RTL
            // Here canDismiss is always true, so isRtl equals rtl.
            val isRtl = (canDismiss && rtl) || (!canDismiss && !rtl)
            val swipeDirection = behavior.swipeDirection
            // START_TO_END slides the view left in RTL and right in LTR, END_TO_START does the
            // reverse, and any other direction slides right.
            view.offsetLeftAndRight(if ((swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END && isRtl) ||
                (swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START && !isRtl)) {
                - view.width
            } else {
                view.width
            })
            // The view is moved by its full width and made fully transparent, and the command
            // reports success.
            view.alpha = 0.0F
            true
        } else {
            false
        }

    }

    fun requestInputPermission() {
        // Only valid for the kind-7 wrapper holding an InputContentInfo.
        return (payload as InputContentInfo).requestPermission()
    }

    fun onAudioSinkError(e: Exception) {
        Logger.e("MediaCodecAudioRenderer", "Audio sink error", e)
        val eventDispatcher = (payload as AudioRendererImpl).eventDispatcher
        val handler = eventDispatcher.handler
        if (handler != null) {
            // With no handler the error is only logged; otherwise a DispatchTask built with the
            // error and 1 is posted to the dispatcher's handler thread.
            handler.post(DispatchTask(eventDispatcher, e, 1))
        }
    }

    fun onAdFailedToLoad(error: LoadError) {
        Log.d("MYTAG (AppOpenAdManager)", "AppOpen failed to load: $error")
        (payload as AppOpenAdManager).appOpenAd = null
    }

    override fun onStrokeFinished() {
        when (kind) {
            // Kind 21 expects a DrawActivity and shows the tools unless Hide tools is checked; any other kind
            // expects a DrawOverlayActivity. Both then refresh icon tints and widgets.
            21 -> {
                val act = payload as DrawActivity
                if (!act.binding.controlsCheckBox.isChecked) act.setToolsVisible(true)
                // In both branches the background work is started before the icon tints and
                // widgets are refreshed.
                act.runInBackground()
                act.updateIconTints()
                WidgetHelper.refreshWidgets(act)
            }
            else -> {
                val act = payload as DrawOverlayActivity
                act.startBackgroundTask()
                act.updateIconTints()
                WidgetHelper.refreshWidgets(act)
            }
        }
    }

    override fun onStrokeStarted() {
        when (kind) {
            21 -> {
                val act = payload as DrawActivity
                // Only kind 21 reacts: the tools hide for the stroke unless Hide tools is checked.
                if (!act.binding.controlsCheckBox.isChecked) act.setToolsVisible(false)
            }
        }
    }

    fun filterBundle(): Bundle {
        // Keys are read from the original bundle and removed only from the copy, so the loop never
        // changes the set it iterates, and the payload stays intact.
        val data = payload as Bundle
        val copy = Bundle(data)
        for (key in data.keySet()) {
            // Example: {from, google.c.a.e, gcm.n.title} is filtered to {from, google.c.a.e}.
            if (!key.startsWith("google.c.a.") && key != "from") {
                copy.remove(key)
            }
        }

        return copy
    }

    /**
     * Walks consecutive ID3 tags from the current peek position. Only the first tag is decoded and
     * later ones are skipped, and the result is null when no tag is found. The read position is
     * never moved; only the peek position ends after all the tags.
     */
    fun readMetadata(
        input: ExtractorInput,
        config: Id3Decoder.FramePredicate
    ): Metadata? {
        val reader = payload as ParsableByteArray
        var metadata: Metadata? = null
        var totalSize = 0
        while (true) {
            // An ID3 header is 10 bytes long
            try {
                // With allowEndOfInput false, running out of data throws EOFException, which ends
                // the scan.
                input.peekFully(reader.data, 0, Id3Decoder.ID3_HEADER_LENGTH, false)
            } catch (e: EOFException) {
                break
            }
            // The header buffer is shared across loop passes and calls, so its position is reset
            // before each header is parsed.
            reader.setPosition(0)
            // 4801587 is the "ID3" marker
            if (reader.readUnsignedInt24() != Id3Decoder.ID3_TAG) {
                break
            }
            // Skips the two version bytes and the flags byte that follow the marker.
            reader.skipBytes(3)
            // The size uses 7 bits per byte: bytes 00 00 02 01 give 2*128+1 = 257 frame bytes, so
            // tagSize is 267.
            val framesSize = reader.readSynchSafeInt()
            val tagSize = framesSize + Id3Decoder.ID3_HEADER_LENGTH
            if (metadata == null) {
                val id3Data = ByteArray(tagSize)
                System.arraycopy(reader.data, 0, id3Data, 0, Id3Decoder.ID3_HEADER_LENGTH)
                // The header bytes already peeked are copied in, and then only the frame bytes are
                // peeked after them.
                input.peekFully(id3Data, Id3Decoder.ID3_HEADER_LENGTH, framesSize, false)
                metadata = Id3Decoder(config).decode(id3Data, tagSize)
            } else {
                input.advancePeekPosition(framesSize, false)
            }
            // Example: tags of 267 and 110 bytes give totalSize 377.
            totalSize += tagSize
        }
        input.resetPeekPosition()
        // Resetting first and then advancing by totalSize leaves the peek position just past the
        // last tag, whatever was peeked during the loop.
        input.advancePeekPosition(totalSize, false)
        return metadata
    }
}

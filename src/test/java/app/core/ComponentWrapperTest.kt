/*
 * Exercises ComponentWrapper, whose constructor arguments select the behaviour under test:
 * notification bundle parsing, one-time clearing of stored preferences, bitmap mirroring and
 * blurring, ID3 scanning, audio attribute conversion, swipe dismissal, inset handling, audio error
 * dispatch and index joining. Each test builds a wrapper around its input and asserts on the
 * returned values or on changes to the objects it was given. Companion helpers cover elevation,
 * divider styling, flag checks and key prefixes. Robolectric supplies the context, the main looper
 * and native graphics where a test needs them.
 */
package app.core

import android.app.Activity
import android.graphics.*
import android.os.*
import android.renderscript.RenderScript
import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import audio.*
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.audio.AudioAttributes as ExoAttributes
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.extractor.DefaultExtractorInput
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.edgeToEdgeCallback
import evvonia.withfriendstogether.R
import expressions.*
import java.io.*
import model.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import widgets.*

@RunWith(RobolectricTestRunner::class)
class ComponentWrapperTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun notificationParamsReadTheirKeys() {
        // Keys mix the long "gcm.notification." prefix, the short "gcm.n." prefix and keys with
        // neither; each "_loc_key" and "_loc_args" pair feeds a localized lookup.
        val data = mapOf("gcm.notification.title" to "Hi", "gcm.n.e" to "1", "gcm.n.count" to "12", "gcm.n.bad" to "x",
            "gcm.n.list" to "[\"a\"]", "gcm.n.size_loc_key" to "fileSizeSuffix", "gcm.n.size_loc_args" to "[\"3\",\"KB\"]",
            "gcm.n.one_loc_key" to "fileSizeSuffix", "gcm.n.one_loc_args" to "[\"3\"]", "gcm.n.ok_loc_key" to "ok",
            "google.c.a.e" to "1", "from" to "x")
        // Every value is stored as a string, so numbers, flags and JSON arrays have to be parsed
        // by the wrapper.
        val params = ComponentWrapper(Bundle().apply { data.forEach { (k, v) -> putString(k, v) } })
        // The title is stored under the long prefix but found with the short one, so lookups
        // accept either form.
        assertEquals("Hi", params.getString("gcm.n.title"))
        // "1" reads as true, and non-numeric text such as "Hi" reads as false.
        assertTrue(params.getBoolean("gcm.n.e") && !params.getBoolean("gcm.n.title"))
        // An unparseable number gives null rather than an exception.
        assertEquals(listOf(12, null), listOf(params.getInteger("gcm.n.count"), params.getInteger("gcm.n.bad")))
        // A value that is not a JSON array likewise gives null.
        assertEquals(listOf(1, null), listOf(params.getJsonArray("gcm.n.list")?.length(), params.getJsonArray("gcm.n.bad")))
        val res = context.resources
        // title falls back to its plain value, size formats its key with two arguments into "3
        // KB", one gives null with only one argument, and ok resolves a resource that takes no
        // arguments.
        assertEquals(listOf("Hi", "3 KB", null, res.getString(android.R.string.ok)),
            listOf("title", "size", "one", "ok").map { params.getLocalized(res, "android", "gcm.n.$it") })
        // A package that does not exist gives null.
        assertNull(params.getLocalized(res, "no.such.package", "gcm.n.ok"))
        // Only the two input keys outside the "gcm." namespace survive the filter.
        assertEquals(setOf("google.c.a.e", "from"), params.filterBundle().keySet())
        // The flag check also reads the long-prefix key.
        assertTrue(ComponentWrapper.isNotificationFlagged(Bundle().apply { putString("gcm.notification.e", "1") }))
        // The short prefix is removed, leaving the bare name.
        assertEquals("title", ComponentWrapper.stripPrefix("gcm.n.title"))
    }

    @Test
    fun appRestoreClearsStoredStateOnce() {
        // Seeding a token makes the constructor's clearing visible.
        val prefs = context.getSharedPreferences("com.google.android.gms.appid", 0)
        prefs.edit().putString("token", "t").commit()
        ComponentWrapper(context)
        // The first construction empties the file.
        assertTrue(prefs.all.isEmpty())
        prefs.edit().putString("token", "t").commit()
        ComponentWrapper(context)
        // A second construction leaves the newly written token alone, so the clear happens only
        // once.
        assertEquals("t", prefs.getString("token", null))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun bitmapsMirrorAtDefaultDensityAndBlurDownscalesPastRadius25() {
        // Density 320 is set so the test can see the mirror reset it to 160; the red pixel marks
        // the left edge.
        val src = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888).apply { density = 320; setPixel(0, 0, Color.RED) }
        val mirrored = ComponentWrapper.mirrorBitmap(src)
        // The red pixel moves from column 0 to column 3, the last of four, so the flip is
        // horizontal and the size is unchanged.
        assertEquals(listOf(4, 2, 160, Color.RED), listOf(mirrored.width, mirrored.height, mirrored.density, mirrored.getPixel(3, 0)))
        // Radius 0 returns the same bitmap without blurring, even with a null RenderScript.
        assertSame(src, ComponentWrapper(null, 20).blurBitmap(src, 0))
        // Robolectric runs RenderScript as a no-op, so only the scaling around the blur shows here.
        val small = ComponentWrapper(RenderScript.create(context)).blurBitmap(src, 30)
        // Radius 30 is above 25, so the result comes back smaller, 3 by 1 from the 4 by 2 source.
        assertEquals(3 to 1, small.width to small.height)
    }

    // Builds one tag holding a single TIT2 frame, with its lengths written as single bytes, so the
    // text and frame must stay short.
    private fun id3(text: String): ByteArray {
        val frame = "TIT2".toByteArray() + byteArrayOf(0, 0, 0, (text.length + 1).toByte(), 0, 0, 3) + text.toByteArray()
        return "ID3".toByteArray() + byteArrayOf(4, 0, 0, 0, 0, 0, frame.size.toByte()) + frame
    }

    @Test
    fun id3ScanDecodesTheFirstTagAndPeeksPastAll() {
        val first = id3("First")
        // Two tags back to back, followed by 20 zero bytes after the second.
        val data = first + id3("Second") + ByteArray(20)
        val stream = ByteArrayInputStream(data)
        val input = DefaultExtractorInput({ b, o, l -> stream.read(b, o, l) }, 0, data.size.toLong())
        // The frame predicate accepts everything, yet only the first tag is decoded.
        val metadata = ComponentWrapper(24).readMetadata(input) { _, _, _, _, _ -> true }!!
        assertEquals(listOf("First"), (metadata[0] as TextInformationFrame).values)
        // One entry: the second tag's frame is not added.
        assertEquals(1, metadata.length())
        // Peeking ends one byte past both tags, so the scan stepped over the second tag without
        // decoding it.
        assertEquals(first.size * 2L + 1, input.peekPosition)
    }

    @Test
    fun audioAttributesCarryCapturePolicyAndSpatialization() {
        // Capture policy and spatialization are set to non-default values, so the conversion can
        // be seen carrying them.
        val spec = ExoAttributes.Builder().setUsage(C.USAGE_ALARM).setAllowedCapturePolicy(C.ALLOW_CAPTURE_BY_NONE)
            .setSpatializationBehavior(C.SPATIALIZATION_BEHAVIOR_NEVER).build()
        // payload holds the platform AudioAttributes built from the ExoPlayer spec.
        val attributes = ComponentWrapper(spec).payload as android.media.AudioAttributes
        assertEquals(listOf(C.USAGE_ALARM, C.ALLOW_CAPTURE_BY_NONE, C.SPATIALIZATION_BEHAVIOR_NEVER),
            listOf(attributes.usage, attributes.allowedCapturePolicy, attributes.spatializationBehavior))
    }

    @Test
    fun elevationAndDividerFollowTheirSpecs() {
        val resolver = ExpressionResolver()
        val shadowed = BorderSpec(Expression(true))
        // Applies bindElevation to a fresh View and reads back its elevation.
        fun elevation(border: BorderSpec?) = View(context).also { ComponentWrapper.bindElevation(resolver, border, it) }.elevation
        // Only a shadowed border with no custom shadow gets the dimension; a custom shadow, a
        // false shadow expression and a null border all leave elevation at 0.
        assertEquals(listOf(context.resources.getDimension(R.dimen.div_shadow_elevation), 0f, 0f, 0f),
            listOf(shadowed, BorderSpec(Expression(true), shadow = "custom"), BorderSpec(Expression(false)), null).map { elevation(it) })
        var applied: BorderSpec? = null
        // A view implementing ElevationAware receives the call itself in place of a plain
        // elevation change.
        val aware = object : View(context), ElevationAware {
            override fun applyElevation(resolver: ExpressionResolver, border: BorderSpec?, view: View) { applied = border }
        }
        ComponentWrapper.bindElevation(resolver, shadowed, aware)
        // The same BorderSpec instance is passed through unchanged.
        assertSame(shadowed, applied)

        val divider = DividerView(context)
        // A null style falls back to a default colour and horizontal orientation.
        ComponentWrapper.bindDivider(divider, null, resolver)
        assertEquals(0x14000000 to true, divider.dividerColor to divider.isHorizontal)
        ComponentWrapper.bindDivider(divider, DividerStyle(Expression(Color.RED), Expression(DividerOrientation.VERTICAL)), resolver)
        // An explicit style sets the colour and a vertical orientation from its expressions.
        assertEquals(Color.RED to false, divider.dividerColor to divider.isHorizontal)
    }

    @Test
    fun swipeDismissSlidesTheViewAwayByDirection() {
        // Builds a behavior with a fixed direction and an allow switch, lays out a 50-pixel-wide
        // view at the origin, and returns its left edge and alpha if perform succeeds, or null if
        // it refuses.
        fun dismiss(direction: Int, allowed: Boolean = true): Pair<Int, Float>? {
            val behavior = object : SwipeDismissBehavior<View>() { override fun canSwipeDismissView(view: View) = allowed }
            behavior.setSwipeDirection(direction)
            val view = View(context).apply { layout(0, 0, 50, 10) }
            return if (ComponentWrapper(behavior, 0).perform(view, null)) view.left to view.alpha else null
        }
        // Any direction slides the view right by its full width, to left 50, and fades it to 0.
        assertEquals(50 to 0f, dismiss(SwipeDismissBehavior.SWIPE_DIRECTION_ANY))
        // End-to-start slides it left by the width, to -50.
        assertEquals(-50 to 0f, dismiss(SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START))
        // When canSwipeDismissView is false, perform returns false.
        assertNull(dismiss(SwipeDismissBehavior.SWIPE_DIRECTION_ANY, allowed = false))
    }

    @Test
    fun bottomSheetInsetsSwapTheEdgeCallback() {
        // A real activity supplies the window the dialog needs.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val dialog = BottomSheetDialog(activity).apply { setContentView(View(activity)); show() }
        val insets = WindowInsetsCompat.Builder().setSystemWindowInsets(Insets.of(0, 24, 0, 0)).build()
        val listener = ComponentWrapper(dialog, 0)
        // The listener returns the same insets object it was given.
        assertSame(insets, listener.onApplyWindowInsets(dialog.window!!.decorView, insets))
        val first = dialog.edgeToEdgeCallback!!
        listener.onApplyWindowInsets(dialog.window!!.decorView, insets)
        // Each call installs a new edge callback on the dialog, so the second call replaces the
        // first.
        assertNotSame(first, dialog.edgeToEdgeCallback)
    }

    @Test
    fun audioSinkErrorsReachTheListenerThroughItsHandler() {
        val errors = mutableListOf<Exception>()
        val listener = object : AudioRendererEventListener { override fun onAudioSinkError(e: Exception) { errors += e } }
        val error = IllegalStateException("sink")
        // One dispatcher with no handler and one that posts to the main looper.
        for (handler in listOf(null, Handler(Looper.getMainLooper()))) {
            ComponentWrapper(AudioRendererImpl(AudioEventDispatcher(handler, listener)), 0).onAudioSinkError(error)
        }
        // Nothing has arrived yet: the handler case waits in the looper queue.
        assertTrue(errors.isEmpty())
        shadowOf(Looper.getMainLooper()).idle()
        // Draining the looper delivers exactly one error, so the dispatcher without a handler
        // delivered nothing.
        assertEquals(listOf(error), errors)
    }

    @Test
    fun writeIndexAddsOnlyFlaggedIndices() {
        // Built with 5; writeIndex appends an index only when its flag is true.
        val composer = ComponentWrapper(5)
        for ((index, flag) in listOf(3 to true, 4 to false, 7 to true)) composer.writeIndex(index, flag)
        // Flagged indices 3 and 7 are joined with a comma, and the unflagged 4 is absent.
        assertEquals("3,7", composer.payload.toString())
    }
}

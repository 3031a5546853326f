package playback.model

import S1.K0_2
import S1.O0_2
import S1.Q0_2
import S1.S0_2
import S1.T0_2
import S1.U_2
import S1.V0_2
import S1.V_2
import S1.Z_2
import S1.a0_2
import S1.e0_2
import S1.g0_2
import S1.i0_2
import S1.k0_2
import S1.o_2
import S1.x0_2
import android.net.Uri
import android.os.Bundle
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.drm.DrmInitData
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.ads.AdPlaybackState
import com.google.android.exoplayer2.util.Clock
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BundleCodecTest {
    private val unset = -9223372036854775807L
    private val uri = Uri.parse("content://media/1")

    private fun codec(type: Int, bundle: Bundle) = BundleCodec(type).fromBundle(bundle)

    private fun bundle(vararg entries: Pair<String, Any?>) = Bundle().apply {
        for ((key, value) in entries) when (value) {
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Float -> putFloat(key, value)
            is Boolean -> putBoolean(key, value)
            is String -> putString(key, value)
            is ByteArray -> putByteArray(key, value)
            is Bundle -> putBundle(key, value)
            is Uri -> putParcelable(key, value)
        }
    }

    @Test
    fun formatRebuildsEveryFieldAndInitDataStopsAtTheFirstGap() {
        val metadata = Metadata()
        val drm = DrmInitData()
        val ints = listOf(U_2.O, U_2.P, U_2.Q, U_2.R, U_2.W, U_2.a0, U_2.b0, U_2.d0, U_2.g0, U_2.i0, U_2.j0,
            U_2.k0, U_2.l0, U_2.m0, U_2.n0, U_2.o0, U_2.p0, U_2.q0)
        val full = bundle(U_2.L to "id", U_2.M to "label", U_2.N to "en", U_2.S to "avc1", U_2.U to "video/mp4",
            U_2.V to "video/avc", U_2.Z to 7L, U_2.c0 to 30f, U_2.e0 to 2f, U_2.f0 to byteArrayOf(9),
            U_2.X + "_0" to byteArrayOf(1), U_2.X + "_1" to byteArrayOf(2), U_2.X + "_3" to byteArrayOf(4),
            U_2.h0 to bundle(N2.b_2.SPACE to 6)).apply {
            ints.forEachIndexed { i, key -> putInt(key, 100 + i) }
            putParcelable(U_2.T, metadata)
            putParcelable(U_2.Y, drm)
        }
        val f = codec(6, full) as U_2
        assertEquals(listOf("id", "label", "en", "avc1", "video/mp4", "video/avc"), listOf(f.b, f.c, f.d, f.k, f.m, f.n))
        assertEquals((100..117).toList(),
            listOf(f.f, f.g, f.h, f.i, f.o, f.s, f.t, f.v, f.y, f.A, f.B, f.C, f.D, f.E, f.F, f.I, f.G, f.H))
        assertEquals(listOf(listOf<Byte>(1), listOf<Byte>(2)), f.p.map { it.toList() })
        assertSame(metadata, f.l)
        assertSame(drm, f.q)
        assertEquals(listOf(7L, 30f, 2f, 6), listOf(f.r, f.u, f.w, f.z.colorSpace))
        assertArrayEquals(byteArrayOf(9), f.x)

        val empty = codec(6, Bundle()) as U_2
        assertEquals(listOf(null, null, 0, -1, -1, Long.MAX_VALUE, -1f, 1f, 0, true, null),
            listOf(empty.b, empty.n, empty.f, empty.h, empty.s, empty.r, empty.u, empty.w, empty.I, empty.p.isEmpty(), empty.z))
    }

    @Test
    fun ratingsRebuildByTypeAndTag() {
        val heart = codec(7, bundle(K0_2.b to 0, V_2.g to true, V_2.h to true)) as V_2
        assertTrue(heart.rated && heart.heart)
        assertFalse((codec(7, bundle(K0_2.b to 0, V_2.h to true)) as V_2).rated)
        assertEquals(42f, (codec(13, bundle(K0_2.b to 1, x0_2.f to 42f)) as x0_2).percent)
        assertEquals(-1f, (codec(13, bundle(K0_2.b to 1)) as x0_2).percent)
        val stars = codec(15, bundle(K0_2.b to 2, O0_2.h to 3f)) as O0_2
        assertEquals(listOf(5, 3f), listOf(stars.maxStars, stars.stars))
        val unrated = codec(15, bundle(K0_2.b to 2, O0_2.g to 10)) as O0_2
        assertEquals(listOf(10, -1f), listOf(unrated.maxStars, unrated.stars))
        val thumb = codec(16, bundle(K0_2.b to 3, Q0_2.g to true)) as Q0_2
        assertTrue(thumb.rated && !thumb.thumbsUp)
        assertFalse((codec(16, bundle(K0_2.b to 3)) as Q0_2).rated)

        assertEquals(listOf(V_2::class, x0_2::class, O0_2::class, Q0_2::class),
            (0..3).map { codec(14, bundle(K0_2.b to it))::class })
        val upByTag = codec(14, bundle(K0_2.b to 3, Q0_2.g to true, Q0_2.h to true)) as Q0_2
        assertTrue(upByTag.thumbsUp)
        assertEquals("Unknown RatingType: 9",
            assertThrows(IllegalArgumentException::class.java) { codec(14, bundle(K0_2.b to 9)) }.message)
        assertEquals("Unknown RatingType: -1",
            assertThrows(IllegalArgumentException::class.java) { codec(14, Bundle()) }.message)
        for ((type, wrongTag) in listOf(7 to 1, 13 to 0, 15 to 3, 16 to 2)) {
            assertThrows(IllegalArgumentException::class.java) { codec(type, bundle(K0_2.b to wrongTag)) }
        }
    }

    @Test
    fun mediaItemAndItsPartsRebuildWithSharedDefaults() {
        val empty = codec(8, Bundle()) as i0_2
        assertEquals("", empty.mediaId)
        assertSame(e0_2.h, empty.liveConfiguration)
        assertSame(k0_2.K, empty.mediaMetadata)
        assertSame(a0_2.o, empty.clipping)
        assertSame(g0_2.d, empty.requestMetadata)

        val item = codec(8, bundle(i0_2.j to "m1",
            i0_2.k to bundle(e0_2.i to 5000L, e0_2.m to 1.5f),
            i0_2.l to bundle(k0_2.L to "Title"),
            i0_2.m to bundle(Z_2.i to 10L, Z_2.j to 20L, Z_2.m to true),
            i0_2.n to bundle(g0_2.f to uri, g0_2.g to "query"))) as i0_2
        assertEquals("m1", item.mediaId)
        val live = item.liveConfiguration
        assertEquals(listOf(5000L, unset, unset, -Float.MAX_VALUE, 1.5f),
            listOf(live.targetOffsetMs, live.minOffsetMs, live.maxOffsetMs, live.minPlaybackSpeed, live.maxPlaybackSpeed))
        assertEquals("Title", item.mediaMetadata.a.toString())
        val clip = item.clipping
        assertEquals(listOf(10L, 20L, false, false, true), listOf(clip.b, clip.c, clip.d, clip.f, clip.g))
        assertEquals(listOf(uri, "query", null), listOf(item.requestMetadata.mediaUri, item.requestMetadata.searchQuery, item.requestMetadata.extras))
        assertNull(item.localConfiguration)

        assertEquals(listOf(0L, Long.MIN_VALUE), (codec(9, Bundle()) as a0_2).let { listOf(it.b, it.c) })
        codec(9, bundle(Z_2.j to Long.MIN_VALUE))
        assertThrows(IllegalArgumentException::class.java) { codec(9, bundle(Z_2.i to -1L)) }
        assertThrows(IllegalArgumentException::class.java) { codec(9, bundle(Z_2.j to -5L)) }
    }

    @Test
    fun mediaMetadataKeepsAbsentKeysUnsetAndCopiesArtwork() {
        val art = byteArrayOf(1, 2, 3)
        val m = codec(12, bundle(k0_2.L to "T", k0_2.g0 to "Writer", k0_2.o0 to "Station", k0_2.U to art,
            k0_2.n0 to 3, k0_2.V to uri, k0_2.W to 4, k0_2.p0 to 2, k0_2.d0 to 2024, k0_2.Z to true, k0_2.q0 to false,
            k0_2.S to bundle(K0_2.b to 3, Q0_2.g to true, Q0_2.h to true),
            k0_2.r0 to bundle("x" to "y"))) as k0_2
        art[0] = 9
        assertArrayEquals(byteArrayOf(1, 2, 3), m.j)
        assertEquals(listOf("T", "Writer", "Station"), listOf(m.a, m.x, m.E).map { it.toString() })
        assertEquals(listOf(3, 4, 2, 2024, true, false, uri), listOf(m.k, m.m, m.F, m.u, m.q, m.p, m.l))
        assertTrue((m.h as Q0_2).thumbsUp)
        assertEquals("y", m.G.getString("x"))
        assertEquals(listOf(null, null, null, null), listOf(m.b, m.i, m.n, m.A))

        val e = codec(12, Bundle()) as k0_2
        assertEquals(listOf(null, null, null, null, null, null, null, null), listOf(e.a, e.h, e.j, e.k, e.m, e.p, e.q, e.G))
    }

    @Test
    fun periodAndWindowRebuildWithDefaults() {
        val ads = AdPlaybackState("ads", 1_000_000L)
        val p = codec(17, bundle(S0_2.j to 2, S0_2.k to 9L, S0_2.l to 3L, S0_2.m to true, S0_2.n to ads.toBundle())) as S0_2
        assertEquals(listOf(2, 9L, 3L, true), listOf(p.windowIndex, p.durationUs, p.positionInWindowUs, p.isPlaceholder))
        assertEquals(1, p.adPlaybackState.adGroupCount)
        assertEquals(1_000_000L, p.adPlaybackState.getAdGroup(0).timeUs)
        val emptyPeriod = codec(17, Bundle()) as S0_2
        assertSame(AdPlaybackState.NONE, emptyPeriod.adPlaybackState)
        assertEquals(listOf(0, unset, 0L, false), emptyPeriod.let { listOf(it.windowIndex, it.durationUs, it.positionInWindowUs, it.isPlaceholder) })

        val w = codec(18, bundle(T0_2.w to bundle(i0_2.j to "m"), T0_2.x to 1L, T0_2.y to 2L, T0_2.z to 3L,
            T0_2.A to true, T0_2.B to true, T0_2.C to bundle(e0_2.j to 40L), T0_2.D to true, T0_2.E to 4L,
            T0_2.F to 5L, T0_2.G to 6, T0_2.H to 7, T0_2.I to 8L)) as T0_2
        assertEquals("m", w.mediaItem.mediaId)
        assertSame(T0_2.u, w.uid)
        assertEquals(listOf(1L, 2L, 3L, true, true, true, 40L, 4L, 5L, 6, 7, 8L), listOf(w.presentationStartTimeMs,
            w.windowStartTimeMs, w.elapsedRealtimeEpochOffsetMs, w.isSeekable, w.isDynamic, w.n,
            w.liveConfiguration.minOffsetMs, w.defaultPositionUs, w.durationUs, w.firstPeriodIndex, w.lastPeriodIndex,
            w.positionInFirstPeriodUs))
        val emptyWindow = codec(18, Bundle()) as T0_2
        assertSame(i0_2.i, emptyWindow.mediaItem)
        assertNull(emptyWindow.liveConfiguration)
        assertEquals(listOf(unset, unset, false, 0L, unset), emptyWindow.let {
            listOf(it.presentationStartTimeMs, it.elapsedRealtimeEpochOffsetMs, it.n, it.defaultPositionUs, it.durationUs) })
    }

    @Test
    fun trackGroupNeedsItsGroupAndDefaultsItsArrays() {
        val group = Bundle().apply {
            putParcelableArrayList(w2.d0_2.FORMATS, arrayListOf(bundle(U_2.L to "a"), bundle(U_2.L to "b")))
        }
        val g = codec(19, bundle(V0_2.h to group, V0_2.k to true)) as V0_2
        assertEquals(listOf("a", "b"), g.group.formats.map { it.b })
        assertArrayEquals(IntArray(2), g.trackSupport)
        assertArrayEquals(BooleanArray(2), g.trackSelected)
        assertTrue(g.adaptiveSupported)
        val set = codec(19, bundle(V0_2.h to group).apply {
            putIntArray(V0_2.i, intArrayOf(4, 3))
            putBooleanArray(V0_2.j, booleanArrayOf(true, false))
        }) as V0_2
        assertArrayEquals(intArrayOf(4, 3), set.trackSupport)
        assertArrayEquals(booleanArrayOf(true, false), set.trackSelected)
        assertFalse(set.adaptiveSupported)
        assertThrows(NullPointerException::class.java) { codec(19, Bundle()) }
    }

    @Test
    fun applyValidatesAndNotifiesTheListener() {
        assertTrue(BundleCodec(0).apply(Clock.DEFAULT) is DefaultAnalyticsCollector)
        assertEquals(listOf(true, true, false, false), listOf(0 to 0L, 7 to 5L, 0 to -1L, 7 to -5L).map { (t, v) -> BundleCodec(t).b(v) })

        val heard = mutableListOf<String>()
        val listener = object : S1.D0_2, AnalyticsListener {
            override fun onPlayerError(error: o_2) {
                heard += "${error.type} ${error.errorCode} ${error.cause!!::class.simpleName} ${error.cause!!.message}"
            }
            override fun onSeekProcessed() { heard += "seek" }
            override fun onRenderedFirstFrame() { heard += "frame" }
        }
        for (type in listOf(3, 4, 5, 20, 28, 99)) BundleCodec(type).invoke(listener)
        val eventTime = AnalyticsListener.EventTime(0L, Timeline.EMPTY, 0, null, 0L, Timeline.EMPTY, 0, null, 0L, 0L)
        BundleCodec(eventTime, "event", 0L, 0L).invoke(listener)
        assertEquals(listOf("2 1003 S_2 Player release timed out.", "seek", "frame"), heard)
    }
}

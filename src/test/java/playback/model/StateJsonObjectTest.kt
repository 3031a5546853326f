/*
 * Checks that q() writes the div under "div" only when one is given, while "state_id" is written
 * every time, even when it is 0.
 */
package playback.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StateJsonObjectTest {
    @Test
    fun writesDivOnlyWhenPresentAndStateIdAlways() {
        val json = StateJsonObject(DivData("text"), 7L).q()
        assertEquals("text", json.getJSONObject("div").getString("type"))
        assertEquals(7L, json.getLong("state_id"))

        val bare = StateJsonObject(null, 0L).q()
        assertFalse(bare.has("div"))
        assertEquals(0L, bare.getLong("state_id"))
        // A length of 1 shows that a null div adds no key at all.
        assertEquals(1, bare.length())
    }
}

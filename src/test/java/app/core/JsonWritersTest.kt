/*
 * Tests small JSON output and schema helpers: an indenting writer, a writer that emits text raw or
 * quoted, a reader that finds unset nullable fields, and a registry of views and per-descriptor
 * cache entries. The shared descriptor has a required Int, a required nullable String and an
 * optional nullable String, which lets the reader test tell required from optional elements.
 */
package app.core

import android.view.View
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.builtins.*
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.json.Json
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@OptIn(ExperimentalSerializationApi::class)
@RunWith(RobolectricTestRunner::class)
class JsonWritersTest {
    private val descriptor = buildClassSerialDescriptor("Point") {
        element("x", Int.serializer().descriptor)
        element("label", String.serializer().nullable.descriptor)
        // Marked optional, so the reader passes over it when looking for unset nullable fields.
        element("note", String.serializer().nullable.descriptor, isOptional = true)
    }

    @Test
    fun indentingWriterIndentsPerLevel() {
        val out = JsonWriter()
        with(IndentingWriter(out, Json { prettyPrint = true; prettyPrintIndent = "  " })) {
            // Indenting before the first newline makes every line start one level deep.
            indent()
            // firstItem stays true until the first newlineIndent and turns false after it.
            assertTrue(firstItem)
            newlineIndent()
            assertFalse(firstItem)
            write("a:")
            writeSpace()
            indent()
            newlineIndent()
            write("b")
            // unindent drops back one level, so the final line has two spaces.
            unindent()
            newlineIndent()
        }
        // Each level adds the configured two spaces: one level gives two, two levels give four.
        assertEquals("\n  a: \n    b\n  ", out.toString())
    }

    @Test
    fun conditionalWriterWritesRawUnlessForcedToQuote() {
        val raw = JsonWriter().also { ConditionalWriter(it, false).writeValue("say \"hi\"") }
        val quoted = JsonWriter().also { ConditionalWriter(it, true).writeValue("say \"hi\"") }
        // With false the text is written unchanged; with true it is quoted and its inner quotes
        // are escaped.
        assertEquals("say \"hi\" \"say \\\"hi\\\"\"", "$raw $quoted")
    }

    @Test
    fun optionalFieldReaderPicksTheRequiredNullableElement() {
        val reader = OptionalFieldReader(descriptor)
        // Marking element 0 leaves 1 and 2 unmarked; 2 is optional, so only 1 is reported.
        reader.marker.mark(0)
        assertEquals(1, reader.marker.nextUnmarkedIndex())
        // Element 1 is nullable, so the check is true.
        assertTrue(reader.isUnmarkedNull)
        // No required element is left unmarked, so the result is -1.
        assertEquals(-1, reader.marker.nextUnmarkedIndex())
        // With nothing left to report, the check turns false.
        assertFalse(reader.isUnmarkedNull)
    }

    @Test
    fun viewRegistryFindsViewsByTagAndCachesPerDescriptor() {
        val registry = ViewRegistry(0)
        val view = View(RuntimeEnvironment.getApplication())
        // Each entry pairs a tag with a view supplier and a number.
        registry.register("card", { view }, 3)
        registry.register("empty", { null }, 0)
        assertSame(view, registry.findView("card"))
        // A supplier that returns null and an unknown tag both throw NoSuchElementException.
        for (tag in listOf("empty", "none")) assertThrows(NoSuchElementException::class.java) { registry.findView(tag) }
        val key = SchemaKey()
        // The cache is keyed first by descriptor, then by key.
        registry.entries[descriptor] = mapOf(key to "cached")
        assertEquals("cached", registry.lookup(descriptor, key))
        // A descriptor with no map returns null.
        assertNull(registry.lookup(Int.serializer().descriptor, key))
    }
}

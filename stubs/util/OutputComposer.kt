// Stands in for kotlinx.serialization's internal JSON composer: the writer base whose layout
// hooks (indent, newlineIndent, writeSpace, unindent, writeValue) ConditionalWriter and
// IndentingWriter override. Made without a writer, it collects comma-separated numbers (add),
// as ComponentWrapper.writeIndex uses it.
package util

import app.core.JsonWriter

open class OutputComposer(val writer: JsonWriter) {
    constructor() : this(JsonWriter())

    /** True until the first item at the current level is written. */
    var firstItem = true

    open fun indent() {
        firstItem = true
    }

    open fun unindent() {}

    open fun newlineIndent() {
        firstItem = false
    }

    open fun writeSpace() {}

    fun write(text: String) = writer.write(text)

    fun writeChar(c: Char) = writer.writeChar(c)

    /** Writes a string value quoted and escaped. */
    open fun writeValue(value: String) = writer.writeQuoted(value)

    fun add(value: Int) {
        if (!firstItem) writeChar(',')
        firstItem = false
        write(value.toString())
    }

    override fun toString() = writer.toString()
}

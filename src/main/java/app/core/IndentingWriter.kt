/*
 * A pretty-printing writer: indent and unindent track nesting depth, and newlineIndent writes a
 * newline and then the configured indent once per level, so level 2 with four-space indents gives
 * eight spaces.
 */
package app.core

import kotlinx.serialization.json.Json
import util.OutputComposer

class IndentingWriter(
    writer: JsonWriter,
    val format: Json,
) : OutputComposer(writer) {

    var indentLevel = 0

    override fun indent() {
        firstItem = true
        indentLevel++
    }

    override fun newlineIndent() {
        firstItem = false
        write("\n")
        for (i in 0 until indentLevel) write(format.configuration.prettyPrintIndent)
    }

    override fun writeSpace() = writeChar(' ')

    override fun unindent() {
        indentLevel--
    }
}

// Stands in for kotlinx.serialization's internal JsonWriter: collects JSON text in memory.
package app.core

class JsonWriter {
    private val out = StringBuilder()

    fun write(text: String) {
        out.append(text)
    }

    fun writeChar(c: Char) {
        out.append(c)
    }

    fun writeQuoted(text: String) {
        out.append('"')
        for (c in text) {
            when {
                c == '"' || c == '\\' -> out.append('\\').append(c)
                c == '\n' -> out.append("\\n")
                c < ' ' -> out.append(String.format("\\u%04x", c.code))
                else -> out.append(c)
            }
        }
        out.append('"')
    }

    override fun toString() = out.toString()
}

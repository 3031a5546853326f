// Stands in for kotlinx.serialization's stream reader: JSON text read from a stream in a charset.
package app.core

import java.io.InputStream
import java.nio.charset.Charset

class StreamJsonReader(stream: InputStream, charset: Charset) {
    val reader = stream.bufferedReader(charset)
}

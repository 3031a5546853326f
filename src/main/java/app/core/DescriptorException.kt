/*
 * A serialization exception holding only a message; the second constructor ignores kind.
 */
package app.core

import kotlinx.serialization.SerializationException

class DescriptorException : SerializationException {
    constructor(message: String?) : super(message)
    constructor(message: String, kind: Int) : super(message)
}

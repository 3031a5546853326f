package app.core

import util.OutputComposer

class ConditionalWriter(writer: JsonWriter, val passThrough: Boolean) : OutputComposer(writer) {

    override fun writeValue(value: String) {
        // When passThrough is false the value is written raw through write, skipping the base
        // writeValue.
        if (passThrough) super.writeValue(value) else write(value)
    }
}

package app.core

import util.OutputComposer

class ConditionalWriter(writer: JsonWriter, val forceQuoting: Boolean) : OutputComposer(writer) {

    override fun writeValue(value: String) {
        // When forceQuoting is false the value is written raw through write, skipping the base
        // writeValue.
        if (forceQuoting) super.writeValue(value) else write(value)
    }
}

/*
 * A concurrent registry keyed by tag or descriptor. register stores the maker under its tag,
 * replacing any earlier one and ignoring index, and findView builds a new view on each call,
 * throwing NoSuchElementException for an unknown tag.
 */
package app.core

import android.view.View
import java.util.NoSuchElementException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.descriptors.SerialDescriptor
import views.ViewMaker
import views.ViewSource

class ViewRegistry(kind: Int) : ViewSource {
    val entries: ConcurrentHashMap<Any, Any> = when (kind) {
        1 -> ConcurrentHashMap()
        2 -> ConcurrentHashMap()
        else -> ConcurrentHashMap(16)
    }

    override fun register(tag: String, view: ViewMaker, index: Int) {
        entries[tag] = view
    }

    override fun findView(tag: String): View {
        return (entries[tag] as ViewMaker?)?.create() ?: throw NoSuchElementException()
    }

    /**
     * Expects a map stored under the descriptor; returns null when none is stored.
     */
    fun lookup(descriptor: SerialDescriptor, key: SchemaKey): Any? {
        val map = entries[descriptor] as Map<*, *>?
        return map?.get(key)
    }

    override fun onMessage(code: Int, message: String) {}
}

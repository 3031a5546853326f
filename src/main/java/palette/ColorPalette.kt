/*
 * Holds a palette's items and, when an adapter is set, tells it about each insertion.
 */
package palette

import com.mikepenz.fastadapter.binding.AbstractBindingItem
import adapters.ColorPaletteAdapter
import androidx.viewbinding.ViewBinding

/** The entries of a colour or background list. */
class ColorPalette {
    val items = ArrayList<AbstractBindingItem<ViewBinding>>()
    var adapter: ColorPaletteAdapter? = null

    fun add(item: AbstractBindingItem<ViewBinding>) {
        items.add(item)
        // The new item sits last; for example, the third item added is at index 2.
        adapter?.notifyItemInserted(items.size - 1)
    }

    fun add(entries: Array<out AbstractBindingItem<ViewBinding>>) = entries.forEach { add(it) }
}

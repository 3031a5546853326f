package palette

import J4.a_2
import adapters.ColorPaletteAdapter
import androidx.viewbinding.ViewBinding

/** The entries of a colour or background list. */
class ColorPalette {
    val items = ArrayList<a_2<ViewBinding>>()
    var adapter: ColorPaletteAdapter? = null

    fun add(item: a_2<ViewBinding>) {
        items.add(item)
        adapter?.notifyItemInserted(items.size - 1)
    }

    fun add(entries: Array<out a_2<ViewBinding>>) = entries.forEach { add(it) }
}

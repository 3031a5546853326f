/*
 * Feeds a ColorPalette's items into a RecyclerView. Each item's type becomes its view type, and
 * the first item with that type inflates the binding. The item at the bound position then fills
 * the holder and sends taps to the listener.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.drawing.ui.ColorSelectListener
import palette.ColorPalette

/** Shows a ColorPalette; a tap on an entry goes to clickListener (also called onClickListener). */
class ColorPaletteAdapter(private val palette: ColorPalette) : RecyclerView.Adapter<ColorPaletteAdapter.Holder>() {
    class Holder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    var clickListener: ColorSelectListener? = null
    var onClickListener: ColorSelectListener?
        get() = clickListener
        set(value) { clickListener = value }

    override fun getItemCount() = palette.items.size

    override fun getItemViewType(position: Int) = palette.items[position].type

    /**
     * The first item whose type equals viewType builds the binding; first throws
     * NoSuchElementException if no item has that type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(palette.items.first { it.type == viewType }.createBinding(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = palette.items[position]
        item.bindView(holder.binding, emptyList())
        // The listener is read at tap time, so one set after binding still applies, and a null
        // listener ignores taps.
        holder.itemView.setOnClickListener { clickListener?.onClick(item) }
    }

    /**
     * Rebinds every row; call it after the palette's items change.
     */
    fun refresh() = notifyDataSetChanged()
}

/*
 * Background tiles for a binding-based list. kind picks the layout, the binding class and the view
 * type together. color() turns a preset index into a pale hue, while other kinds use value as the
 * colour itself.
 */
package app.drawing.ui

import com.mikepenz.fastadapter.binding.AbstractBindingItem
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView
import evvonia.withfriendstogether.R
import evvonia.withfriendstogether.databinding.ItemColorBinding
import evvonia.withfriendstogether.databinding.ItemColorEmptyBinding

/** A background tile: kind 0 is preset number value (24 hues), 1 the image picker, 2 plain white. */
class ColorItem(val kind: Int, val value: Int) : AbstractBindingItem<ViewBinding>() {
    /**
     * Preset hue is value times 15 degrees at saturation 0.35 and full brightness; e.g. value 8
     * gives hue 120, a pale green.
     */
    fun color() = if (kind == 0) Color.HSVToColor(floatArrayOf(value * 15f, 0.35f, 1f)) else value

    override fun bindView(binding: ViewBinding, payloads: List<Any>) {
        // Only the colour layout has a card to tint; the picker tile keeps its inflated look.
        if (binding is ItemColorBinding) binding.card.setCardBackgroundColor(color())
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val layout = if (kind == 1) R.layout.item_color_empty else R.layout.item_color
        val card = inflater.inflate(layout, parent, false) as MaterialCardView
        return if (kind == 1) ItemColorEmptyBinding(card, 2) else ItemColorBinding(card, card)
    }

    /**
     * 777 and 778 keep the two layouts apart; the adapter finds an item of the requested type to
     * inflate each one.
     */
    override val type get() = if (kind == 1) 778 else 777
}

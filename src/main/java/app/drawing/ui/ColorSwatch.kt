/*
 * A FastAdapter list item for one color. viewType 0 renders a filled card and any other viewType
 * an empty card. createBinding picks the layout from viewType, while bindView paints only the
 * filled kind: it outlines the swatch whose hex equals the saved selected color in blue and every
 * other filled swatch in light gray.
 */
package app.drawing.ui

import evvonia.withfriendstogether.R
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import evvonia.withfriendstogether.databinding.ItemColorBinding
import evvonia.withfriendstogether.databinding.ItemColorEmptyBinding
import settings.AppSettings

class ColorSwatch(val viewType: Int, val colorHex: String) : AbstractBindingItem<ViewBinding>() {
    /**
     * type is 777 for the filled swatch and 778 otherwise, so the two layouts get distinct
     * type values.
     */
    val itemViewType = if (viewType == 0) 777 else 778

    /**
     * Empty swatches use ItemColorEmptyBinding, so nothing is painted for them.
     */
    override fun bindView(binding: ViewBinding, payloads: List<Any>) {
        if (binding is ItemColorBinding) {
            val card = binding.card

            // Color.parseColor throws IllegalArgumentException for strings such as "red1" that are
            // not colors, so a filled swatch needs a parseable colorHex; empty swatches never
            // parse it.
            val color = Color.parseColor(colorHex)
            card.setCardBackgroundColor(color)
            // Plain case-sensitive string equality, so "#FF0000" does not match a stored
            // "#ff0000".
            if (colorHex == AppSettings.selectedColor.get() as String?) {
                card.setStrokeColor(Color.parseColor("#0080F6"))
            } else {
                card.setStrokeColor(Color.parseColor("#e8e8e8"))
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        return if (viewType == 0) {
            val itemView: View? = inflater.inflate(R.layout.item_color, parent, false)
            if (itemView == null) {
                throw NullPointerException("rootView")
            }
            // The root itself is the card, so it fills both binding slots.
            val card = itemView as MaterialCardView
            ItemColorBinding(card, card)
        } else {
            val itemView: View? = inflater.inflate(R.layout.item_color_empty, parent, false)
            if (itemView == null) {
                throw NullPointerException("rootView")
            }
            val card = itemView as MaterialCardView
            ItemColorEmptyBinding(card, 2)
        }
    }

    /**
     * FastAdapter uses this value to keep recycled views of the two layouts apart.
     */
    override val type get() = itemViewType
}

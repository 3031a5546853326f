package factories

import adapters.ColorPaletteAdapter
import palette.ColorPalette

/** Makes the adapter that shows a palette. */
object AdapterFactory {
    fun create(palette: ColorPalette) = ColorPaletteAdapter(palette).also { palette.adapter = it }
}

package factories

import adapters.ColorPaletteAdapter
import palette.ColorPalette

/** Makes the adapter that shows a palette; createAdapter is the same under the name some screens use. */
object AdapterFactory {
    fun create(palette: ColorPalette) = ColorPaletteAdapter(palette).also { palette.adapter = it }

    fun createAdapter(palette: ColorPalette) = create(palette)
}

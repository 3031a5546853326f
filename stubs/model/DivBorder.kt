// Stands in for DivKit's border and separator-style models (DivKit's AARs don't pass aapt v1).
package model

import expressions.Expression

class BorderSpec(
    val hasShadow: Expression<Boolean>,
    val shadow: Any? = null,
    val cornerRadius: Expression<Long>? = null,
    val stroke: Any? = null,
)

enum class DividerOrientation { HORIZONTAL, VERTICAL }

class DividerStyle(val color: Expression<Int>, val orientation: Expression<DividerOrientation>)

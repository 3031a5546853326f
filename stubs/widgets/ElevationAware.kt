// Stands in for DivKit's border-supporting view interface (DivKit's AARs don't pass aapt v1).
package widgets

import android.view.View
import expressions.ExpressionResolver
import model.BorderSpec

interface ElevationAware {
    fun applyElevation(resolver: ExpressionResolver, border: BorderSpec?, view: View)
}

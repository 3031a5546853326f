// Stands in for DivKit's view pool interface and view factory (DivKit's AARs don't pass aapt v1).
package views

import android.view.View

fun interface ViewMaker {
    fun create(): View?
}

interface ViewSource {
    fun register(tag: String, view: ViewMaker, index: Int)

    fun findView(tag: String): View

    fun onMessage(code: Int, message: String)
}

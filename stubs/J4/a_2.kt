// Stand-in for FastAdapter's AbstractBindingItem (fastadapter-extensions-binding, not served here), under the
// name the code uses: a(bindView), b(createBinding) and c(type).
package J4

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class a_2<T : ViewBinding> {
    abstract fun a(binding: T, payloads: List<Any>)
    abstract fun b(inflater: LayoutInflater, group: ViewGroup?): T
    abstract fun c(): Int
}

// Stand-in for FastAdapter's AbstractBindingItem (fastadapter-extensions-binding, not served here):
// the item binds its view (bindView), inflates its binding (createBinding) and names its view type (type).
package com.mikepenz.fastadapter.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class AbstractBindingItem<T : ViewBinding> {
    abstract val type: Int
    abstract fun bindView(binding: T, payloads: List<Any>)
    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): T
}

// Reaches SwipeDismissBehavior's package-private drag helper and swipe direction, and its
// public canSwipeDismissView, under the shrunk names (a, d) that ComponentWrapper and
// PendingTask use.
package com.google.android.material.behavior

import android.view.View
import androidx.customview.widget.ViewDragHelper

fun SwipeDismissBehavior<*>.a(view: View): Boolean = canSwipeDismissView(view)

val SwipeDismissBehavior<*>.a: ViewDragHelper? get() = viewDragHelper

val SwipeDismissBehavior<*>.d: Int get() = swipeDirection

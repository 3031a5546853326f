// Reaches SwipeDismissBehavior's package-private drag helper and swipe direction, under their
// field names, for ComponentWrapper and PendingTask. Inside this package the fields themselves win.
@file:Suppress("EXTENSION_SHADOWED_BY_MEMBER")

package com.google.android.material.behavior

import androidx.customview.widget.ViewDragHelper

val SwipeDismissBehavior<*>.viewDragHelper: ViewDragHelper? get() = viewDragHelper

val SwipeDismissBehavior<*>.swipeDirection: Int get() = swipeDirection

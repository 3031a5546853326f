// Reaches BottomSheetDialog's sheet view and edge-to-edge callback, which it keeps in private
// fields, under those fields' names (bottomSheet, edgeToEdgeCallback) through the dialog's public
// API; the callback is held here per dialog.
package com.google.android.material.bottomsheet

import android.widget.FrameLayout
import com.google.android.material.R
import sheet.InsetsEdgeCallback
import java.util.WeakHashMap

private val edgeCallbacks = WeakHashMap<BottomSheetDialog, InsetsEdgeCallback>()

val BottomSheetDialog.bottomSheet: FrameLayout get() = findViewById<FrameLayout>(R.id.design_bottom_sheet)!!

var BottomSheetDialog.edgeToEdgeCallback: InsetsEdgeCallback?
    get() = edgeCallbacks[this]
    set(value) {
        if (value == null) edgeCallbacks.remove(this) else edgeCallbacks[this] = value
    }

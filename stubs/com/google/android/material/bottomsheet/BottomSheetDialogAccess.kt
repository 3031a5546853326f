// Reaches BottomSheetDialog's behavior (h), sheet view (k) and edge-to-edge callback (p), under
// the shrunk names ComponentWrapper uses, through the dialog's public API; the callback the
// dialog keeps privately is held here per dialog.
package com.google.android.material.bottomsheet

import android.widget.FrameLayout
import com.google.android.material.R
import sheet.InsetsEdgeCallback
import java.util.WeakHashMap

private val edgeCallbacks = WeakHashMap<BottomSheetDialog, InsetsEdgeCallback>()

val BottomSheetDialog.h: BottomSheetBehavior<FrameLayout> get() = getBehavior()

val BottomSheetDialog.k: FrameLayout get() = findViewById<FrameLayout>(R.id.design_bottom_sheet)!!

var BottomSheetDialog.p: InsetsEdgeCallback?
    get() = edgeCallbacks[this]
    set(value) {
        if (value == null) edgeCallbacks.remove(this) else edgeCallbacks[this] = value
    }

/*
 * Builds a full-screen dialog from the permission_dialog layout, checking by hand that its image,
 * button, layout and text children exist before wrapping the root in a ViewBindingHolder. Once the
 * content is set, the close image is wired to dismiss and the button to the permission action,
 * both through PermissionDialogClickListener with codes 0 and 1. If any child is missing, creation
 * stops with a NullPointerException naming the first absent ID.
 */
package app.drawing.ui

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import evvonia.withfriendstogether.databinding.ViewBindingHolder
import com.google.android.material.button.MaterialButton
import evvonia.withfriendstogether.R
import androidx.viewbinding.ViewBindings

class PermissionDialog(val baseActivity: Activity): Dialog(baseActivity) {
    /**
     * Set only in onCreate, so reading it before the dialog is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ViewBindingHolder
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent, so the root's own layout params are not applied; the window
        // size is set by hand below.
        val view: View = LayoutInflater.from(context).inflate(R.layout.permission_dialog, null, false)
        // Each required child is checked in turn; the first one missing is reported below
        var missingId = R.id.p_permit
        val p_permit = ViewBindings.findChildViewById<ImageView>(view, R.id.p_permit)
        if (p_permit != null) {
            missingId = R.id.p_permit_active
            val p_permit_active = ViewBindings.findChildViewById<MaterialButton>(view, R.id.p_permit_active)
            if (p_permit_active != null) {
                missingId = R.id.permission_layout
                if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.permission_layout) != null) {
                    missingId = R.id.permission_text
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.permission_text) != null) {
                        // Only the image and the button are kept in the holder; the layout and
                        // text are checked for presence only. The cast expects the inflated root
                        // to be a RelativeLayout.
                        binding = ViewBindingHolder(10, view as RelativeLayout, p_permit, p_permit_active)
                        window?.let { dialogWindow ->
                            dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            // The window first gets the activity's display size in pixels, for
                            // example 1080 by 2340.
                            val dm = baseActivity.resources.displayMetrics
                            dialogWindow.attributes = dialogWindow.attributes.apply {
                                width = dm.widthPixels
                                height = dm.heightPixels
                            }
                        }
                        setContentView(binding.root as RelativeLayout)
                        (binding.closeView as ImageView).setOnClickListener(PermissionDialogClickListener(this, 0))
                        (binding.actionButton as MaterialButton).setOnClickListener(PermissionDialogClickListener(this, 1))
                        // Runs after setContentView and replaces the pixel width and height set
                        // above with MATCH_PARENT.
                        window?.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                        return
                    }
                }
            }
        }
        // getResourceName returns the full package:type/name form of missingId for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}

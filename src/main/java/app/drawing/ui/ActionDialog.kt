/*
 * A dialog that shows one of two full-screen layouts, chosen by the constructor that built it: a
 * color picker (mode 0, built with an Int listener) or a code scanner with a text field (mode 1).
 * onCreate inflates the layout for the mode and looks up each required child view in a fixed
 * order, throwing if any is absent. It then builds a binding, stretches the window to the display
 * and attaches the click, text and decode handlers. The two lateinit fields are typed Any and hold
 * different objects per mode, so in mode 1 neither may be read before onCreate has run.
 */
package app.drawing.ui

import evvonia.withfriendstogether.R
import actions.ClickAction
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import evvonia.withfriendstogether.databinding.ScanDialogBinding
import callbacks.DecodeAction
import androidx.viewbinding.ViewBindings
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.CodeScannerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import evvonia.withfriendstogether.databinding.ColorPickerDialogBinding
import handlers.BindingClickAction
import evvonia.withfriendstogether.views.color_picker.ColorPicker
import watchers.InputTextWatcher

class ActionDialog : Dialog {

    /**
     * Only ever 0 or 1, set by the constructors; onCreate treats any value other than 0 as the
     * scanner case.
     */
    val mode: Int
    val activity: Activity
    /**
     * Mode 0 stores the ColorPickerDialogBinding here and the listener in content; mode 1 stores
     * the CodeScanner here and the ScanDialogBinding in content. Every use casts to the type the
     * current mode stored, and a cast under the other mode throws ClassCastException.
     */
    lateinit var viewBinding: Any
    lateinit var content: Any

    /** content and viewBinding under the names the join dialog's listener reads (mode 1). */
    val binding get() = content
    /**
     * Outside mode 1 these getters return other objects: binding yields the listener lambda and
     * codeScanner the ColorPickerDialogBinding.
     */
    val codeScanner get() = viewBinding

    /**
     * Scanner mode; content and viewBinding stay unset until onCreate assigns them.
     */
    constructor(baseActivity: Activity) : super(baseActivity) {
        mode = 1
        activity = baseActivity
    }

    /**
     * Color picker mode; the listener is kept in content, so binding returns it in this mode.
     */
    constructor(baseActivity: Activity, listener: (Int) -> Unit) : super(baseActivity) {
        mode = 0
        activity = baseActivity
        content = listener
    }


    /**
     * Each branch calls super.onCreate before inflating, then returns early on success or falls
     * through to the throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (mode == 0) {
            super.onCreate(savedInstanceState)
            // Inflate the color picker layout and bind its required views
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_color_picker, null, false)
            // missingId is moved forward before each lookup, so when a lookup returns null the
            // throw reports exactly that ID: if the cancel text is found but the confirm button is
            // not, missingId holds the second ID when the chain falls through.
            var missingId = 2131362057
            val cancelText = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362057)
            if (cancelText != null) {
                missingId = 2131362079
                val confirmButton = ViewBindings.findChildViewById<MaterialButton>(view, 2131362079)
                if (confirmButton != null) {
                    missingId = 2131362707
                    // The card is checked only for presence; it is not passed into the binding.
                    if (ViewBindings.findChildViewById<MaterialCardView>(view, 2131362707) != null) {
                        missingId = 2131363271
                        val colorPicker = ViewBindings.findChildViewById<ColorPicker>(view, 2131363271)
                        if (colorPicker != null) {
                            // Assumes the inflated root is a ConstraintLayout; any other root type
                            // throws ClassCastException here.
                            val layout = view as ConstraintLayout
                            viewBinding = ColorPickerDialogBinding(layout, cancelText, confirmButton, colorPicker)

                            // With no window the sizing is skipped and the dialog keeps its
                            // default size.
                            val dialogWindow = window
                            if (dialogWindow != null) {
                                dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                val displayMetrics = activity.getResources().getDisplayMetrics()
                                val layoutParams = dialogWindow.getAttributes()
                                // Width and height become the display's full pixel size; a
                                // 1080x2400 display gives a 1080x2400 window. The transparent
                                // background replaces the default dialog frame behind the layout.
                                layoutParams.width = displayMetrics.widthPixels
                                layoutParams.height = displayMetrics.heightPixels
                                dialogWindow.setAttributes(layoutParams)
                            }

                            setContentView((viewBinding as ColorPickerDialogBinding).rootLayout)

                            val binding = viewBinding as ColorPickerDialogBinding
                            binding.cancelText.setOnClickListener(ClickAction(this, 3))
                            binding.confirmButton.setOnClickListener(BindingClickAction(1, this, binding))
                            // Reached only when all four lookups succeeded, which skips the throw
                            // below.
                            return
                        }
                    }
                }
            }
            // Reached when any lookup returned null; getResourceName turns the recorded ID into
            // its resource name for the message.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        } else {
            super.onCreate(savedInstanceState)
            // Inflate the scanner layout and bind its required views
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_scan, null, false)
            // Same stepwise lookup as the color picker branch, this time over seven views, with
            // missingId tracking the current one.
            var missingId = 2131362060
            val firstIconButton = ViewBindings.findChildViewById<ImageView>(view, 2131362060)
            if (firstIconButton != null) {
                missingId = 2131362076
                val actionButton = ViewBindings.findChildViewById<MaterialButton>(view, 2131362076)
                if (actionButton != null) {
                    missingId = 2131362081
                    val secondIconButton = ViewBindings.findChildViewById<ImageView>(view, 2131362081)
                    if (secondIconButton != null) {
                        missingId = 2131362250
                        val editCode = ViewBindings.findChildViewById<EditText>(view, 2131362250)
                        if (editCode != null) {
                            missingId = 2131363076
                            // The RelativeLayout here and the TextView below are checked only for
                            // presence and are not bound.
                            if (ViewBindings.findChildViewById<RelativeLayout>(view, 2131363076) != null) {
                                missingId = 2131363082
                                val scannerView = ViewBindings.findChildViewById<CodeScannerView>(view, 2131363082)
                                if (scannerView != null) {
                                    missingId = 2131363236
                                    if (ViewBindings.findChildViewById<TextView>(view, 2131363236) != null) {
                                        val layout = view as RelativeLayout
                                        content = ScanDialogBinding(layout, firstIconButton, actionButton, secondIconButton, editCode, scannerView, 4)

                                        // The scanner is built on the bound CodeScannerView and
                                        // stored in viewBinding, which is what the codeScanner
                                        // getter returns.
                                        val codeScanner = CodeScanner(context, (content as ScanDialogBinding).scannerView)
                                        viewBinding = codeScanner
                                        // Configures the back camera, all formats, autofocus on
                                        // and flash off; no preview is started in this method.
                                        codeScanner.setCamera(CodeScanner.CAMERA_BACK)
                                        codeScanner.setFormats(CodeScanner.ALL_FORMATS)
                                        codeScanner.setAutoFocusEnabled(true)
                                        codeScanner.setFlashEnabled(false)

                                        val dialogWindow = window
                                        if (dialogWindow != null) {
                                            dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                            val displayMetrics = activity.getResources().getDisplayMetrics()
                                            val layoutParams = dialogWindow.getAttributes()
                                            layoutParams.width = displayMetrics.widthPixels
                                            layoutParams.height = displayMetrics.heightPixels
                                            dialogWindow.setAttributes(layoutParams)
                                        }

                                        // The text watcher and the three click listeners that
                                        // follow all receive this dialog, with codes 0, 1 and 2
                                        // telling the buttons apart.
                                        setContentView((content as ScanDialogBinding).rootLayout)

                                        (content as ScanDialogBinding).editCode.addTextChangedListener(InputTextWatcher(this, 1))

                                        (content as ScanDialogBinding).firstIconButton.setOnClickListener(ActionDialogClickListener(this, 0))

                                        (content as ScanDialogBinding).actionButton.setOnClickListener(ActionDialogClickListener(this, 1))

                                        (content as ScanDialogBinding).secondIconButton.setOnClickListener(ActionDialogClickListener(this, 2))

                                        // Decoded results go to DecodeAction, which is given this
                                        // dialog.
                                        codeScanner.setDecodeCallback(DecodeAction(this, 23))

                                        // Runs after setAttributes, so in this mode MATCH_PARENT
                                        // replaces the pixel width and height set above.
                                        window?.setLayout(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.MATCH_PARENT
                                        )
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Same failure path as the color picker branch, naming the first view that could not
            // be found.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }

}

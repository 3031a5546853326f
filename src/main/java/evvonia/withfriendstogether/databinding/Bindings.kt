/*
 * Hand-written view bindings for the app's screens, dialogs and list tiles. The first four classes
 * look their views up by id in a root that their inflate function creates. The others receive
 * views that their caller has already found. Each binding exposes its root through getRoot, which
 * is the view a screen shows or a list holder wraps. Some classes add second names that are
 * getters returning the same view as another property, not copies of it.
 */
package evvonia.withfriendstogether.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.budiyev.android.codescanner.CodeScannerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.checkbox.MaterialCheckBox
import evvonia.withfriendstogether.R
import evvonia.withfriendstogether.views.CanvasView
import evvonia.withfriendstogether.views.VerticalSeekBar
import evvonia.withfriendstogether.views.color_picker.ColorPicker

// The screens' view bindings. The Int arguments some screens pass are ignored tags.

class ActivityMainBinding(private val rootView: View) : ViewBinding {
    /**
     * Looked up once, at construction; the properties are non-null, so an id missing from the
     * layout throws when the binding is created.
     */
    val toolbar: MaterialToolbar = rootView.findViewById(R.id.toolbar)
    /**
     * card1 to card6 are typed as plain View, so only View methods such as click listeners are
     * available without a cast.
     */
    val card1: View = rootView.findViewById(R.id.card1)
    val card2: View = rootView.findViewById(R.id.card2)
    val card3: View = rootView.findViewById(R.id.card3)
    val card4: View = rootView.findViewById(R.id.card4)
    val card5: View = rootView.findViewById(R.id.card5)
    val card6: View = rootView.findViewById(R.id.card6)
    /**
     * Returns the inflated layout root that the screen shows.
     */
    override fun getRoot() = rootView

    companion object {
        /**
         * Inflates with no parent, so layout_ attributes on the root are not applied until the
         * caller adds the view.
         */
        fun inflate(inflater: LayoutInflater) = ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false))
    }
}

/**
 * Settings screen: a toolbar and three text entries fetched by id, typed as View.
 */
class ActivitySettingsBinding(private val rootView: View) : ViewBinding {
    val toolbar: MaterialToolbar = rootView.findViewById(R.id.toolbar)
    val textView1: View = rootView.findViewById(R.id.textView1)
    val textView2: View = rootView.findViewById(R.id.textView2)
    val textView3: View = rootView.findViewById(R.id.textView3)
    override fun getRoot() = rootView

    companion object {
        /**
         * Same parentless inflation as the main screen, from activity_settings.
         */
        fun inflate(inflater: LayoutInflater) = ActivitySettingsBinding(inflater.inflate(R.layout.activity_settings, null, false))
    }
}

/**
 * Variant connections screen with a toolbar and two buttons found by id.
 */
class ActivityManageConnections2Binding(private val rootView: View) : ViewBinding {
    val toolbar: MaterialToolbar = rootView.findViewById(R.id.toolbar)
    val button: View = rootView.findViewById(R.id.button)
    val button1: View = rootView.findViewById(R.id.button1)
    override fun getRoot() = rootView

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivityManageConnections2Binding(inflater.inflate(R.layout.activity_manage_connections2, null, false))
    }
}

/**
 * The sharing screen that ManageConnectionsActivity uses. The QR image and link text are typed,
 * while the four buttons are plain View, enough for click listeners.
 */
class ActivityManageConnectionsBinding(private val rootView: View) : ViewBinding {
    val toolbar: MaterialToolbar = rootView.findViewById(R.id.toolbar)
    val linkImage: ImageView = rootView.findViewById(R.id.linkImage)
    val linkText: TextView = rootView.findViewById(R.id.linkText)
    val shareButton: View = rootView.findViewById(R.id.shareButton)
    val copyButton: View = rootView.findViewById(R.id.copyButton)
    val drawButton: View = rootView.findViewById(R.id.drawButton)
    val newButton: View = rootView.findViewById(R.id.newButton)
    override fun getRoot() = rootView

    companion object {
        /**
         * Parentless inflation of activity_manage_connections; ManageConnectionsActivity passes
         * the root to setContentView.
         */
        fun inflate(inflater: LayoutInflater) =
            ActivityManageConnectionsBinding(inflater.inflate(R.layout.activity_manage_connections, null, false))
    }
}

/**
 * Background chooser: a LinearLayout root holding the tile list and the toolbar.
 */
class ActivityChooseBackgroundBinding(tag: Int, private val rootView: LinearLayout, val recyclerView: RecyclerView,
                                      val toolbar: MaterialToolbar) : ViewBinding {
    override fun getRoot() = rootView
}

/**
 * How-to page: only the root and its toolbar are bound.
 */
class HowToBinding(tag: Int, private val rootView: LinearLayout, val toolbar: MaterialToolbar) : ViewBinding {
    override fun getRoot() = rootView
}

/**
 * Join screen: code field, scan button and scanner view; here the tag comes last rather than
 * first.
 */
class JoinLobbyBinding(private val rootView: RelativeLayout, val actionButton: MaterialButton, val scanButton: ImageView,
                       val codeInput: EditText, val scannerView: CodeScannerView, val toolbar: MaterialToolbar, tag: Int) : ViewBinding {
    override fun getRoot() = rootView
}

/**
 * Dialog form of the join views, with two icon buttons beside the action button; the root is
 * exposed as rootLayout.
 */
class ScanDialogBinding(val rootLayout: RelativeLayout, val firstIconButton: ImageView, val actionButton: MaterialButton,
                        val secondIconButton: ImageView, val editCode: EditText, val scannerView: CodeScannerView, tag: Int) :
    ViewBinding {
    override fun getRoot() = rootLayout
}

/**
 * BindingClickAction reads colorPicker.color from this binding and passes it to the dialog's
 * listener.
 */
class ColorPickerDialogBinding(val rootLayout: ConstraintLayout, val cancelText: AppCompatTextView,
                               val confirmButton: MaterialButton, val colorPicker: ColorPicker) : ViewBinding {
    override fun getRoot() = rootLayout
}

/**
 * ColorItem passes the same MaterialCardView as root and card, so tinting card tints the whole
 * tile.
 */
class ItemColorBinding(private val rootView: MaterialCardView, val card: MaterialCardView) : ViewBinding {
    override fun getRoot() = rootView
}

/**
 * The image-picker tile has no child to bind, only its root card.
 */
class ItemColorEmptyBinding(private val rootView: MaterialCardView, tag: Int) : ViewBinding {
    override fun getRoot() = rootView
}

/** The overlay-permission dialog: closeView is p_permit, actionButton p_permit_active. */
class ViewBindingHolder(tag: Int, private val rootView: RelativeLayout, val closeView: ImageView,
                        val actionButton: MaterialButton) : ViewBinding {
    override fun getRoot() = rootView
}

/** The draw screen. Second names: colorsLayout, brushLayout, colorCard. */
class ActivityDrawBinding(
    val rootLayout: RelativeLayout, val bottomPanel: RelativeLayout, val backgroundButton: ImageView, val clearButton: ImageView,
    val colorButton: RelativeLayout, val toolsButton: ImageView, val helpButton: ImageView, val backButton: ImageView,
    val paletteButton: ImageView, val redoButton: ImageView, val undoButton: ImageView, val canvasView: CanvasView,
    val optionCheckBox: MaterialCheckBox, val controlsCheckBox: MaterialCheckBox, val widgetCheckBox: MaterialCheckBox,
    val colorPreview: MaterialCardView, val backgroundImage: ImageView, val toolsContainer: LinearLayout, val toolGroup: RadioGroup,
    val defaultToolButton: AppCompatRadioButton, val colorList: RecyclerView, val strokePanel: RelativeLayout,
    val strokeSeekBar: VerticalSeekBar, val infoLayout: RelativeLayout,
) : ViewBinding {
    /**
     * Getters, not stored fields: each read returns the current colorList, toolGroup or
     * colorPreview, so both names always give one view.
     */
    val colorsLayout get() = colorList
    val brushLayout get() = toolGroup
    val colorCard get() = colorPreview
    override fun getRoot() = rootLayout
}

/** The lock-screen overlay. Second names: colorPanel, colorCard. */
class DrawOverlayBinding(
    val rootLayout: RelativeLayout, val menuLayout: RelativeLayout, val backgroundButton: ImageView, val clearButton: ImageView,
    val closeButton: ImageView, val colorLayout: RelativeLayout, val toolsButton: ImageView, val paletteButton: ImageView,
    val redoButton: ImageView, val undoButton: ImageView, val canvasView: CanvasView, val controlsCheckBox: AppCompatCheckBox,
    val colorPreview: CardView, val backgroundImage: ImageView, val modeGroup: RadioGroup, val defaultModeButton: AppCompatRadioButton,
    val colorList: RecyclerView, val sizeLayout: RelativeLayout, val sizeSeekBar: VerticalSeekBar,
) : ViewBinding {
    /**
     * Unlike the views passed in, this one is found by id at construction, so the overlay layout
     * must contain toolsContainer or creating the binding throws.
     */
    val controlsLayout: LinearLayout = rootLayout.findViewById(R.id.toolsContainer)
    /**
     * Getters over colorList and colorPreview, so the two names never diverge.
     */
    val colorPanel get() = colorList
    val colorCard get() = colorPreview
    override fun getRoot() = rootLayout
}

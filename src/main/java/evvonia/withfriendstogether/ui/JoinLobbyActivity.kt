/*
 * Builds the join-lobby screen: it inflates and binds the views, then attaches a code scanner to
 * the scanner view with fixed camera settings. Toolbar navigation, the scan button and the action
 * button each get a JoinLobbyClickListener with a different integer. Toolbar menu clicks and
 * decoded scan results each go to their own JoinLobbyMenuListener instance.
 */
package evvonia.withfriendstogether.ui

import evvonia.withfriendstogether.R
import evvonia.withfriendstogether.databinding.JoinLobbyBinding
import androidx.viewbinding.ViewBindings
import com.budiyev.android.codescanner.CodeScanner

import app.drawing.ui.JoinLobbyClickListener
import app.drawing.ui.JoinLobbyMenuListener

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity

import com.budiyev.android.codescanner.CodeScannerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton

class JoinLobbyActivity : AppCompatActivity() {
    lateinit var binding: JoinLobbyBinding
    /**
     * Created in onCreate once the binding exists; any access before that throws.
     */
    lateinit var codeScanner: CodeScanner

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_join_lobby, null, false)

        // Looks up a required child view, failing with its resource name when it is missing
        fun requireView(id: Int): View {
            val found: View? = ViewBindings.findChildViewById(view, id)
            return found ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id))
        }

        // Each lookup throws with the resource name when its view is absent, so a mismatched
        // layout fails here.
        val actionButton = requireView(2131362076) as MaterialButton
        val scanButton = requireView(2131362081) as ImageView
        val codeInput = requireView(2131362250) as EditText
        val scannerView = requireView(2131363082) as CodeScannerView
        val toolbar = requireView(2131363205) as MaterialToolbar
        val layout = view as RelativeLayout
        // The argument order must follow the binding's constructor.
        binding = JoinLobbyBinding(layout, actionButton, scanButton, codeInput, scannerView, toolbar, 3)
        setContentView(layout)

        // Needs binding.scannerView, so the scanner can only be created after the binding above.
        codeScanner = CodeScanner(this, binding.scannerView)

        // Uses the rear camera and every format the scanner library offers, with autofocus on and
        // the flash off.
        codeScanner.setCamera(CodeScanner.CAMERA_BACK)
        codeScanner.setFormats(CodeScanner.ALL_FORMATS)
        codeScanner.setAutoFocusEnabled(true)
        codeScanner.setFlashEnabled(false)

        binding.toolbar.setNavigationOnClickListener(JoinLobbyClickListener(this, 0))

        binding.toolbar.setOnMenuItemClickListener(JoinLobbyMenuListener(this))

        binding.scanButton.setOnClickListener(JoinLobbyClickListener(this, 1))

        // Decoded results go to a new JoinLobbyMenuListener, separate from the one on the toolbar
        // menu.
        codeScanner.setDecodeCallback(JoinLobbyMenuListener(this))

        binding.actionButton.setOnClickListener(JoinLobbyClickListener(this, 2))
    }
}

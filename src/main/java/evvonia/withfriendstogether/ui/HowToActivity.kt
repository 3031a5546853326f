/*
 * Shows a static how-to screen. Its only wiring is the toolbar's navigation icon, handled by an
 * ActivityClickListener that holds this activity.
 */
package evvonia.withfriendstogether.ui

import evvonia.withfriendstogether.R
import handlers.ActivityClickListener
import evvonia.withfriendstogether.databinding.HowToBinding
import androidx.viewbinding.ViewBindings

import android.os.Bundle
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.appbar.MaterialToolbar

class HowToActivity : AppCompatActivity() {
    lateinit var binding: HowToBinding

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_how_to, null, false)
        // Fails fast with the resource name if the layout lacks the toolbar, because the binding
        // needs a non-null toolbar.
        val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, 2131363205)
        if (toolbar == null) {
            val resourceName = view.resources.getResourceName(2131363205)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        val layout = view as LinearLayout
        binding = HowToBinding(9, layout, toolbar)
        setContentView(layout)

        (binding.toolbar as MaterialToolbar).setNavigationOnClickListener(ActivityClickListener(this, 4))
    }
}

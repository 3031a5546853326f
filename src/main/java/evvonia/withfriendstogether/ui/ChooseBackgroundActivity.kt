/*
 * Shows a four-column grid of color items and binds the layout by hand: it inflates the root,
 * finds the RecyclerView and toolbar by ID, and throws naming whichever one is missing. Color taps
 * go to a ColorSelectListener and toolbar navigation goes to an ActivityClickListener. A
 * content-picking launcher passes its result to ActivityResultHandler.
 */
package evvonia.withfriendstogether.ui

import handlers.ActivityClickListener
import callbacks.ActivityResultHandler
import adapters.ColorPaletteAdapter
import palette.ColorPalette
import androidx.viewbinding.ViewBindings
import app.drawing.ui.ColorItem
import app.drawing.ui.ColorSelectListener
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import evvonia.withfriendstogether.databinding.ActivityChooseBackgroundBinding
import com.google.android.material.appbar.MaterialToolbar
import factories.AdapterFactory
import evvonia.withfriendstogether.R

class ChooseBackgroundActivity : AppCompatActivity() {
    private lateinit var binding : ActivityChooseBackgroundBinding

    companion object {
        const val initialIndex = 0
    }

    private val itemList = ColorPalette()

    private val adapter: ColorPaletteAdapter = AdapterFactory.create(itemList)

    /**
     * It is registered in a field initializer so it exists before the activity starts, which
     * registerForActivityResult requires.
     */
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent(), ActivityResultHandler(this, 21))

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        val itemView: View = layoutInflater.inflate(R.layout.activity_choose_background, null, false)

        // Inflate the layout using viewBinding
        var missingId = 2131363053
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(itemView, 2131363053)
        if (recyclerView != null) {
            missingId = 2131363205
            val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(itemView, 2131363205)
            if (toolbar != null) {
                // The cast assumes the inflated root is a LinearLayout and throws
                // ClassCastException otherwise.
                val layout = itemView as LinearLayout
                binding = ActivityChooseBackgroundBinding(9, layout, recyclerView, toolbar)
                setContentView(layout)

                binding.toolbar.setNavigationOnClickListener(ActivityClickListener(this, 2))

                adapter.clickListener = ColorSelectListener(this, 0)

                binding.recyclerView.setLayoutManager(GridLayoutManager(this, 4))

                binding.recyclerView.setAdapter(adapter)

                // Two white items with first argument 1 and 2 come first, then 24 items for 0
                // through 23, giving 26 items: six full rows of four and two items in a seventh
                // row.
                itemList.add(ColorItem(1, Color.WHITE))
                itemList.add(ColorItem(2, Color.WHITE))
                for (i in 0..23) {
                    itemList.add(ColorItem(0, i))
                }
                return
            }
        }
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}

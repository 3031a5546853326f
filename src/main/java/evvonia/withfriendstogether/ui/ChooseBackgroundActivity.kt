package evvonia.withfriendstogether.ui

import B6.ActivityClickListener
import E6.ResultHandler
import H4.ColorPaletteAdapter
import I4.ColorPalette
import S0.ViewBinder
import V7.ColorItem
import V7.ColorSelectListener
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.V_2
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvovik.adapters.exchange.rendering.sdk.b_2
import com.google.android.material.appbar.MaterialToolbar
import i3.ColorAdapterFactoryKt
import evvonia.withfriendstogether.R

class ChooseBackgroundActivity : AppCompatActivity() {
    private lateinit var binding : b_2

    companion object {
        const val initialIndex = 0
    }

    private val itemList = ColorPalette()

    private val adapter: ColorPaletteAdapter = ColorAdapterFactoryKt.createAdapter(itemList)

    /**
     * Must be registered before the activity starts. A property initializer satisfies this.
     */
    private val resultLauncher =
        registerForActivityResult(V_2(1), ResultHandler(this, 21))

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        val itemView: View = layoutInflater.inflate(R.layout.activity_choose_background, null, false)

        // Inflate the layout using viewBinding
        var missingId = 2131363053
        val recyclerView = ViewBinder.findChildView(2131363053, itemView) as RecyclerView?
        if (recyclerView != null) {
            missingId = 2131363205
            val toolbar = ViewBinder.findChildView(2131363205, itemView) as MaterialToolbar?
            if (toolbar != null) {
                // The layout root must be a LinearLayout, or this cast fails.
                val layout = itemView as LinearLayout
                binding = b_2(9, layout, recyclerView, toolbar)
                setContentView(layout)

                (binding.f as MaterialToolbar).setNavigationOnClickListener(ActivityClickListener(this, 2))

                adapter.clickListener = ColorSelectListener(this, 0)

                (binding.d as RecyclerView).setLayoutManager(GridLayoutManager())

                (binding.d as RecyclerView).setAdapter(adapter)

                // The list holds two white entries of kinds 1 and 2, then 24 kind-0 entries whose
                // second value is the index 0 to 23, 26 in total.
                itemList.add(ColorItem(1, Color.WHITE))
                itemList.add(ColorItem(2, Color.WHITE))
                for (i in 0..23) {
                    itemList.add(ColorItem(0, i))
                }
                return
            }
        }
        // Reached only when one of the lookups returned null.
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}

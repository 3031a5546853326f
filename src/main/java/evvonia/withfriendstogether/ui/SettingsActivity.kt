/*
 * Shows the settings screen and hands all four of its tap targets to SettingsClickListener
 * instances, which tell them apart by index: the three text rows use 0 to 2 and the toolbar's
 * navigation icon uses 3.
 */
package evvonia.withfriendstogether.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.drawing.ui.SettingsClickListener
import evvonia.withfriendstogether.databinding.ActivitySettingsBinding

class SettingsActivity : AppCompatActivity() {
    lateinit var binding: ActivitySettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.textView1.setOnClickListener(SettingsClickListener(this, 0))
        binding.textView2.setOnClickListener(SettingsClickListener(this, 1))
        binding.textView3.setOnClickListener(SettingsClickListener(this,  2))

        // The navigation icon shares the listener class with the rows, so index 3 must stay
        // distinct from them.
        binding.toolbar.setNavigationOnClickListener(SettingsClickListener(this, 3))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}

/*
 * Shows the connection management screen and sends its navigation icon and two buttons to
 * ManageConnections2ClickListener instances, which tell them apart by index 0, 1 and 2. Toolbar
 * menu items go to a ToolbarMenuListener constructed with 24.
 */
package evvonia.withfriendstogether.ui

import handlers.ToolbarMenuListener
import app.drawing.ui.ManageConnections2ClickListener
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import evvonia.withfriendstogether.databinding.ActivityManageConnections2Binding

class ManageConnections2Activity : AppCompatActivity() {

    lateinit var binding: ActivityManageConnections2Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityManageConnections2Binding.inflate(layoutInflater)
        setContentView(binding.root)

        // Index 0 is the toolbar's back or navigation icon, and the two buttons take 1 and 2.
        binding.toolbar.setNavigationOnClickListener(ManageConnections2ClickListener(this, 0))

        binding.toolbar.setOnMenuItemClickListener(ToolbarMenuListener(this, 24))

        binding.button.setOnClickListener(ManageConnections2ClickListener(this, 1))
        binding.button1.setOnClickListener(ManageConnections2ClickListener(this, 2))

    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}

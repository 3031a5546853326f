/*
 * Shows this device's lobby link as text and as a QR image. onCreate inflates the binding and
 * makes it the content. It then wires the toolbar and four buttons to one listener class, told
 * apart by kind 0 to 4, and renders the link. ConnectionLink.current() is read twice, once for the
 * image and once for the text.
 */
package evvonia.withfriendstogether.ui

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.drawing.ui.ManageConnectionsClickListener
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import evvonia.withfriendstogether.databinding.ActivityManageConnectionsBinding
import link.ConnectionLink

/** This device's connection link, as text and as a QR code, to share with friends. */
class ManageConnectionsActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityManageConnectionsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityManageConnectionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener(ManageConnectionsClickListener(this, 0))
        binding.shareButton.setOnClickListener(ManageConnectionsClickListener(this, 1))
        binding.copyButton.setOnClickListener(ManageConnectionsClickListener(this, 2))
        binding.drawButton.setOnClickListener(ManageConnectionsClickListener(this, 3))
        binding.newButton.setOnClickListener(ManageConnectionsClickListener(this, 4))
        binding.linkImage.setImageDrawable(createLinkDrawable(ConnectionLink.current()))
        binding.linkText.text = ConnectionLink.current()
    }

    fun createLinkDrawable(link: String): Drawable {
        // The matrix size may differ from the 400 requested, so its own width and height size the
        // pixels below.
        val matrix = QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 400, 400)
        // Row-major fill: index i is column i % width and row i / width; e.g. with width 400,
        // index 401 is column 1 of row 1.
        val pixels = IntArray(matrix.width * matrix.height) {
            if (matrix.get(it % matrix.width, it / matrix.width)) Color.BLACK else Color.WHITE
        }
        // Builds the bitmap from the colour array, one black or white pixel per matrix cell.
        val bitmap = Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        return BitmapDrawable(resources, bitmap)
    }
}

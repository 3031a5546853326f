package evvonia.withfriendstogether

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.*
import android.graphics.drawable.*
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.drawing.ui.ActionDialog
import app.drawing.ui.ColorItem
import app.drawing.ui.JoinLobbyMenuListener
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import evvonia.withfriendstogether.databinding.ScanDialogBinding
import evvonia.withfriendstogether.ui.*
import link.ConnectionLink
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.*
import settings.AppSettings
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreensTest {
    private fun pixels(b: Bitmap) = IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) }

    private fun readQr(b: Bitmap) =
        QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(b.width, b.height, pixels(b)))),
            mapOf(DecodeHintType.PURE_BARCODE to true)).text

    private fun Activity.tile(position: Int) =
        findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun aPickedBackgroundShowsOnBothDrawingScreens() {
        val chooser = Robolectric.buildActivity(ChooseBackgroundActivity::class.java).setup().get()
        assertEquals(26, chooser.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        chooser.tile(5).performClick()
        assertTrue(chooser.isFinishing)
        val draw = Robolectric.buildActivity(DrawActivity::class.java).setup().get()
        val shown = draw.binding.backgroundImage.drawable as LayerDrawable
        assertEquals(ColorItem(0, 3).color(), (shown.getDrawable(0) as ColorDrawable).color)

        val picker = Robolectric.buildActivity(ChooseBackgroundActivity::class.java).setup().get()
        picker.tile(0).performClick()
        val request = shadowOf(picker).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, request.action)
        val image = Uri.parse("content://media/picked/1")
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(picker.contentResolver).registerInputStream(image, ByteArrayInputStream(png.toByteArray()))
        shadowOf(picker).receiveResult(request, Activity.RESULT_OK, Intent().setData(image))
        assertTrue(picker.isFinishing)
        ShadowLooper.idleMainLooper()
        val overlay = Robolectric.buildActivity(DrawOverlayActivity::class.java).setup().get()
        val layer = (overlay.binding.backgroundImage.drawable as LayerDrawable).getDrawable(0) as BitmapDrawable
        assertEquals(30, layer.bitmap.width)
        assertEquals(layer, ((draw.binding.backgroundImage.drawable as LayerDrawable).getDrawable(0)))
    }

    @Test
    fun joinScreenTakesATypedOrScannedCode() {
        val join = Robolectric.buildActivity(JoinLobbyActivity::class.java).setup().get()
        join.binding.codeInput.setText("abc")
        join.binding.actionButton.performClick()
        assertEquals("Wrong code!", ShadowToast.getTextOfLatestToast())
        assertFalse(join.isFinishing)
        join.binding.scanButton.performClick()
        assertEquals(333, shadowOf(join).lastRequestedPermission.requestCode)
        assertEquals(View.GONE, join.binding.scannerView.visibility)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        join.binding.scanButton.performClick()
        assertEquals(View.VISIBLE, join.binding.scannerView.visibility)
        val code = AppSettings.newId()
        JoinLobbyMenuListener(join).onDecoded(Result("https://draw.example/lobby/$code", null, null, BarcodeFormat.QR_CODE))
        assertEquals(code, join.binding.codeInput.text.toString())
        assertEquals(View.GONE, join.binding.scannerView.visibility)
        join.binding.actionButton.performClick()
        assertEquals("Lobby changed!", ShadowToast.getTextOfLatestToast())
        assertEquals(code, AppSettings.lobbyCode.get())
        assertTrue(join.isFinishing)
    }

    @Test
    fun joinDialogStoresTheCodeAndOpensTheDrawing() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.card4.performClick()
        val dialog = ShadowDialog.getLatestDialog() as ActionDialog
        val code = AppSettings.newId()
        (dialog.binding as ScanDialogBinding).editCode.setText(code.lowercase())
        (dialog.binding as ScanDialogBinding).actionButton.performClick()
        assertEquals(code, AppSettings.lobbyCode.get())
        assertFalse(dialog.isShowing)
        assertEquals(DrawActivity::class.java.name, main.nextStarted())
    }

    @Test
    fun connectionLinkAsTextAndQrCodeSharedCopiedAndRenewed() {
        val screen = Robolectric.buildActivity(ManageConnectionsActivity::class.java).setup().get()
        val link = ConnectionLink.current()
        assertTrue(link.endsWith(AppSettings.lobbyCode.get()))
        assertEquals(link, screen.binding.linkText.text.toString())
        assertEquals(link, readQr((screen.binding.linkImage.drawable as BitmapDrawable).bitmap))
        screen.binding.shareButton.performClick()
        val share = shadowOf(screen).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(link, share.getStringExtra(Intent.EXTRA_TEXT))
        screen.binding.copyButton.performClick()
        val clipboard = screen.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(link, clipboard.primaryClip!!.getItemAt(0).text)
        screen.binding.drawButton.performClick()
        assertEquals(DrawActivity::class.java.name, screen.nextStarted())
        screen.binding.newButton.performClick()
        assertNotEquals(link, ConnectionLink.current())
        assertEquals(ConnectionLink.current(), screen.binding.linkText.text.toString())
        screen.binding.toolbar.navigateUp()
        assertTrue(screen.isFinishing)

        val hub = Robolectric.buildActivity(ManageConnections2Activity::class.java).setup().get()
        hub.binding.button.performClick()
        assertEquals(JoinLobbyActivity::class.java.name, hub.nextStarted())
        hub.binding.button1.performClick()
        assertEquals(ManageConnectionsActivity::class.java.name, hub.nextStarted())
        hub.binding.toolbar.menu.performIdentifierAction(R.id.menu_help, 0)
        assertEquals(HowToActivity::class.java.name, hub.nextStarted())
    }
}

// Stands in for the code-scanner library's camera controller and preview view (the
// com.budiyev code-scanner is not served): the view takes the preview settings, and a restart
// stops and starts the preview again.
package camera

class PreviewSize(val width: Int, val height: Int)

class CameraPreviewView {
    var previewSize: PreviewSize? = null
        private set
    var autoFocusEnabled = false
        private set
    var flashEnabled = false
        private set

    fun setPreviewSize(size: PreviewSize) {
        previewSize = size
    }

    fun setAutoFocusEnabled(enabled: Boolean) {
        autoFocusEnabled = enabled
    }

    fun setFlashEnabled(enabled: Boolean) {
        flashEnabled = enabled
    }
}

class CameraController(val cameraView: CameraPreviewView) {
    var isPreviewing = false
    var autoFocusEnabled = true
    var flashEnabled = false
    var previewStarts = 0
        private set

    fun restartPreview() {
        isPreviewing = false
        previewStarts++
        isPreviewing = true
    }
}

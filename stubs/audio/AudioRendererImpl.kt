// Stands in for ExoPlayer's MediaCodecAudioRenderer and its event dispatcher, whose fields are
// private in the served library: the renderer's dispatcher hands events to the real
// AudioRendererEventListener on its handler's thread.
package audio

import android.os.Handler
import com.google.android.exoplayer2.audio.AudioRendererEventListener

class AudioRendererImpl(val eventDispatcher: AudioEventDispatcher)

class AudioEventDispatcher(val handler: Handler?, val listener: AudioRendererEventListener?)

/** Delivers one event to the dispatcher's listener; kind 1 is an audio sink error. */
class DispatchTask(
    private val dispatcher: AudioEventDispatcher,
    private val error: Exception,
    private val kind: Int,
) : Runnable {
    override fun run() {
        if (kind == 1) dispatcher.listener?.onAudioSinkError(error)
    }
}

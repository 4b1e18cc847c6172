package video.webp

import android.net.Uri

// passes the encoder's "file written" on to the recorder's listener
class ListenerForwarder(val editor: VideoWebpRecorder) : VideoWebpRecorder.WebEncoder.Callback {
    override fun onEncoded(uri: Uri) {
        editor.listener?.onSaved(uri)
    }
}

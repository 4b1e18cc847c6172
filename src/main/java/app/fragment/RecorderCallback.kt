package app.fragment

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import video.webp.VideoWebpRecorder

// the encoder wrote the file: the fragment checks its size on the main thread
class RecorderCallback(val fragment: StickerPackPrepareFragment) : VideoWebpRecorder.Listener {
    override fun onSaved(uri: Uri) {
        fragment.lifecycleScope.launch(Dispatchers.Main) { fragment.showSaveState() }
    }
}

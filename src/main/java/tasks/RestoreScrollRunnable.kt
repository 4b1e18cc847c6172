package tasks

import com.evlalor.emojigif.activity.MainActivity

/** After a restore, scrolls the older home screen's rows back to the packs last clicked. */
class RestoreScrollRunnable(private val activity: MainActivity, private val kind: Int) : Runnable {
    override fun run() {
        activity.mBinding?.rvGif?.scrollToPosition(activity.gifIndex)
        activity.mBinding?.rvSticker?.scrollToPosition(activity.stickerIndex)
    }
}

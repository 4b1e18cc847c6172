/*
 * Retry handler for the error tip that reloads the sticker repository's data on AsyncTask's serial
 * executor, off the main thread.
 */
package com.evlalor.emojigif.activity

import android.os.AsyncTask
import app.fragment.ErrorTipFragment
import repository.StickerRepository

class LoadStickersCallback : ErrorTipFragment.RetryListener {
    override fun onRetry() {
        val repository = StickerRepository.getInstance()
        AsyncTask.SERIAL_EXECUTOR.execute { repository.loadData() }
    }
}

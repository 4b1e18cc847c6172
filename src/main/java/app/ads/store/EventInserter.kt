/*
 * An RxJava source that resolves a File through AppUtils.extractAssetFile from a Context, a
 * directory and a file name, then emits it. In mode 1 the name comes from a Sticker's imageFile.
 * Any other mode takes the name directly as a String. Each subscription yields either one File and
 * then completion, or an error.
 */
package app.ads.store

import android.content.Context

import app.utils.AppUtils
import app.sticker.pack.Sticker
import app.diagnostics.StringUtils
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.io.File

/**
 * The owner must be a Context and the input a String. A failed cast thrown inside subscribe is
 * passed to subscribers as an error by Observable.create.
 */
class EventInserter(
    @JvmField val owner: Any?,
    @JvmField val input: Any?,
    @JvmField val extra: Any?,
    @JvmField val mode: Int
) : ObservableOnSubscribe<File> {

    override fun subscribe(emitter: ObservableEmitter<File>) {
        when (mode) {
            1 -> {
                val directory = input as String
                // In mode 1 the extra must be a Sticker.
                val entry = extra as Sticker
                StringUtils.decodeText("", "")
                val fileName = entry.imageFile
                val context = owner as Context
                // The lookup is tried once more before reporting an error
                var file = AppUtils.extractAssetFile(context, directory, fileName)
                if (file == null) {
                    file = AppUtils.extractAssetFile(context, directory, entry.imageFile)
                }
                if (file == null) {
                    emitter.onError(Throwable(StringUtils.decodeText("", "")))
                } else {
                    emitter.onNext(file)
                }
                // Once onError has fired, the emitter ignores this onComplete.
                emitter.onComplete()
            }
            else -> {
                val directory = input as String
                // Here the extra must be the file name as a String.
                val fileName = extra as String
                StringUtils.decodeText("", "")
                val context = owner as Context
                var file = AppUtils.extractAssetFile(context, directory, fileName)
                if (file == null) {
                    // This is the same single retry as in mode 1.
                    file = AppUtils.extractAssetFile(context, directory, fileName)
                }
                if (file == null) {
                    emitter.onError(Throwable(StringUtils.decodeText("", "")))
                } else {
                    emitter.onNext(file)
                }
                emitter.onComplete()
            }
        }
    }
}

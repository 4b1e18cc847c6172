/*
 * Builds a pack around one chosen sticker and prepares it on disk for publishing. For an animated
 * "absolute" sticker it first re-encodes the source, lowering quality until the output fits the
 * size limit. onViewCreated reads the arguments and builds stickerPack. An absolute sticker then
 * goes through startVideoEncode and showSaveState before prepareStickerPack; any other sticker
 * goes straight to prepareStickerPack. prepareStickerPack picks an identifier stored in
 * preferences, fills the pack directory through preparePackDirectory on the IO dispatcher, and
 * returns to Main to publish or fail. onClick and onActivityResult undo the pack-index increment
 * when the pack is abandoned, and onDestroyView releases the shared recorder, encoder and loader
 * thread.
 */
package app.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.sticker.pack.ProviderChecker
import app.sticker.pack.Sticker
import app.sticker.pack.TemplateConfig
import app.utils.AppUtils
import app.util2.PackIconCreator
import app.util2.ToastHelper
import app.util2.ViewUtils
import app.ads3.NativeAdPlacement
import app.ads3.NativeBannerCallback
import app.prefs.PreferenceHelper
import files.FilePaths
import common.FileCopier
import core.Logger
import app.diagnostics.StringUtils
import com.evlalor.emojigif.MyApp
import com.evlalor.emojigif.R
import com.evlalor.emojigif.analytics.EventName
import com.evlalor.emojigif.databinding.LayoutAddToWhatsappBinding
import com.evlalor.emojigif.vm.StickerPackPrepareViewModel
import video.webp.ListenerForwarder
import video.webp.VideoWebpRecorder
import ui.BusEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.Locale

/**
 * Dialog-style fragment whose close button and outside area both route through onClick. It also
 * hosts a native ad that is attached in onResume and detached in onPause.
 */
class StickerPackPrepareFragment : BaseViewBindingFragment<LayoutAddToWhatsappBinding, StickerPackPrepareViewModel, BusEvent>() , View.OnClickListener{
    /**
     * Pack received through the arguments. onActivityResult later reads its identifier to build
     * the display name.
     */
    lateinit var argPack: TemplateConfig
    /**
     * Pack assembled in onViewCreated. prepareStickerPack reassigns its identifier, and
     * preparePackDirectory adds, removes and renames its items.
     */
    lateinit var stickerPack: TemplateConfig
    /**
     * Item taken from argPack at the requested position. showSaveState rewrites its imageFile to
     * the encoded file's name.
     */
    lateinit var currentSticker: Sticker
    /**
     * When true, onViewCreated skips building stickerPack and prepareStickerPack returns at once.
     */
    var presetMode = false
    var withPrefix = false
    /**
     * Result of preparePackDirectory. It is written on the IO dispatcher and read in the Main
     * coroutine launched after it.
     */
    var packValid = false
    /**
     * Publishing after a successful preparation happens only while this is true.
     */
    var showErrorOnFail = false
    /**
     * Set whenever prepareStickerPack saved a new identifier and incremented the pack index.
     * onClick and a cancelled result then decrement the index to undo that.
     */
    var hasSavedIdentifier = false
    /**
     * Set for absolute stickers, so onClick ignores close taps while encoding is in progress.
     */
    var finished = false

    override fun onEvent(event: BusEvent) {
    }

    override fun getLogTag(): String {
        return StringUtils.decodeText("", "")
    }

    /**
     * Created on first access. Because onDestroyView calls getEditor, the recorder is built there
     * even if no encoding ever ran.
     */
    private val editorModel = lazy { VideoWebpRecorder(hostActivity.application) }


    fun getEditor(): VideoWebpRecorder {
        return editorModel.value
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The pack argument is required: the !! throws if it is absent.
        argPack = arguments?.getParcelable<TemplateConfig>(StringUtils.decodeText("", ""))!!
        presetMode = arguments?.getBoolean(StringUtils.decodeText("", "")) ?: false
        withPrefix = arguments?.getBoolean(StringUtils.decodeText("", "")) ?: false
        if (!presetMode){
            // Defaults to 0 when missing. An index outside argPack.items throws.
            val position = arguments?.getInt(StringUtils.decodeText("", "")) ?: 0
            val currentSticker = argPack.items[position]
            this.currentSticker = currentSticker
            val identifier = argPack.identifier
            val packName = argPack.name

            val imageDataVersion = argPack.imageDataVersion
            // The new pack counts as animated if either the sticker or its source pack is.
            val animated = currentSticker.animated || argPack.animatedStickerPack
            val ready = withPrefix

            val pack = TemplateConfig()
            pack.scale = 1f
            pack.ready = false
            pack.previewsLoaded = false
            pack.fallbackName = identifier
            // Temporary identifier made of the source identifier plus the long stored under
            // "<identifier>_NewIdentifier". For example, "cats" with nothing stored gives "cats_0"
            // for a static pack, and animated packs get an extra prefix. prepareStickerPack
            // replaces this identifier later.
            pack.identifier =
                if (animated) StringUtils.decodeText("", "") + identifier + "_" + PreferenceHelper.getPrefs(MyApp.getAppContext()).getLong("${identifier}_NewIdentifier", 0L)
                else identifier + "_" + PreferenceHelper.getPrefs(MyApp.getAppContext()).getLong("${identifier}_NewIdentifier", 0L)
            pack.name = if (animated) StringUtils.decodeText("", "") + packName else packName
            pack.publisher = StringUtils.decodeText("", "")
            pack.trayImageFile = StringUtils.decodeText("", "")
            pack.publisherEmail = ""
            pack.publisherWebsite = ""
            pack.privacyPolicyWebsite = ""
            pack.licenseAgreementWebsite = ""
            pack.imageDataVersion = imageDataVersion
            pack.avoidCache = false
            pack.animatedStickerPack = animated
            // ready decides in preparePackDirectory whether the source file is read from
            // secondaryDir or packDir.
            pack.ready = ready
            pack.fromStorage = true
            this.stickerPack = pack
            pack.addItem( currentSticker.clone())

            // Absolute stickers must be encoded before the pack can be prepared. Hiding the close
            // button and setting finished keeps the user from dismissing mid-encode.
            if (currentSticker.absolute){
                finished = true
                editorModel.value.listener =RecorderCallback(this)
                startVideoEncode()
                ViewUtils.setVisibleOrGone(binding.ivClose , false)
            } else {
                prepareStickerPack()
            }
        }


        lifecycleScope.launch(block = EventStore(this))
        // Both views share onClick, which treats them the same.
        ViewUtils.setClickListeners(this, binding.ivClose, binding.vOutside)


    }

    /**
     * Checks the encoded output against 512000 bytes (500 KiB). An oversized file halves
     * minQuality, clamped at 2, and encodes again: 12 becomes 6, then 3, then 2, and stays at 2 on
     * later passes.
     */
    fun showSaveState() {
        val currentSticker = currentSticker
        // Uses the same substring replacement as startVideoEncode, so both methods address the
        // same output file.
        val encodeFileName = currentSticker.imageFile.replace(StringUtils.decodeText("", ""), StringUtils.decodeText("", ""))

        val outputFile = File(FilePaths.packDir(currentSticker.packIdentifier) + "/" + encodeFileName)
        if (outputFile.exists() && outputFile.length() > 512000L){
            Logger.log(getLogTag(), StringUtils.decodeText("", ""))
            val editor = this.getEditor()
            editor.minQuality /= 2f
            if (editor.minQuality < 2f)
                editor.minQuality = 2f
            startVideoEncode()
            return
        }

        // Restores the default quality so the next encode does not start from a lowered value.
        this.getEditor().minQuality = 12f

        lifecycleScope.launch(Dispatchers.Main) {
            val fragment = this@StickerPackPrepareFragment
            fragment.lifecycleScope.launch(block = PrepareSaveAction(fragment))

            val stickers = fragment.stickerPack.items
            // Any pack item still named like currentSticker gets the same new name. This must run
            // before currentSticker is renamed below, because the comparison uses the old name.
            for (sticker in stickers ){
                if (fragment.currentSticker.imageFile == sticker.imageFile ){
                    sticker.imageFile = sticker.imageFile.replace(StringUtils.decodeText("", ""), StringUtils.decodeText("", ""))
                }
            }
            fragment.currentSticker.imageFile = fragment.currentSticker.imageFile.replace(StringUtils.decodeText("", ""), StringUtils.decodeText("", ""))

            // Preparation starts only after every reference points at the encoded file.
            fragment.prepareStickerPack()
        }

    }

    /**
     * Does nothing for stickers that are not absolute. If a non-empty output below 512000 bytes
     * already exists, encoding is skipped and the size check in showSaveState is reached directly.
     */
    fun startVideoEncode() {
        val currentSticker = currentSticker
        if(!currentSticker.absolute)
            return
        val encodeFileName = currentSticker.imageFile.replace(StringUtils.decodeText("", ""), StringUtils.decodeText("", ""))

        val decodeFile =File(FilePaths.packDir(currentSticker.packIdentifier) + "/" + encodeFileName)

        if (decodeFile.exists() && decodeFile.length() > 0 && decodeFile.length()<512000){
            showSaveState()
            return
        }


        // The encoder writes to the renamed output file, while frames are read from the original
        // imageFile further down.
        val gifUri = Uri.fromFile(decodeFile)

        // release the previous encoder and attach a new one writing to the output file
        val editor = getEditor()
        // The previous encoder is flagged stopped and released, dropped, and its encode thread
        // interrupted before a new one is attached.
        editor.isRecording = false
        editor.startTime = 0L
        val webEncoder = editor.webEncoder
        if (webEncoder != null) {
            webEncoder.stopped = true
            webEncoder.running = false
            webEncoder.released = true
            Log.e("VideoEditRecorder", "releaseWebEncode:\u91ca\u653ewebEncode")
            editor.webEncoder = null
            editor.encodeThread?.interrupt()
        }
        // webEncoder is always null here after the release above, so every call attaches a fresh
        // encoder using the editor's encodeParams.
        if (editor.webEncoder == null) {
            editor.webEncoder = VideoWebpRecorder.WebEncoder(editor.context, gifUri, editor.encodeParams)
        }
        // Encoder events are forwarded to the editor.
        editor.webEncoder?.callback = ListenerForwarder(editor)

        val path = FilePaths.packDir(currentSticker.packIdentifier) + "/" + currentSticker.imageFile
        val sourceUri = Uri.fromFile(File(path))
        val frameLoader = getEditor().frameLoader
        // The loader starts only when it is not already running, so a repeated call does not start
        // a second loader. AppUtils.thread is a shared slot that holds the loader thread.
        if (!frameLoader.running) {
            frameLoader.running = true
            frameLoader.uri = sourceUri
            val thread = AppUtils.thread
            // a thread that has been started (running or ended) can't be started again
            if (thread == null || thread.state != Thread.State.NEW) {
                AppUtils.thread = Thread(frameLoader)
            }
            AppUtils.thread?.start()
        }
    }

    /**
     * Cancels the animation encoder and detaches the loader callback before interrupting the
     * loader thread. It then resets quality to 12 and releases the encoder the same way
     * startVideoEncode does. Any exception while clearing the ad views is only printed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val currentEncoder = getEditor().webEncoder
        if (currentEncoder != null) {
            currentEncoder.animEncoder?.cancelled = true
        }
        val editor = getEditor()
        editor.frameLoader.callback = null
        AppUtils.thread?.interrupt()
        editor.minQuality = 12f
        editor.isRecording = false
        editor.startTime = 0L
        val webEncoder = editor.webEncoder
        if (webEncoder != null) {
            webEncoder.stopped = true
            webEncoder.running = false
            webEncoder.released = true
            Log.e("VideoEditRecorder", "releaseWebEncode:\u91ca\u653ewebEncode")
            editor.webEncoder = null
            editor.encodeThread?.interrupt()
        }
        try {
            binding.adLayout.apply {
                removeAllViews()
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Runs on the IO dispatcher. It chooses an identifier, records it in preferences, builds the
     * pack directory, then switches to Main to publish the pack or report failure.
     */
    fun prepareStickerPack() {
        if (presetMode)
            return
        // Animated and static packs keep separate identifier series, each under its own prefix.
        val identifierPrefix = if(this.stickerPack.animatedStickerPack) StringUtils.decodeText("","") else StringUtils.decodeText("","")
        val scope = lifecycleScope
        scope.launch(Dispatchers.IO) {
            val context = hostActivity
            val prefs = PreferenceHelper.getPrefs(context)
            var hasValidIdentifier: Boolean
            // A stored value of 0 means no identifier has been saved for this prefix yet.
            var startIndex : Long = prefs.getLong("${identifierPrefix}_NewIdentifier", 0L)

            // On first use the current time becomes the index and is accepted without asking the
            // provider. For example, a stored 0 becomes "<prefix>_1234" when the clock reads 1234.
            if (startIndex == 0L){
                startIndex =  System.currentTimeMillis()
                PreferenceHelper.saveNewIdentifier(context, identifierPrefix,startIndex)
                hasValidIdentifier = true
            }else{
                // An existing index is reused only if the provider reports that the pack with this
                // identifier has been added.
                hasValidIdentifier = ProviderChecker.isStickerPackAdded(context, "${identifierPrefix}_${startIndex}")
            }
            val targetName = "${identifierPrefix}_${startIndex}"
            // The directory of a pack that was never added is deleted on a separate thread, and a
            // new identifier is chosen below.
            if (!hasValidIdentifier) {
                val targetDir = FilePaths.packDir(targetName)
                Thread { File(targetDir).deleteRecursively() }.start()
            }
            if (hasValidIdentifier){
                val stickerFiles = File(FilePaths.packDir(targetName)).listFiles()

                // The identifier is reused while its directory holds fewer than 32 entries;
                // listFiles returns null if the directory is missing. For example, 31 files reuse
                // the identifier, while 32 files trigger a new time-based index.
                if (stickerFiles == null || stickerFiles.size < 32){
                    stickerPack.identifier = targetName
                    PackIconCreator.savePackInfo(stickerPack,false)
                }else{
                    val newIndex = System.currentTimeMillis()
                    stickerPack.identifier = "${identifierPrefix}_${newIndex}"
                    PreferenceHelper.saveNewIdentifier(context,identifierPrefix,newIndex)
                    PackIconCreator.savePackInfo(stickerPack,true)
                    if (stickerPack.animatedStickerPack)
                        PreferenceHelper.incrementPackIndex(StringUtils.decodeText("",""))
                    else
                        PreferenceHelper.incrementPackIndex(StringUtils.decodeText("",""))
                    // Records the saved identifier and incremented index so that closing or
                    // cancelling can undo them.
                    hasSavedIdentifier = true
                }
            }else{
                val newIndex = System.currentTimeMillis()
                stickerPack.identifier = "${identifierPrefix}_${newIndex}"
                PreferenceHelper.saveNewIdentifier(context,identifierPrefix,newIndex)
                PackIconCreator.savePackInfo(stickerPack,true)
                if (stickerPack.animatedStickerPack)
                    PreferenceHelper.incrementPackIndex(StringUtils.decodeText("",""))
                else
                    PreferenceHelper.incrementPackIndex(StringUtils.decodeText("",""))
                hasSavedIdentifier = true
            }
            packValid =  preparePackDirectory(context,
                this@StickerPackPrepareFragment.stickerPack
            )


            // Launched inside the IO coroutine, so the result is handled on the main thread only
            // after preparePackDirectory has returned.
            launch(Dispatchers.Main){

                if (packValid) {
                    if (showErrorOnFail)
                        StickerPackPrepareViewModel.publishStickerPack(hostActivity,stickerPack,isStateSaved)
                } else {
                    // On failure it waits 2 seconds, shows a toast and closes the preview
                    // fragment.
                    delay(2000)
                    ToastHelper.Toast(R.string.preparing_failed)
                    FragmentUtils.removeFragment(hostActivity,StickerPreviewFragment::class.java)
                }
            }

        }

    }

    /**
     * Close and outside taps are ignored while an absolute sticker is encoding. Otherwise the
     * pack-index increment is undone when one was made, and this fragment is removed.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id == binding.ivClose.id  || id == binding.vOutside.id){
            if (finished)
                return
            if (hasSavedIdentifier){
                val animatedStickerPack = stickerPack.animatedStickerPack
                if (animatedStickerPack ){
                    PreferenceHelper.decrementPackIndex(StringUtils.decodeText("",""))
                }else{
                    PreferenceHelper.decrementPackIndex(StringUtils.decodeText("",""))
                }
            }
            FragmentUtils.removeFragment(hostActivity,StickerPackPrepareFragment::class.java)
        }
    }

    /**
     * Clearing the listener stops ad callbacks from reaching this fragment's views while it is
     * paused.
     */
    override fun onPause() {
        super.onPause()
        NativeAdPlacement.listener = null
    }

    override fun onResume() {
        super.onResume()
        AppUtils.logFirebaseEvent(hostActivity, EventName.PV, StringUtils.decodeText("",""))

        val context = hostActivity

        val adLayout = binding.adLayout

        // The listener is set before showing or loading, so a load that completes later is
        // delivered through it into adLayout.
        NativeAdPlacement.listener = NativeBannerCallback(context, adLayout)
        if (NativeAdPlacement.isLoaded()) NativeAdPlacement.showInto(context, adLayout) else NativeAdPlacement.load(context)
    }

    /**
     * Returns false when the pack has no items, the directory cannot be created or listed, or the
     * first item's source is too large, missing, unreadable or copied incompletely. On success it
     * also merges the directory's files into the pack, trims and pads the item count, and ensures
     * the default image and tray icon exist.
     */
    private fun preparePackDirectory(context: Context, stickerPack: TemplateConfig): Boolean {
        val stickers = stickerPack.items
        if (stickers != null && stickers.size != 0) {
            val targetFile = File(FilePaths.packDir(stickerPack.identifier))
            if (!targetFile.exists()) {
                targetFile.mkdirs()
            }
            // mkdirs can fail, so existence is checked again.
            if (!targetFile.exists()) {
                Logger.log(StringUtils.decodeText("",""), StringUtils.decodeText("",""))
                return false
            }

            var trayIconFound = false
            var defaultImageFound = false

            val existingFiles = targetFile.list()

            if (existingFiles != null) {
                val fallbackSource = stickerPack.fallbackName

                // The source directory comes from fallbackName: an empty name gives an empty
                // parent, ready selects secondaryDir, and anything else selects packDir. The file
                // name is the first item's.
                val sourceFile = File(
                    if (TextUtils.isEmpty(fallbackSource)) ""
                    else if (stickerPack.ready) FilePaths.secondaryDir(fallbackSource)
                    else FilePaths.packDir(fallbackSource),
                    stickerPack.items[0].imageFile
                )

                // The limit is 500 × 1024 = 512000 bytes for animated packs and 100 × 1024 =
                // 102400 bytes for static packs. A missing file has length 0 and passes here but
                // fails the existence check below.
                if (sourceFile.length() > (if (stickerPack.animatedStickerPack) 500 * 1024 else 100 * 1024)){
                    Logger.log( StringUtils.decodeText("",""),  StringUtils.decodeText("",""))
                    return false
                }

                // The first item is renamed with the source pack name as prefix: "cats" and
                // "a.webp" become "cats_a.webp". The loop below compares against this new name.
                stickerPack.items[0].imageFile = "${fallbackSource}_${stickerPack.items[0].imageFile}"

                val copiedFile = File(if (!TextUtils.isEmpty(stickerPack.identifier)) FilePaths.packDir(stickerPack.identifier) else "", stickerPack.items[0].imageFile)
                if (sourceFile.exists() && sourceFile.isFile && sourceFile.canRead() && sourceFile.length() > 0) {
                    // A same-size copy from an earlier run is treated as complete and not copied
                    // again.
                    val alreadyCopied = (copiedFile.exists() && copiedFile.length() == sourceFile.length())
                    if (!alreadyCopied) {
                        try {
                            val input: InputStream = FileInputStream(sourceFile)
                            val output: OutputStream = FileOutputStream(copiedFile)
                            val buffer = ByteArray(1024)
                            while (true) {
                                val read = input.read(buffer)
                                if (read <= 0) {
                                    break
                                }
                                output.write(buffer, 0, read)
                            }
                            input.close()
                            output.close()
                        } catch (e: Exception) {
                            // an incomplete copy is caught by the size check below
                        }
                    }
                    if (!copiedFile.exists() || copiedFile.length() != sourceFile.length()) {
                        Logger.log(StringUtils.decodeText("",""), StringUtils.decodeText("",""))
                        return false
                    }
                } else {
                    Logger.log(StringUtils.decodeText("",""), StringUtils.decodeText("",""))
                    return false
                }

                // existingFiles was listed before the copy, so a file copied just now is not in
                // it. The loop walks the listing from the last index down to 0.
                val stickerPictures = existingFiles

                var i = stickerPictures.size - 1

                while (-1 < i) {
                    val stickerPicture = stickerPictures[i]
                    val f = File(targetFile, stickerPicture)
                    // Entries that are not regular files are deleted. Two fixed names only set the
                    // found flags, and every other file except the first item becomes an extra
                    // sticker.
                    if (!f.isFile ){
                        f.delete()
                    } else if (TextUtils.equals(stickerPicture, StringUtils.decodeText("",""))) {
                        trayIconFound = true
                    } else if (TextUtils.equals(stickerPicture, StringUtils.decodeText("",""))) {
                        defaultImageFound = true
                    }else {
                        if (!TextUtils.equals(stickerPicture, stickerPack.items[0].imageFile)){
                            stickerPack.addItem(Sticker(stickerPicture,ArrayList<String>()))
                        }

                    }
                    --i
                }

                val itemSize = stickerPack.items.size

                // Once there are more than 3 items, entries using the placeholder name are
                // removed.
                if (itemSize > 3){
                    stickerPack.items.removeAll { item ->
                        TextUtils.equals(item.imageFile, StringUtils.decodeText("",""))
                    }
                }

                // Caps the pack at 30 items. For example, 33 items leads to removeAt(30) three
                // times.
                if (stickerPack.items.size > 30 ) {
                    // the new sticker stays first: the surplus is dropped from the end
                    while (stickerPack.items.size > 30){
                        stickerPack.items.removeAt(30)
                    }

                }

                // Pads the pack to 3 items with placeholder entries: a single item gets 2 added.
                if (stickerPack.items.size < 3){
                    for (index in stickerPack.items.size until 3){
                        stickerPack.addItem(Sticker(StringUtils.decodeText("",""), ArrayList<String>()))
                    }

                }
                // If the listing lacked the default image, the first placeholder item gets its
                // file copied from the app assets, in the animated or static variant. The break
                // ensures it is copied only once.
                if (!defaultImageFound){
                    for(item in stickerPack.items){
                        if (TextUtils.equals(item.imageFile,StringUtils.decodeText("",""))){
                            val destFile = File(FilePaths.packDir(stickerPack.identifier) + "/" + item.imageFile)
                            val assetFile =
                                if (stickerPack.animatedStickerPack) StringUtils.decodeText("","")
                                else StringUtils.decodeText("","")
                            val stream = context.assets.open(assetFile)
                            FileCopier.copy(destFile, stream)
                            break

                        }
                    }
                }

                // Creates the tray icon from the first item if it was not listed. The check below
                // also replaces a tray path that is not a regular file.
                if (!trayIconFound){
                    PackIconCreator.createTrayIcon(context,stickerPack.identifier, stickerPack.items[0],3)
                }
                val trayIcon = File(targetFile,StringUtils.decodeText("",""))
                if (!trayIcon.isFile){
                    trayIcon.delete()
                    PackIconCreator.createTrayIcon(context,stickerPack.identifier, stickerPack.items[0],3)
                }
                return true
            }
            // Reached when the directory listing returns null.
            return false
        }
        Logger.log(StringUtils.decodeText("",""), StringUtils.decodeText("",""))
        return false
    }

    /**
     * Only request code 200 is handled, and every result code ends with this fragment removed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 200) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    Logger.log(getLogTag(), StringUtils.decodeText("",""))
                    // The display name is the identifier with its first character uppercased:
                    // "cats" becomes "Cats", or "Gif_Cats" / "Sticker_Cats" when withPrefix is
                    // set. An empty identifier makes substring throw.
                    val packNameForFormat = argPack.identifier
                    var showPackName =
                        packNameForFormat.substring(0, 1).uppercase(Locale.ROOT) + packNameForFormat.substring(1)

                    if (withPrefix) {
                        showPackName = if (argPack.animatedStickerPack)
                            "Gif_$showPackName"
                        else "Sticker_$showPackName"

                    }
                    AppUtils.logFirebaseEvent(hostActivity, EventName.AddToWhatsApp, showPackName)
                    FragmentUtils.removeFragment(hostActivity, StickerPreviewFragment::class.java)
                }

                Activity.RESULT_CANCELED -> {

                    Logger.log(getLogTag(), StringUtils.decodeText("",""))


                    // A cancelled result with no data does nothing more. A validation-error extra
                    // starts file deletion on a new thread, except in presetMode. A cancel without
                    // that extra undoes the pack-index increment.
                    if (data != null) {
                        val validationError = data.getStringExtra(StringUtils.decodeText("",""))
                        if (validationError != null) {
                            Logger.log(getLogTag(), "Validation failed:$validationError")
                            if (!presetMode) {
                                Thread(androidx.window.embedding.DeleteStickerFilesTask(stickerPack, currentSticker, 1)).start()
                            }
                        } else {
                            if (hasSavedIdentifier) {
                                if (stickerPack.animatedStickerPack)
                                    PreferenceHelper.decrementPackIndex(StringUtils.decodeText("",""))
                                else
                                    PreferenceHelper.decrementPackIndex(StringUtils.decodeText("",""))
                            }
                        }

                    }

                }

                else -> {
                    Logger.log(getLogTag(), StringUtils.decodeText("",""))
                }

            }

            FragmentUtils.removeFragment(hostActivity,StickerPackPrepareFragment::class.java)
        }
    }

}

/*
 * Shows one sticker, or a whole pack as a horizontally snapping pager, in a preview overlay with
 * share and add actions. onViewCreated reads the pack, start index and mode from the arguments. In
 * single mode, if the image is missing, it registers as a DownloadListener, starts a download and
 * holds canShare false until onFinish reports that file. In multi mode a scroll-idle listener
 * keeps position and sticker on the snapped page, which the click handlers then use. onResume
 * shows an exit banner, or loads one and shows it from a listener that onPause clears.
 */
package app.fragment

import android.content.Context
import app.diagnostics.StringUtils
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import callback.AdEventCallback
import app.ads3.ExitBannerPlacement
import app.utils.AppUtils as EventLogger
import app.download.DownloadListener
import app.download.DownloadManager
import app.download.DownloadTask
import app.gallery.StickerPreviewAdapter
import core.Logger
import app.prefs.AppFlags
import app.prefs.PreferenceHelper
import app.sticker.pack.ProviderChecker
import app.sticker.pack.Sticker
import app.sticker.pack.TemplateConfig
import ui.BusEvent
import com.evlalor.emojigif.vm.StickerPreviewViewModel
import ui.ScrollIdleListener
import files.FilePaths
import app.util2.AppUtils
import app.util2.ResourceChecker
import app.util2.ToastHelper
import app.util2.ViewUtils
import common.NetworkUtils
import com.evlalor.emojigif.MyApp
import com.evlalor.emojigif.R
import com.evlalor.emojigif.analytics.EventName
import com.evlalor.emojigif.databinding.LayoutStickerPreviewBinding
import java.io.File
import java.util.Locale

class StickerPreviewFragment : BaseViewBindingFragment<LayoutStickerPreviewBinding, StickerPreviewViewModel, BusEvent>(), DownloadListener, View.OnClickListener {

    /**
     * Pack taken from the arguments; its items are indexed by position.
     */
    lateinit var pack: TemplateConfig
    /**
     * Index into pack.items of the sticker on screen; read from the arguments, then updated on
     * each snap in multi mode.
     */
    var position: Int = 0
    /**
     * Kept equal to pack.items[position]; both are set together at start and after a snap.
     */
    lateinit var sticker: Sticker
    /**
     * True pages through the whole pack with a counter; false shows one sticker that may first
     * need downloading.
     */
    var multiMode = false
    lateinit var adapter: StickerPreviewAdapter
    /**
     * Gates share and add; cleared only in single mode when the image is missing, and set again by
     * onFinish for that file.
     */
    var canShare = true

    /**
     * Progress is not shown in this screen.
     */
    override fun onProgress(progress: Int, fileName: String?) {}

    override fun onStart(fileName: String?) {
        Logger.log(logTag, "downloadStart: $fileName")
    }

    /**
     * The download manager reports by file name, so only the current sticker's file re-enables
     * sharing; notifyDataSetChanged lets the adapter redraw the image now on disk.
     */
    override fun onFinish(fileName: String?) {
        Logger.log(logTag, "downloadSuccess: $fileName")
        if (fileName == sticker.imageFile) {
            canShare = true
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * A failure only logs an event, and only for a single absolute sticker; canShare is left
     * false.
     */
    override fun onFailure(fileName: String?) {
        if (!multiMode) {
            if(sticker.absolute) EventLogger.logFirebaseEvent(activity, EventName.PV, StringUtils.decodeText("", ""))
        }
    }

    override fun onEvent(event: BusEvent) {}

    override fun getLogTag(): String =
        StringUtils.decodeText("", "")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding as LayoutStickerPreviewBinding
        // Arguments are required; a missing bundle or pack throws here.
        val argument = arguments!!
        pack = argument.getParcelable<TemplateConfig>(StringUtils.decodeText("", ""))!!
        position = argument.getInt(StringUtils.decodeText("", ""))
        multiMode = argument.getBoolean(StringUtils.decodeText("", ""))
        // The start index must lie inside pack.items, or this throws before any view is set up.
        sticker = pack.items[position]

        ViewUtils.setVisibleOrGone(binding.llPosition, multiMode)

        val linearLayoutManager = LinearLayoutManager(context).also { it.orientation = LinearLayoutManager.HORIZONTAL }
        binding.rvImage.layoutManager = linearLayoutManager
        // In single mode the adapter gets a one-element list, so the pager has one page while
        // position still refers to the full pack.
        val stickers: ArrayList<Sticker> =
            if (multiMode) pack.items as ArrayList<Sticker> else arrayListOf(sticker)
        adapter = StickerPreviewAdapter(stickers, pack.identifier, multiMode)
        // Each swipe settles on exactly one sticker; the same helper is queried later by the
        // scroll listener.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.rvImage)
        binding.rvImage.adapter = adapter
        if (multiMode) {
            // The counter is one-based: index 0 in a pack of 12 shows "1/" and "12".
            binding.tvPosition.text = "${position + 1}/"
            binding.tvTotal.text = pack.items.size.toString()
            binding.rvImage.scrollToPosition(position)
        } else {
            if (ResourceChecker.isAvailable(sticker)) {
                canShare = true
            } else {
                canShare = false
                // Upper-cases only the first character, so "cats" becomes "Cats"; an empty
                // identifier would throw on substring(0, 1).
                val contentId = sticker.packIdentifier.substring(0, 1).uppercase(Locale.ROOT) + sticker.packIdentifier.substring(1)
                EventLogger.logFirebaseEvent(activity, EventName.DownloadMaterial, contentId)
                // The offline banner reflects connectivity at this moment only; nothing here
                // updates it later.
                ViewUtils.setVisibleOrGone(binding.llNoNetwork, !NetworkUtils.isConnected(context))
                // Registered before the download starts so onFinish can reach this fragment;
                // onDestroyView removes it.
                DownloadManager.getInstance().addListener(this)
                // Start the download unless one is still running for this file
                val downloadManager = DownloadManager.getInstance()
                val fileName = sticker.imageFile
                val taskStates = downloadManager.taskStates
                // taskStates is keyed by file name; an entry with any value other than -1 counts
                // as running and is left alone, while no entry or -1 starts a new download.
                if (taskStates.containsKey(fileName) && taskStates[fileName] != -1) {
                    Logger.log(DownloadManager.TAG, "$fileName is downloading, return")
                } else {
                    // Marks the file under "HasUnlock-" plus its name before downloading.
                    PreferenceHelper.getPrefs(downloadManager.context).edit().putBoolean("HasUnlock-$fileName", true).apply()
                    // Absolute stickers live in the pack directory, others in the secondary one;
                    // share uses the same rule.
                    val folder = if (sticker.absolute) FilePaths.packDir(sticker.packIdentifier) else FilePaths.secondaryDir(sticker.packIdentifier)
                    // If the file has appeared since the earlier check, finish is reported through
                    // the manager's callback instead of downloading again.
                    if (ResourceChecker.isAvailable(sticker)) {
                        downloadManager.callback.onFinish(fileName)
                    } else {
                        val tasks = ArrayList<DownloadTask>()
                        tasks.add(DownloadTask(sticker.imagePath, "$folder/${sticker.imageFile}", false, false))
                        // The task is keyed by file name, which is the value onFinish compares
                        // against sticker.imageFile.
                        downloadManager.startDownload(fileName, tasks)
                    }
                }
            }
        }
        ViewUtils.setClickListeners(this, binding.vOutside, binding.ivClose, binding.ivShare, binding.llAddToWhatsapp)

        // Keep the position counter and the current sticker in sync with the snapped page
        val rvImage = binding.rvImage
        // Runs when scrolling comes to rest; in single mode it does nothing.
        rvImage.addOnScrollListener(ScrollIdleListener(rvImage) {
            if (multiMode) {
                val snapView = snapHelper.findSnapView(linearLayoutManager)
                if (snapView != null) {
                    // A view holder without an adapter position gives -1, which the next check
                    // skips.
                    val position = snapView.let { v -> rvImage.getChildViewHolder(v)?.absoluteAdapterPosition ?: -1 }
                    if (position >= 0) {
                        binding.tvPosition.text = "${position + 1}/"
                        // this. is needed because the local position shadows the field.
                        this.position = position
                        this.sticker = pack.items[position]
                    }
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        val binding = binding as LayoutStickerPreviewBinding
        // A ready banner replaces the lavAd placeholder at once; otherwise a one-shot listener is
        // set, a load starts and the placeholder stays visible until it arrives.
        if (ExitBannerPlacement.isLoaded()) {
            ViewUtils.setVisibleOrGone(binding.lavAd, false)
            ExitBannerPlacement.showInto(activity!!, binding.appAdLayoutBanner)
        } else {
            ExitBannerPlacement.listener = object : AdEventCallback() {
                override fun onAdLoaded(context: Context) {
                    ViewUtils.setVisibleOrGone(binding.lavAd, false)
                    ExitBannerPlacement.showInto(activity!!, binding.appAdLayoutBanner)
                    // Cleared after the first load so later loads do not touch this fragment's
                    // views.
                    ExitBannerPlacement.listener = null
                }
            }
            ExitBannerPlacement.load(activity!!)
            ViewUtils.setVisibleOrGone(binding.lavAd, true)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops a load that finishes while paused from drawing into this fragment; onResume sets a
        // listener again if needed.
        ExitBannerPlacement.listener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        DownloadManager.getInstance().listeners.remove(this)
    }

    override fun onClick(v: View) {
        when (v) {
            // Tapping outside the card or the close icon removes this fragment.
            binding.vOutside,
            binding.ivClose -> {
                FragmentUtils.removeFragment(activity!!, StickerPreviewFragment::class.java)
            }
            binding.ivShare -> {
                // While the image is still downloading, a tip is shown instead of sharing.
                if (!canShare) {
                    showAddedTip()
                    return
                }
                EventLogger.logFirebaseEvent(activity, EventName.StickerClick, StringUtils.decodeText("", ""))
                // Multi mode always uses the pack directory of pack.identifier; single mode
                // repeats the absolute rule used for the download.
                val folder = if (multiMode) {
                    FilePaths.packDir(pack.identifier)
                } else {
                    if (sticker.absolute) FilePaths.packDir(sticker.packIdentifier) else FilePaths.secondaryDir(sticker.packIdentifier)
                }
                val file = File(folder, sticker.imageFile)
                // A missing, non-regular or zero-length file shows a toast and stops before any
                // intent is built.
                if (!file.isFile || !file.exists() || file.length() <= 0L) {
                    ToastHelper.showToast(
                        MyApp.getAppContext(),
                        MyApp.getAppContext().resources.getString(R.string.no_images_warning),
                        Toast.LENGTH_SHORT
                    )
                    return
                }
                val host = activity!!
                val mimeType = StringUtils.decodeText("", "")
                // No fixed target app: the chooser lets the user pick one
                val targetPackage = ""
                if (TextUtils.isEmpty(targetPackage) || ProviderChecker.isAppEnabled(host.packageManager, targetPackage)) {
                    val intent = Intent(StringUtils.decodeText("", ""))
                    if (!TextUtils.isEmpty(targetPackage)) {
                        intent.setPackage(targetPackage)
                    }
                    intent.type = mimeType
                    // FileProvider turns the local file into a content URI that the receiving app
                    // can read.
                    val uri = FileProvider.getUriForFile(host, StringUtils.decodeText("", ""), file)
                    intent.putExtra(StringUtils.decodeText("", ""), uri)
                    host.startActivityForResult(Intent.createChooser(intent, StringUtils.decodeText("", "")), 291)
                    // Set so the next app-open ad is skipped when the user comes back from the
                    // chooser.
                    AppFlags.skipNextAppOpenAd = true
                }
            }
            binding.llAddToWhatsapp -> {
                if (!canShare) {
                    showAddedTip()
                    return
                }
                EventLogger.logFirebaseEvent(activity, EventName.StickerClick, StringUtils.decodeText("", ""))
                // The first-add event is logged once, guarded by the "AddSticker" flag, and only
                // when AppUtils.isReady.
                if (AppUtils.isReady) {
                    val prefs = PreferenceHelper.getPrefs(activity)
                    if (!prefs.getBoolean("AddSticker", false)) {
                        EventLogger.logFirebaseEvent(activity, EventName.NewUser, StringUtils.decodeText("", ""))
                        prefs.edit().putBoolean("AddSticker", true).apply()
                    }
                }

                // Same first-letter capitalization; in multi mode a prefix follows
                // animatedStickerPack, so an animated pack "cats" logs "Gif_Cats".
                val name = pack.identifier.substring(0, 1).uppercase(Locale.ROOT) + pack.identifier.substring(1)
                val contentId =
                    if (multiMode) {
                        if (pack.animatedStickerPack) "Gif_$name" else "Sticker_$name"
                    } else {
                        name
                    }

                EventLogger.logFirebaseEvent(activity, EventName.AddToWhatsAppClick, contentId)
                val providerName = StringUtils.decodeText("", "")

                // If the provider app is not enabled, a dialog offers a link; otherwise
                // StickerPackPrepareFragment opens with the pack, the current position, a false
                // flag and multiMode.
                if (!ProviderChecker.isAppEnabled(activity!!.packageManager, providerName)) {
                    val installCallback = object : ActionDialogFragment.ActionCallback {
                        override fun onAction() {
                            AppUtils.openLink(activity, StringUtils.decodeText("", ""))
                        }
                    }
                    val dialog = ActionDialogFragment()
                    dialog.callback = installCallback
                    dialog.show(activity!!.supportFragmentManager, StringUtils.decodeText("", ""))
                } else {
                    val bundle = Bundle()
                    bundle.putParcelable(StringUtils.decodeText("", ""), pack)
                    bundle.putInt(StringUtils.decodeText("", ""), position)
                    bundle.putBoolean(StringUtils.decodeText("", ""), false)
                    bundle.putBoolean(StringUtils.decodeText("", ""), multiMode)
                    FragmentUtils.showFragment(activity, StickerPackPrepareFragment::class.java, bundle)
                }
            }
        }
    }


    /**
     * Shows the "still downloading" tip for three seconds.
     */
    private fun showAddedTip() {
        val binding = binding as LayoutStickerPreviewBinding
        // Returning while the tip is visible keeps repeated taps from logging again or stacking
        // hide timers.
        if (binding.tvAddedTip.visibility == View.VISIBLE) {
            return
        }
        if (!multiMode) {
            if(sticker.absolute)
            EventLogger.logFirebaseEvent(activity, EventName.PV, StringUtils.decodeText("", ""))
        }
        ViewUtils.setVisibleOrGone(binding.tvAddedTip, true)
        // Hides the tip after 3000 ms through the view's own message queue.
        binding.tvAddedTip.postDelayed({
            ViewUtils.setVisibleOrGone(binding.tvAddedTip, false)
        }, 3000L)
    }
}

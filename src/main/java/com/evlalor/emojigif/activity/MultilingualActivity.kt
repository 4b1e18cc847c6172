/*
 * Shows the language picker: it fills a RecyclerView with LanguageItem entries held by the view
 * model, checks two slices of the app signature, and manages a native ad slot below the list.
 * onCreate first handles a restart extra by applying the saved locale and relaunching itself, then
 * registers itself as NativeAdScreen.target so the ad code can call onAdLoadFailed or
 * showBannerAd. The OK button stays disabled until one of those two callbacks runs. The language
 * list is reused from LanguageManager.languages when present; otherwise it is built, the matching
 * entry is marked and moved to the top, and the result is cached back into LanguageManager.
 */
package com.evlalor.emojigif.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads3.AdLoadException
import app.ads3.AdManager
import app.ads3.AppOpenAdPlacement
import app.ads3.TextProvider
import com.evlalor.emojigif.MyApp
import com.evlalor.emojigif.databinding.ActivityMultilingualBinding
import com.evlalor.emojigif.vm.MultilingualMode
import debug.DebugFlags
import emojigif.lovestickers.wasticker.gifsticker.R
import integrity.IntegrityChecker
import app.ui.sticker.LanguageListUpdater
import app.ui.sticker.LanguageSelectListener
import app.ui.sticker.LayoutScrollListener
import app.gallery.LanguageAdapter
import app.prefs.AppFlags
import app.prefs.LanguageItem
import app.prefs.PreferenceHelper
import screen.NativeAdScreen
import signature.SignatureChecker
import app.diagnostics.StringUtils
import core.DensityUtils
import core.Logger
import app.utils.AppUtils
import ui.ClickHandler
import app.util2.AppUtils as ErrorReporter
import app.util2.LanguageManager
import app.util2.ViewUtils
import java.util.Arrays
import java.util.Collections
import java.util.Locale

class MultilingualActivity :
    BaseBindingActivity<ActivityMultilingualBinding, MultilingualMode>(),
    NativeAdScreen {

    var adapter: LanguageAdapter? = null
    var pendingIndex = 0

    override fun onBackPressed() {
        // exitHelper comes from the base class; when it consumes the press, only a log line is
        // written and normal back handling is skipped.
        if (exitHelper.handleBackPress(this)) {
            Logger.logInfo(
                logTag,
                StringUtils.decodeText("", "")
            )
            return
        }
        super.onBackPressed()
    }

    var lastAdShownAt = 0L
    override val logTag: String get() {
        return StringUtils.decodeText("", "")
    }

    val languages = ArrayList<LanguageItem>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the boolean extra is set, the saved language is applied and a new instance is
        // started without the extra, so the new screen loads in that locale and skips this branch.
        val multilingualStart = intent.getBooleanExtra(StringUtils.decodeText("",""), false)
        if (multilingualStart){
            LanguageManager.apply {
                val index = getSavedLanguageIndex()
                createLocalizedContext(this@MultilingualActivity,index)
                applyLocale(this@MultilingualActivity,index)
            }
            val restartIntent = Intent(this, MultilingualActivity::class.java)
            startActivity(restartIntent)
            this.finish()
            return
        }
        // Registered before any ad callback can arrive, so onAdLoadFailed and showBannerAd reach
        // this instance.
        NativeAdScreen.target = this

        AppUtils.logAdEvent(this, StringUtils.decodeText("", ""))

        // Runs only when the splash ad was not shown: a TextProvider ad that is still loading is
        // only reported, while a loaded one is reported and then shown over this screen.
        if (!AppFlags.splashAdShown) {
            val textAd = TextProvider
            if (textAd.loading){
                AppUtils.logAdEvent(this, StringUtils.decodeText("", ""))
                val errorMessage = StringUtils.decodeText("", "")
                ErrorReporter.reportException(AdLoadException(errorMessage))
            }else if (textAd.isLoaded()){
                AppUtils.logAdEvent(this, StringUtils.decodeText("", ""))
                val errorMessage = StringUtils.decodeText("", "")
                ErrorReporter.reportException(AdLoadException(errorMessage))
                textAd.show(this)
            }
        }

        adapter = LanguageAdapter(
            this, languages
        )
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvLanguage.layoutManager = layoutManager
        binding.rvLanguage.adapter = adapter
        adapter?.listener = LanguageSelectListener(this)
        binding.btnOk.setOnClickListener(ClickHandler(this, 1))
        binding.rvLanguage.addOnScrollListener(LayoutScrollListener(layoutManager))

        // Compare a slice of the app signature with the expected value; abort on mismatch
        try {
            // A 31-character slice of the signature string is taken; substring throws when the
            // signature is shorter, and the catch below turns that into a failure.
            val signature = IntegrityChecker.getSignature(this).substring(2245, 2276)
            val bytes = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            // On even milliseconds only a prefix of random length is compared byte by byte; on odd
            // ones the two arrays must match in full.
            if (System.currentTimeMillis() % 2L == 0L) {
                val limit = IntegrityChecker.random.nextInt(bytes.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > limit) {
                        result = 134217728
                        break
                    }
                    if (bytes[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                // result is 134217728 (equal to 0x8000000) only when the loop passed limit without
                // a mismatch, which makes the xor zero; a mismatch leaves 16 and calls fail.
                if ((result xor 0x8000000) != 0) {
                    IntegrityChecker.fail()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                IntegrityChecker.fail()
            }
        } catch (e: Exception) {
            // Any exception raised during the check also counts as a failure.
            e.printStackTrace()
            IntegrityChecker.fail()
        }
        try {
            // Same check against a second signature source and slice, using SignatureChecker's own
            // random and fail.
            val signature = SignatureChecker.getSignature(this).substring(1820, 1851)
            val bytes = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2L == 0L) {
                val limit = SignatureChecker.random.nextInt(bytes.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > limit) {
                        result = 134217728
                        break
                    }
                    if (bytes[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureChecker.fail()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                SignatureChecker.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureChecker.fail()
        }

        // The observer is registered before the list value is set, so the first assignment below
        // already reaches LanguageListUpdater.
        viewModel
            .languageList
            .observe(this, LanguageListUpdater(this))

        val mode = viewModel
        val list = mode.languages
        // The view model list is cleared first, so repeated creation does not stack duplicate
        // entries.
        list.clear()
        val saved = LanguageManager.languages
        val liveData = mode.languageList
        // A cached list from an earlier visit is reused as it is, keeping its selection flags and
        // order.
        if (saved != null && !saved.isEmpty()) {
            list.addAll(saved)
            liveData.value = list
        } else {
            // Fallback list of eleven languages, matched by position with
            // LanguageManager.languageCodes indexes 0 to 10.
            list.add(LanguageItem(StringUtils.decodeText("", ""), R.drawable.f4, LanguageManager.languageCodes[0]))
            list.add(LanguageItem(StringUtils.decodeText("", ""), R.drawable.f3, LanguageManager.languageCodes[1]))
            list.add(LanguageItem(StringUtils.decodeText("", ""), R.drawable.f5, LanguageManager.languageCodes[2]))
            list.add(LanguageItem(StringUtils.decodeText("", ""), R.drawable.f6, LanguageManager.languageCodes[3]))
            list.add(LanguageItem(StringUtils.decodeText("", ""), R.drawable.f7, LanguageManager.languageCodes[4]))
            list.add(LanguageItem(StringUtils.decodeText("", ""), R.drawable.f8, LanguageManager.languageCodes[5]))
            list.add(LanguageItem(StringUtils.decodeText("", ""), R.drawable.f9, LanguageManager.languageCodes[6]))
            list.add(LanguageItem(StringUtils.decodeText("", ""), R.drawable.f_, LanguageManager.languageCodes[7]))
            list.add(LanguageItem(StringUtils.decodeText("", ""), R.drawable.fd, LanguageManager.languageCodes[8]))
            list.add(LanguageItem(StringUtils.decodeText("", ""), R.drawable.fh, LanguageManager.languageCodes[9]))
            list.add(LanguageItem(StringUtils.decodeText("", ""), R.drawable.fg, LanguageManager.languageCodes[10]))
            // Marks each item whose name or code equals the stored language preference, or the
            // device display language when none is stored; if several match, all are flagged and
            // the last one sets selectedIndex.
            for (item in list) {
                val name = item.name
                val preferences = PreferenceHelper.getPrefs(MyApp.getInstance())
                var language = preferences.getString("language", "") ?: ""
                val locale = Locale.getDefault()
                if (TextUtils.isEmpty(language)) {
                    language = locale.displayLanguage
                }
                if (name == language || item.code == language) {
                    item.selected = true
                    mode.selectedIndex = list.indexOf(item)
                }
            }
            // When nothing matched and selectedIndex is still -1, the first entry is selected.
            if (mode.selectedIndex == -1) {
                mode.selectedIndex = 0
                list[0].selected = true
            }
            // Move the selected language to the top of the list
            Collections.swap(list, 0, mode.selectedIndex)
            // Cached so the next visit takes the reuse branch above.
            LanguageManager.languages = list
            liveData.value = list
        }
        // Disabled until onAdLoadFailed or showBannerAd enables it, so the choice can only be
        // confirmed after the ad slot settles.
        binding.btnOk.isEnabled = false

        val layoutParams = binding.adLayout.layoutParams
        // The ad slot is 60 dp when ads are disabled and the R.dimen.ew size otherwise;
        // showBannerAd applies the same rule.
        val height = if (AdManager.isAdDisabled()) {
            DensityUtils.dpToPx(this, 60f)
        } else {
            MyApp.getInstance().resources.getDimensionPixelSize(R.dimen.ew)
        }
        layoutParams.height = height
    }

    /**
     * On ad failure the button is enabled and both the loading animation and the ad container are
     * hidden, collapsing the slot.
     */
    override fun onAdLoadFailed() {

        AppUtils.logAdEvent(this, StringUtils.decodeText("", ""))
        binding.btnOk.isEnabled = true
        ViewUtils.setVisibleOrGone(
            binding.lavAd,
            false
        )
        ViewUtils.setVisibleOrGone(
            binding.adLayout,
            false
        )

    }

    override fun showBannerAd() {
        binding.btnOk.isEnabled = true
        ViewUtils.setVisibleOrGone(
            binding.lavAd,
            false
        )

        val smallLayout = AdManager.isAdDisabled()
        val layoutParams = binding.adLayout.layoutParams
        layoutParams.height = if (smallLayout) {
            DensityUtils.dpToPx(this, 60f)
        } else {
            MyApp.getInstance().resources.getDimensionPixelSize(R.dimen.ew)
        }
        val placement = AppOpenAdPlacement
        // Style 1 picks the banner layout R.layout.aa and style 3 the card layout R.layout.ac when
        // the view is built below.
        placement.style = if (smallLayout) 1 else 3
        val container = binding.appAdLayoutBanner
        val app = applicationContext
        // Without a loaded native ad the listener is told the show failed and the slot keeps its
        // placeholder size.
        if (placement.nativeAd == null) {
            placement.listener?.onAdShown(false)
            val msg = placement.getAdTag() + ": nativeAd is null"
            if (DebugFlags.isDebug) {
                Log.e("ad_log", msg)
            }
            return
        }
        try {
            // The ad view is built once and cached on the placement; later calls reuse it, so a
            // style change after the first build does not rebuild it.
            if (placement.nativeAdView == null) {
                placement.nativeAdView = if (placement.style == 3) {
                    placement.createNativeCardView(app, R.layout.ac, placement.nativeAd!!)
                } else {
                    placement.createNativeBannerView(app, R.layout.aa, placement.nativeAd!!)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            placement.listener?.onAdShown(false)
            val msg = placement.getAdTag() + ": show failed " + e.message
            if (DebugFlags.isDebug) {
                Log.e("ad_log", msg)
            }
            return
        }
        if (placement.nativeAdView != null) {
            try {
                container.removeAllViews()
                (placement.nativeAdView?.parent as ViewGroup?)?.removeAllViews()
                container.addView(placement.nativeAdView)
                placement.nativeAdView?.visibility = View.VISIBLE
                placement.listener?.onAdShown(true)
                val msg = placement.getAdTag() + ": show success"
                if (DebugFlags.isDebug) {
                    Log.e("ad_log", msg)
                }
            } catch (e: Exception) {
                placement.listener?.onAdShown(false)
                val msg = placement.getAdTag() + ": show failed " + e.message
                if (DebugFlags.isDebug) {
                    Log.e("ad_log", msg)
                }
                return
            }
            // Recorded only after the view has been attached without an exception.
            lastAdShownAt = System.currentTimeMillis()
        } else {
            val msg = placement.getAdTag() + ": show failed view is null"
            if (DebugFlags.isDebug) {
                Log.e("ad_log", msg)
            }
            placement.listener?.onAdShown(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reattaches the cached ad view each time the screen returns, as long as the placement
        // holds an ad.
        if (AppOpenAdPlacement.nativeAd != null) {
            showBannerAd()
        }
    }
}

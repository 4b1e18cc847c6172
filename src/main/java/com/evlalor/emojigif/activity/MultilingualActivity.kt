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
import app.gallery.StickerAdapter
import app.prefs.AppFlags
import app.prefs.LanguageItem
import app.prefs.PreferenceHelper
import screen.ScreenTracking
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
    ScreenTracking {

    private var adapter: StickerAdapter? = null
    private var pendingIndex = 0

    override fun onBackPressed() {
        if (ExitGuard.isExitBlocked(this)) {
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

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val languages = ArrayList<LanguageItem>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val multilingualStart = intent.getBooleanExtra(StringUtils.decodeText("",""), false)
        if (multilingualStart){
            LanguageManager.apply {
                val index = getSavedLanguageIndex()
                createLocalizedContext(this@MultilingualActivity,index)
                applyLocale(this@MultilingualActivity,index)
            }
            val i = Intent(this, MultilingualActivity::class.java)
            startActivity(i)
            this.finish()
            return
        }
        ScreenTracking.target = this

        AppUtils.logAdEvent(this, StringUtils.decodeText("", ""))

        if (!AppFlags.flagThree) {
            val textAd = TextProvider.instance
            if (textAd.isReady){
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

        adapter = StickerAdapter(
            this, languages
        )
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvLanguage.layoutManager = layoutManager
        binding.rvLanguage.adapter = adapter
        adapter?.listener = LanguageSelectListener(this)
        binding.btnOk.setOnClickListener(ClickHandler(this, 1))
        binding.rvLanguage.h(LayoutScrollListener(layoutManager))

        // Compare a slice of the app signature with the expected value; abort on mismatch
        try {
            val signature = IntegrityChecker.getSignature(this).substring(2245, 2276)
            val bytes = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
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
                if ((result xor 0x8000000) != 0) {
                    IntegrityChecker.fail()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                IntegrityChecker.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityChecker.fail()
        }
        try {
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

        viewModel
            .languageList
            .observe(this, LanguageListUpdater(this))

        val mode = viewModel
        val list = mode.languages
        list.clear()
        val saved = LanguageManager.languages
        val liveData = mode.languageList
        if (saved != null && !saved.isEmpty()) {
            list.addAll(saved)
            liveData.k(list)
        } else {
            list.add(LanguageItem(StringUtils.decodeText("", ""), R.drawable.f4, 4))
            list.add(LanguageItem(StringUtils.decodeText("", ""), R.drawable.f3, 4))
            list.add(LanguageItem(StringUtils.decodeText("", ""), R.drawable.f5, 4))
            list.add(LanguageItem(StringUtils.decodeText("", ""), R.drawable.f6, 4))
            list.add(LanguageItem(StringUtils.decodeText("", ""), R.drawable.f7, 4))
            list.add(LanguageItem(StringUtils.decodeText("", ""), R.drawable.f8, 4))
            list.add(LanguageItem(StringUtils.decodeText("", ""), R.drawable.f9, 4))
            list.add(LanguageItem(StringUtils.decodeText("", ""), R.drawable.f_, 4))
            list.add(LanguageItem(StringUtils.decodeText("", ""), R.drawable.fd, 4))
            list.add(LanguageItem(StringUtils.decodeText("", ""), R.drawable.fh, 4))
            list.add(LanguageItem(StringUtils.decodeText("", ""), R.drawable.fg, 4))
            for (item in list) {
                val name = item.name
                val preferences = PreferenceHelper.getPrefs(MyApp.getInstance())
                var language = preferences.getString("language", "") ?: ""
                val locale = Locale.getDefault()
                if (TextUtils.isEmpty(language)) {
                    language = locale.displayLanguage
                }
                if (name == language) {
                    item.selected = true
                    mode.selectedIndex = list.indexOf(item)
                }
            }
            if (mode.selectedIndex == -1) {
                mode.selectedIndex = 0
                list[0].selected = true
            }
            // Move the selected language to the top of the list
            Collections.swap(list, 0, mode.selectedIndex)
            LanguageManager.languages = list
            liveData.k(list)
        }
        binding.btnOk.isEnabled = false

        val layoutParams = binding.adLayout.layoutParams
        val height = if (AdManager.isAdDisabled()) {
            DensityUtils.dpToPx(this, 60f)
        } else {
            MyApp.getInstance().resources.getDimensionPixelSize(R.dimen.ew)
        }
        layoutParams.height = height
    }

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
        val placement = AppOpenAdPlacement.instance
        placement.style = if (smallLayout) 1 else 3
        val container = binding.appAdLayoutBanner
        val app = applicationContext
        if (placement.nativeAd == null) {
            placement.listener?.onAdShown(false)
            val msg = placement.getLogName() + ": nativeAd is null"
            if (DebugFlags.isDebug) {
                Log.e("ad_log", msg)
            }
            return
        }
        try {
            if (placement.adView == null) {
                placement.adView = if (placement.style == 3) {
                    placement.createLargeAdView(app, R.layout.ac, placement.nativeAd!!)
                } else {
                    placement.createSmallAdView(app, R.layout.aa, placement.nativeAd!!)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            placement.listener?.onAdShown(false)
            val msg = placement.getLogName() + ": show failed " + e.message
            if (DebugFlags.isDebug) {
                Log.e("ad_log", msg)
            }
            return
        }
        if (placement.adView != null) {
            try {
                container.removeAllViews()
                (placement.adView?.parent as ViewGroup?)?.removeAllViews()
                container.addView(placement.adView)
                placement.adView?.visibility = View.VISIBLE
                placement.listener?.onAdShown(true)
                val msg = placement.getLogName() + ": show success"
                if (DebugFlags.isDebug) {
                    Log.e("ad_log", msg)
                }
            } catch (e: Exception) {
                placement.listener?.onAdShown(false)
                val msg = placement.getLogName() + ": show failed " + e.message
                if (DebugFlags.isDebug) {
                    Log.e("ad_log", msg)
                }
                return
            }
            lastAdShownAt = System.currentTimeMillis()
        } else {
            val msg = placement.getLogName() + ": show failed view is null"
            if (DebugFlags.isDebug) {
                Log.e("ad_log", msg)
            }
            placement.listener?.onAdShown(false)
        }
    }

    override fun onResume() {
        super.onResume()
        if (AppOpenAdPlacement.instance.nativeAd != null) {
            showBannerAd()
        }
    }
}

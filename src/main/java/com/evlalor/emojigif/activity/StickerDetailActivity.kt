/*
 * Shows one sticker pack as a three-column grid, with add, added and back buttons, and keeps the
 * add buttons in step with whether the pack is already added. onCreate checks the app signature
 * twice, restores the pack, wires the grid and buttons, may show an interstitial or rewarded ad on
 * entry, and registers the pack's URIs on the shared content provider matcher. onResume re-reads
 * the added state off the main thread and shows or loads the banner. Each add event (bus event 16)
 * and each result for request 291 bumps a persisted share count that decides when the rating
 * dialog appears.
 */
package com.evlalor.emojigif.activity

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.evlalor.emojigif.MyApp
import com.evlalor.emojigif.R
import com.evlalor.emojigif.ad.DetailBannerObserver
import com.evlalor.emojigif.analytics.EventName
import com.evlalor.emojigif.databinding.ActivityStickerDetailBinding
import com.evlalor.emojigif.stickerData.StickerContentProvider
import com.evlalor.emojigif.vm.StickerDetailViewModel
import app.fragment.ActionDialogFragment
import app.fragment.FragmentUtils
import app.fragment.StickerPackPrepareFragment
import app.fragment.StickerPreviewFragment
import app.sticker.pack.AbstractStickerActivity
import app.sticker.pack.ProviderChecker
import app.sticker.pack.TemplateConfig
import app.tasks.ActionTask
import app.prefs.AppFlags
import app.prefs.PreferenceHelper
import app.util2.AppUtils
import app.util2.ViewUtils
import app.utils.AppUtils as EventLogger
import app.ads2.BaseInterstitialAd
import app.ads3.BannerAdCallback
import app.sticker.pack.Sticker
import app.util2.PromptListener
import app.ads3.BannerAdPlacement
import app.ads3.ExitBannerPlacement
import app.ads3.RewardedAdPlacement
import app.ads3.TextProvider
import app.gallery.StickerGridAdapter
import app.ui.sticker.ScrollListener
import analytics.PrefsHelper
import app.diagnostics.StringUtils
import ui.BusEvent
import integrity.TamperCheckE
import verification.TamperCheckI
import guard.TamperCheckM
import security.SecurityInit
import core.DensityUtils
import core.Logger
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import pl.droidsonroids.gif.GifDrawable
import java.util.Arrays

class StickerDetailActivity : AbstractStickerActivity<ActivityStickerDetailBinding, StickerDetailViewModel>(), View.OnClickListener {
    @JvmField
    val tag: String = StringUtils.decodeText("", "")
    @JvmField
    var sticker: TemplateConfig? = null
    @JvmField
    var shareCount: Long = 0
    @JvmField
    var added: Boolean = false
    @JvmField
    var adapter: StickerGridAdapter? = null
    override val logTag: String get() {
        return tag
    }

    override fun onChanged(event: BusEvent) {
        when (event.type) {
            // Event 16 carries the added flag as its first argument; any other type, or a
            // non-Boolean argument, is ignored. The rating dialog opens on the first count and on
            // every third: counts 1, 3 and 6 show it, while 2, 4 and 5 do not.
            16 -> {
                val args = event.args
                if (args.isNotEmpty()) {
                    val value = args[0]
                    if (value is Boolean) {
                        setAdded(value)
                        shareCount++
                        PreferenceHelper.getPrefs(this).edit().putLong("shareCount", shareCount).apply()
                        if (shareCount % 3 == 0L || shareCount == 1L) {
                            viewModel.showRateDialog(this)
                        }
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Only one add button is visible, chosen by whether tvDesc is visible. If added is false and
     * the description is visible, btnAdd shows; if added is false and the description is hidden,
     * btnAdd1 shows. If added is true, both stay invisible and btnAdded becomes visible.
     */
    fun setAdded(added: Boolean) {
        this.added = added
        val desc = binding.tvDesc.visibility == View.VISIBLE
        ViewUtils.setVisibilityIfChanged(binding.btnAdd1, if (!added && !desc) View.VISIBLE else View.INVISIBLE)
        ViewUtils.setVisibilityIfChanged(binding.btnAdd, if (added || !desc) View.INVISIBLE else View.VISIBLE)
        ViewUtils.setVisibleOrGone(binding.btnAdded, added)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Counted for any resultCode, with the same first-or-every-third rule for the rating
        // dialog as event 16.
        if (requestCode == 291) {
            // an add (200) is counted once, by its event 16
            shareCount++
            PreferenceHelper.getPrefs(this).edit().putLong("shareCount", shareCount).apply()
            if (shareCount % 3 == 0L || shareCount == 1L) {
                viewModel.showRateDialog(this)
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onClick(v: View) {
        if (v === binding.flBack) {
            finish()
        } else if (v === binding.btnAdded) {
            // While the tip is showing, another tap returns here, so no second delayed task is
            // queued.
            if (binding.tvAddedTip.visibility == View.VISIBLE) {
                return
            }
            ViewUtils.setVisibleOrGone(binding.tvAddedTip, true)
            // Runs ActionTask with code 4 three seconds after the tip appears.
            v.postDelayed(ActionTask(this, 4), 1000 * 3L)
        } else if (v === binding.btnAdd || v === binding.btnAdd1) {
            // Logs the new-user event at most once per install: the "Add" flag is set right after,
            // and only when AppUtils.isReady.
            if (AppUtils.isReady && !PreferenceHelper.getPrefs(this).getBoolean("Add", false)) {
                EventLogger.logFirebaseEvent(this, EventName.NewUser, StringUtils.decodeText("", ""))
                PreferenceHelper.getPrefs(this).edit().putBoolean("Add", true).apply()
            }
            // Uses one label for packs whose type is not 2 and that are not animated, and the
            // other label for the rest.
            val prefix = if (sticker!!.type != 2 && !sticker!!.animatedStickerPack) {
                StringUtils.decodeText("", "")
            } else {
                StringUtils.decodeText("", "")
            }
            EventLogger.logFirebaseEvent(this, EventName.AddClick, prefix + sticker!!.name)
            // If the app check fails, a dialog with a PromptListener is shown; otherwise the
            // prepare fragment opens with the pack and two true flags.
            val shouldShowDialog = !ProviderChecker.isAppEnabled(packageManager, StringUtils.decodeText("", ""))
            if (shouldShowDialog) {
                val callback = PromptListener(this)
                val fragment = ActionDialogFragment()
                fragment.callback = callback
                fragment.show(supportFragmentManager, StringUtils.decodeText("", ""))
            } else {
                val bundle = Bundle()
                bundle.putParcelable(StringUtils.decodeText("", ""), sticker)
                bundle.putBoolean(StringUtils.decodeText("", ""), true)
                bundle.putBoolean(StringUtils.decodeText("", ""), true)
                FragmentUtils.showFragment(this, StickerPackPrepareFragment::class.java, bundle)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Compares part of the app's signature with the expected value and aborts on mismatch
        try {
            // Takes a fixed slice of the signature string. Any exception, such as a signature
            // shorter than the slice, also ends in fail().
            val s1 = TamperCheckE.getSignature(this).substring(2433, 2464)
            val bytes = s1.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            // The clock parity picks between a prefix comparison and a full array comparison.
            if (System.currentTimeMillis() % 2 == 0L) {
                val last = TamperCheckE.random.nextInt(bytes.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    // result is set to 134217728 only when every byte from 0 through last matched;
                    // the first mismatch sets 16.
                    if (index > last) {
                        result = 134217728
                        break
                    }
                    if (bytes[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                // 134217728 is 0x8000000, so the xor gives 0 and passes; 16 xor 0x8000000 is
                // nonzero and fails.
                if ((result xor 0x8000000) != 0) {
                    TamperCheckE.fail()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                TamperCheckE.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            TamperCheckE.fail()
        }
        SecurityInit.init(this)
        // Loaded before any event or result can raise it, so increments continue from the stored
        // value.
        shareCount = PreferenceHelper.getPrefs(this).getLong("shareCount", 0)
        sticker = intent.getParcelableExtra(StringUtils.decodeText("", ""))
        if (sticker == null && savedInstanceState != null) {
            sticker = savedInstanceState.getParcelable(StringUtils.decodeText("", ""))
        }
        if (sticker == null) {
            throw NullPointerException(StringUtils.decodeText("", ""))
        }
        binding.rvContent.setLayoutManager(GridLayoutManager(this, 3))
        binding.setName(sticker!!.name)
        // Combines the disclaimer string, filled with the pack's item count, with the pack's tag.
        binding.setDesc(String.format(StringUtils.decodeText("", ""), getString(R.string.total_wa_disclaimer, sticker!!.items.size), sticker!!.tag))
        // The cast requires items to be an ArrayList at runtime, or it throws.
        adapter = StickerGridAdapter(this, sticker!!.items as ArrayList<Sticker>, false, true).apply {
            basePath = sticker!!.identifier
        }
        binding.rvContent.setAdapter(adapter)
        binding.flBack.setOnClickListener(this)
        binding.btnAdd1.setOnClickListener(this)
        binding.btnAdd.setOnClickListener(this)
        binding.btnAdded.setOnClickListener(this)
        // Tapping a grid cell opens the preview fragment at that position and shows the shared
        // interstitial if one is loaded.
        adapter!!.listener = object : StickerGridAdapter.PositionListener {
            override fun onPositionChanged(position: Int) {
                val activity = this@StickerDetailActivity
                val bundle = Bundle()
                bundle.putParcelable(StringUtils.decodeText("", ""), activity.sticker)
                bundle.putInt(StringUtils.decodeText("", ""), position)
                bundle.putBoolean(StringUtils.decodeText("", ""), true)
                FragmentUtils.showFragment(activity, StickerPreviewFragment::class.java, bundle)
                val ad: BaseInterstitialAd = TextProvider
                if (ad.isLoaded()) {
                    ad.show(activity)
                }
            }
        }
        //////////////////广告///////////////////////
        if (savedInstanceState == null) {
            if (intent.getBooleanExtra(StringUtils.decodeText("", ""), false)) {
                val currentTime = SystemClock.elapsedRealtime()
                // Both gaps use elapsedRealtime, read from remote config in seconds. Example:
                // EntryTime 10,000 ms and now 75,000 ms gives 65,000 > 60,000 with the default 60,
                // so entryShown is true.
                val entryShown = currentTime - PreferenceHelper.getPrefs(this).getLong("EntryTime", 0) > PrefsHelper.getInt(MyApp.getAppContext(), StringUtils.decodeText("", ""), StringUtils.decodeText("", ""), 60) * 1000L
                // A second gap since the last detail ad (default 30 s) must also have passed
                // before either ad is tried.
                if (entryShown && currentTime - PreferenceHelper.getPrefs(this).getLong("DetailAdShowTime", 0) > PrefsHelper.getInt(MyApp.getAppContext(), StringUtils.decodeText("", ""), StringUtils.decodeText("", ""), 30) * 1000L) {
                    val ad: BaseInterstitialAd = TextProvider
                    if (ad.isLoaded()) {
                        ad.show(this)
                        PreferenceHelper.getPrefs(this).edit().putLong("DetailAdShowTime", SystemClock.elapsedRealtime()).apply()
                    } else {
                        // The rewarded ad is only a fallback when no interstitial is loaded. It
                        // sets skipNextAppOpenAd, and either ad path stores DetailAdShowTime for
                        // the 30 s gap.
                        val rewardedAd: BaseInterstitialAd = RewardedAdPlacement
                        if (rewardedAd.isLoaded()) {
                            rewardedAd.show(this)
                            AppFlags.skipNextAppOpenAd = true
                            PreferenceHelper.getPrefs(this).edit().putLong("DetailAdShowTime", SystemClock.elapsedRealtime()).apply()
                        }
                    }
                }
            }
        }
        // Compares part of the app's signature with the expected value and aborts on mismatch
        try {
            // Same comparison scheme as the first check, using TamperCheckI and a different slice.
            val s1 = TamperCheckI.getSignature(this).substring(1241, 1272)
            val bytes = s1.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val last = TamperCheckI.random.nextInt(bytes.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > last) {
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
                    TamperCheckI.fail()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                TamperCheckI.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            TamperCheckI.fail()
        }
        TamperCheckM.check(this)
        val authority = StringUtils.decodeText("", "")
        // Adds match code 5 for the pack path and code 4 for each item's image file on the shared
        // static matcher, so the provider can resolve this pack's URIs.
        StickerContentProvider.uriMatcher.addURI(authority, StringUtils.decodeText("", "") + sticker!!.identifier + StringUtils.decodeText("", ""), 5)
        for (item in sticker!!.items) {
            StickerContentProvider.uriMatcher.addURI(authority, StringUtils.decodeText("", "") + sticker!!.identifier + StringUtils.decodeText("", "") + item.imageFile, 4)
        }
        val location = IntArray(2)
        // The scroll listener receives a reusable two-int location buffer and the animation
        // distance.
        val animDistance: Int = ViewUtils.getDimensionOrDefault(this)
        binding.nsvContent.setOnScrollChangeListener(ScrollListener(this, location, animDistance))
        // In right-to-left layouts both titles are aligned to the end.
        if (DensityUtils.isRtl(this)) {
            binding.tvTitle.setGravity(Gravity.END)
            binding.tvTitle1.setGravity(Gravity.END)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // is the pack already in WhatsApp?
        Single.fromCallable { ProviderChecker.isStickerPackAdded(this, sticker!!.identifier) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { added -> setAdded(added) }

        val bannerLayout: LinearLayout = binding.appAdLayoutBanner
        val banner = BannerAdPlacement
        // The listener is attached before showing or loading, so it sees the outcome of either
        // path.
        banner.listener = BannerAdCallback(this, bannerLayout)
        if (banner.isLoaded()) {
            banner.showInto(this, bannerLayout)
        } else {
            banner.load(this)
        }
        lifecycle.addObserver(DetailBannerObserver(this))
        // Preloads the exit banner on each resume.
        ExitBannerPlacement.load(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets onCreate restore the pack when the intent no longer carries it.
        outState.putParcelable(StringUtils.decodeText("", ""), sticker)
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Recycles each GifDrawable in the shared cache, skipping ones already recycled, then
        // clears the cache so no recycled drawable is reused.
        for (key in AppFlags.cache.keys as Set<String>) {
            val drawable = AppFlags.cache[key] as GifDrawable?
            if (drawable != null && !drawable.isRecycled) {
                drawable.recycle()
            }
        }
        AppFlags.cache.clear()
        Logger.log(tag, StringUtils.decodeText("", ""))
    }

    companion object {
        @JvmStatic
        fun start(context: AppCompatActivity, sticker: TemplateConfig?, interstitial: Boolean) {
            val intent = Intent(context, StickerDetailActivity::class.java)
            intent.putExtra(StringUtils.decodeText("", ""), sticker)
            intent.putExtra(StringUtils.decodeText("", ""), interstitial)
            context.startActivity(intent)
        }
    }
}

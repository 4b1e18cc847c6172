/*
 * Drives the home screen: it builds a sideways GIF pack list and a vertical sticker pack list,
 * merges packs from StickerRepository into them when the repository reports success, and reacts to
 * DownloadManager callbacks by updating progress, pack detail dialogs and stored version numbers.
 * onCreate joins the repository and download listener lists and registers a connectivity receiver,
 * and onDestroy must undo each of these. The state these methods share is sectionLists (index 0
 * GIF, index 1 sticker), the view model's dialogMap, downloadingIds and failedIds, and the static
 * pendingPackageId, which lets onResume open a pack whose download ended while the screen was not
 * resumed. Several entry points first run a signature comparison that calls fail() on any mismatch
 * or exception.
 */
package com.evlalor.emojigif.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import adapter.HomePackAdapter;

import app.ads2.BaseInterstitialAd;

import app.ads3.BannerAdPlacement;
import app.ads3.DelegatingAdPlacement;
import app.ads3.NativeAdPlacement;
import app.ads3.RewardedAdPlacement;
import app.ads3.TextProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.evlalor.emojigif.MyApp;
import com.evlalor.emojigif.analytics.EventName;
import com.evlalor.emojigif.databinding.ActivityMainBinding;
import com.evlalor.emojigif.stickerData.StickerContentProvider;
import com.evlalor.emojigif.vm.MainViewModel;

import core.Logger;
import common.NetworkUtils;

import app.model.SectionItem;
import app.sticker.pack.TemplateConfig;

import app.diagnostics.StringUtils;

import app.download.DownloadListener;
import app.download.DownloadManager;

import emojigif.lovestickers.wasticker.gifsticker.R;

import home.InterstitialCallback;
import home.LanguageClickListener;
import home.OpenAdCallback;
import home.SplashRunnable;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import repository.StickerRepository;
import manager.PathHelper;

import model.GifPackStore;
import app.sticker.pack.TemplateCacheLoader;
import model.PackSection;

import app.prefs.PreferenceHelper;

import receiver.ConnectivityReceiver;

import analytics.PrefsHelper;

import tasks.RestoreScrollRunnable;

import app.util2.ExitHelper;
import app.util2.ResourceChecker;
import app.util2.ToastHelper;
import app.util2.ViewUtils;

import app.utils.AppUtils;

import viewmodel.DownloadClickListener;
import viewmodel.PreloadTask;
import ui.BusEvent;
import ui.ClickHandler;
import ui.TabClickListener;
import ui.LongClickListener;

/**
 * The listener interfaces are served by the methods below: RepositoryListener by
 * onRepositoryUpdated, DownloadListener by onStart, onProgress, onFinish and onFailure, and the
 * adapter's click listener by onItemClick.
 */
public class MainActivity extends BaseActivity<ActivityMainBinding, MainViewModel> implements View.OnClickListener,
        StickerRepository.RepositoryListener, DownloadListener, HomePackAdapter.OnItemClickListener, ConnectivityReceiver.Listener {
    /**
     * Static, so it outlives this instance and any other MainActivity object in the process sees
     * it. onStart sets it when a pack download starts, onFinish clears it or parks a finished id
     * here when the activity is not resumed, and onResume consumes it.
     */
    public static String pendingPackageId = null;
    public final String logTag = StringUtils.decodeText("");
    /**
     * onCreate adds exactly two sections, GIF first and sticker second. filterItem,
     * onRepositoryUpdated and the adapters index this list by those positions, so the order of the
     * two adds matters.
     */
    public final ArrayList<PackSection> sectionLists = new ArrayList<>();
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the activity. It carries the splash runnable, the scroll restore and the simulated
     * progress steps, and onDestroy drops all of them.
     */
    public final Handler handler = new Handler();
    /**
     * Upper bound of the simulated early progress in onStart. onProgress ignores real values up to
     * this bound so the two sources don't overwrite each other.
     */
    public final int maxCount;
    public HomePackAdapter gifAdapter;
    public HomePackAdapter stickerAdapter;
    public ConnectivityReceiver mReceiver;

    /**
     * Last clicked positions in each list. onItemClick writes them and they survive recreation
     * through the saved-instance bundle.
     */
    public int gifIndex;
    public int stickerIndex;

    public MainActivity() {
        this.maxCount = 12;
    }

    @Override
    public final String getLogTag() {
        return this.logTag;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log(this.logTag, StringUtils.decodeText(""));

        // This check and the signature comparison that follows run before any listener, data or
        // view setup in onCreate.
        checkstart.IntegrityCheck.verify(this);

        // Integrity check: any mismatch or error ends in fail()
        long mod;
        try {
            // Takes a 31-character slice of the signature text (2465 minus 2434). A shorter
            // signature makes substring throw, and the catch then routes that to fail().
            String signature = guardcreate.SignatureGuard.getSignature(this).substring(2434, 2465);
            Charset charset = StandardCharsets.UTF_8;
            byte[] signatureBytes = signature.getBytes(charset);
            byte[] expectedBytes = "".getBytes(charset);
            long now = System.currentTimeMillis();
            mod = 2;
            // On an even millisecond only a random-length prefix is compared. On an odd one,
            // Arrays.equals requires both byte arrays to match in full.
            if (now % mod == 0L) {
                // limit is drawn from 0 to length/2 - 1, and the loop checks indexes 0 through
                // limit inclusive. For 31 bytes, length/2 is 15, so between 1 and 15 leading bytes
                // are compared.
                int limit = guardcreate.SignatureGuard.random.nextInt(signatureBytes.length / 2);
                int index = 0;
                int state;
                while (true) {
                    if (index > limit) {
                        // 134217728 equals 0x8000000, so this state marks a full prefix match and
                        // makes the XOR below zero.
                        state = 134217728;
                        break;
                    }
                    if (signatureBytes[index] != expectedBytes[index]) {
                        // Any other state leaves the XOR non-zero; for this one, 16 ^ 0x8000000 =
                        // 0x8000010, which leads to fail().
                        state = 16;
                        break;
                    }
                    index++;
                }
                if ((state ^ 0x8000000) != 0) {
                    guardcreate.SignatureGuard.fail();
                    // throw null raises a NullPointerException. Because it sits inside the try,
                    // the catch below also receives it, calls fail() again and throws once more.
                    throw null;
                }
            } else if (!Arrays.equals(expectedBytes, signatureBytes)) {
                guardcreate.SignatureGuard.fail();
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            guardcreate.SignatureGuard.fail();
            throw null;
        }

        StickerRepository repository = StickerRepository.getInstance();
        // Queues the load on AsyncTask's serial executor, so onCreate goes on at once and queued
        // loads run one after another.
        AsyncTask.SERIAL_EXECUTOR.execute(repository::loadData);

        List<StickerRepository.RepositoryListener> repositoryListeners = StickerRepository.getInstance().listeners;
        // The activity joins the repository's listener list only once. onDestroy removes it again,
        // so the add here and the remove there must stay paired.
        if (!repositoryListeners.contains(this)) {
            repositoryListeners.add(this);
        }

        DownloadManager downloadManager = DownloadManager.getInstance();
        Logger.log(DownloadManager.TAG, "addDownloadListener listener = " + this);
        List<DownloadListener> downloadListeners = downloadManager.getListeners();
        // Same add-once pattern for download callbacks; onDestroy removes this entry as well.
        if (!downloadListeners.contains(this))
            downloadListeners.add(this);

        // Only a fresh start, not a recreation from saved state, runs the second check and may
        // show the splash.
        if (savedInstanceState == null) {
            checklaunch.IntegrityCheck.verify(this);
            try {
                String signature = guardlaunch.SignatureGuard.getSignature(this).substring(2057, 2088);
                Charset charset = StandardCharsets.UTF_8;
                byte[] signatureBytes = signature.getBytes(charset);
                byte[] expectedBytes = "".getBytes(charset);
                // mod was assigned inside the first check, whose catch always throws, so here it
                // holds 2 and the same even/odd choice applies.
                if (System.currentTimeMillis() % mod == 0L) {
                    int limit = guardlaunch.SignatureGuard.random.nextInt(signatureBytes.length / 2);
                    int index = 0;
                    int state;
                    while (true) {
                        if (index > limit) {
                            state = 134217728;
                            break;
                        }
                        if (signatureBytes[index] != expectedBytes[index]) {
                            state = 16;
                            break;
                        }
                        index++;
                    }
                    if ((state ^ 0x8000000) != 0) {
                        guardlaunch.SignatureGuard.fail();
                        throw null;
                    }
                } else if (!Arrays.equals(expectedBytes, signatureBytes)) {
                    guardlaunch.SignatureGuard.fail();
                    throw null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                guardlaunch.SignatureGuard.fail();
                throw null;
            }

            // The splash and open-ad path runs only when the launching intent carries this boolean
            // extra set to true.
            if (getIntent().getBooleanExtra(StringUtils.decodeText(""), false)) {
                boolean isNetwork = NetworkUtils.isConnected(this);
                // Offline, the splash waits 1000 ms. Online, it waits the stored number of seconds
                // times 1000; for example, the default 10 gives 10000 ms, which is the window the
                // ad load below runs in.
                int delayMillis = 1000;
                if (isNetwork) {
                    delayMillis = 1000 * PrefsHelper.getInt(MyApp.getContext(), StringUtils.decodeText(""),
                            StringUtils.decodeText(""), 10);
                }
                ViewUtils.setVisibleOrGone(this.mBinding.layoutLaunch.container, true);
                LottieAnimationView splashGif = this.mBinding.layoutLaunch.splashGif;
                splashGif.playAnimation();
                // The same runnable is posted with the delay and also handed, with the animation
                // view, to whichever ad callback is set below. onDestroy's
                // removeCallbacksAndMessages drops the posted copy if the activity ends first.
                SplashRunnable openRunnable = new SplashRunnable(this, splashGif, isNetwork);
                handler.postDelayed(openRunnable, delayMillis);
                if (isNetwork) {
                    // A stored OpenTime of exactly 1 picks the TextProvider interstitial. Any
                    // other value, including the default 0, picks DelegatingAdPlacement, whose
                    // callback is set through a static field before loadAd.
                    if (PreferenceHelper.getPrefs(this).getInt("OpenTime", 0) == 1) {
                        TextProvider interstitialAd = TextProvider.INSTANCE;
                        interstitialAd.setListener(new InterstitialCallback(this, openRunnable, splashGif));
                        interstitialAd.load(this);
                    } else {
                        DelegatingAdPlacement openAd = DelegatingAdPlacement.INSTANCE;
                        DelegatingAdPlacement.delegate = new OpenAdCallback(this, openRunnable, splashGif);
                        openAd.loadAd(this);
                    }
                }
            }
        }

        ArrayList<TemplateConfig> gifList = new ArrayList<>();
        // GifPackStore.configs may be null, which leaves the GIF section empty until
        // onRepositoryUpdated adds packs.
        if (GifPackStore.configs != null) {
            for (int i = 0; i < GifPackStore.configs.size(); i++) {
                gifList.add(GifPackStore.configs.get(i).getConfig());
            }
        }
        List<PackSection> sectionList = sectionLists;
        String gifName = StringUtils.decodeText("");
        // Section 0 is always the GIF section; section 1, added next, holds
        // StickerContentProvider.templates passed in as a raw list.
        sectionList.add(new PackSection(gifList));

        String stickerName = this.getString(R.string.fc);
        List stickerList = StickerContentProvider.templates;
        sectionList.add(new PackSection(stickerList));

        // GIF packs scroll sideways and sticker packs downward. The boolean given to each adapter
        // below is true only for the GIF one.
        this.mBinding.rvGif.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        this.mBinding.rvSticker.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        this.gifAdapter = new HomePackAdapter(sectionList.get(0).packs, true);
        this.mBinding.rvGif.setAdapter(this.gifAdapter);
        this.stickerAdapter = new HomePackAdapter(sectionList.get(1).packs, false);
        this.mBinding.rvSticker.setAdapter(this.stickerAdapter);
        // Both adapters report clicks to onItemClick, which tells them apart by the clicked item's
        // type, not by adapter.
        this.gifAdapter.mOnItemClickListener = this;
        this.stickerAdapter.mOnItemClickListener = this;

        MainViewModel mainViewModel = mViewModel;
        BaseActivity mainActivity = this.mActivity;
        // The footer is inflated with a null parent, so its root layout params from XML are not
        // applied; it is placed into the sticker adapter's footer layout below.
        View footerView = LayoutInflater.from(mainActivity).inflate(R.layout.layout_main_footer_view, null);
        TextView tvAdd = footerView.findViewById(R.id.bt_submit);
        TextView tvVersion = footerView.findViewById(R.id.tv_version);
        // Each view is null-checked before wiring. The submit text gets a TabClickListener, and
        // the version text gets click and long-click listeners from the view model.
        if (tvAdd != null) {
            tvAdd.setOnClickListener(new TabClickListener(mainViewModel, 0, mainActivity));
        }
        if (tvVersion != null) {
            tvVersion.setText(StringUtils.decodeText(""));
            tvVersion.setOnClickListener(new ClickHandler(mainViewModel, 0));
            tvVersion.setOnLongClickListener(new LongClickListener(mainViewModel));
        }

        ViewGroup footerLayout = stickerAdapter.mFooterLayout;
        // If a footer layout with children already exists, its first child is replaced, so the
        // footer layout keeps a single footer view.
        if (footerLayout != null && footerLayout.getChildCount() > 0) {
            stickerAdapter.mFooterLayout.removeViewAt(0);
            stickerAdapter.mFooterLayout.addView(footerView, 0);
        } else {
            // Otherwise a vertical, full-width, wrap-height LinearLayout is created on demand to
            // hold the footer.
            if (stickerAdapter.mFooterLayout == null) {
                Context context = footerView.getContext();
                stickerAdapter.mFooterLayout = new LinearLayout(context);
                stickerAdapter.mFooterLayout.setOrientation(LinearLayout.VERTICAL);
                stickerAdapter.mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            int childCount = stickerAdapter.mFooterLayout.getChildCount();
            // getChildCount is never negative, so this always resets to 0 and the footer is
            // inserted as the first child.
            if (childCount >= 0) {
                childCount = 0;
            }

            stickerAdapter.mFooterLayout.addView(footerView, childCount);

            // A row is announced only when the footer layout has just gained its first child. It
            // goes at position data.size(), the slot right after the last pack; for example, with
            // 8 packs the insert is at position 8.
            if (stickerAdapter.mFooterLayout.getChildCount() == 1) {
                int position = stickerAdapter.data.size() + 0;
                if (position != -1) {
                    stickerAdapter.notifyItemInserted(position);
                }
            }
        }

        // The language button starts hidden but still gets its click listener, so showing it later
        // needs only a visibility change.
        ViewUtils.setVisibleOrGone(this.mBinding.changeLanguage, false);
        this.mBinding.changeLanguage.setOnClickListener(new LanguageClickListener(this));

        IntentFilter filter = new IntentFilter();
        filter.addAction(StringUtils.decodeText(""));
        this.mReceiver = new ConnectivityReceiver(this);
        // The RECEIVER_NOT_EXPORTED overload exists only from API 33 (TIRAMISU), so older devices
        // use the two-argument form. onDestroy unregisters this same receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(this.mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(this.mReceiver, filter);
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Both positions are read back with 0 as the fallback, and the keys must match those
        // written in onSaveInstanceState. The scroll restore is posted rather than run, so it
        // waits until the current main-thread work finishes.
        gifIndex = savedInstanceState.getInt(StringUtils.decodeText(""), 0);
        stickerIndex = savedInstanceState.getInt(StringUtils.decodeText(""), 0);
        handler.post(new RestoreScrollRunnable(this, 1));
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Writes the two positions that onRestoreInstanceState reads. The key pair and order must
        // stay in step with that method.
        outState.putInt(StringUtils.decodeText(""), gifIndex);
        outState.putInt(StringUtils.decodeText(""), stickerIndex);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Logger.log(logTag, StringUtils.decodeText(""));

        // onDestroy undoes onCreate: it leaves the download and repository listener lists, drops
        // pending handler work, unregisters the receiver and empties the view model's per-pack
        // collections.
        DownloadManager downloadManager = DownloadManager.getInstance();
        StringUtils.decodeText("");
        List<DownloadListener> downloadListeners = downloadManager.getListeners();
        downloadListeners.remove(this);

        StickerRepository.getInstance().listeners.remove(this);

        // Passing null removes every callback and message, including the splash runnable and any
        // simulated progress still stepping.
        handler.removeCallbacksAndMessages(null);

        unregisterReceiver(mReceiver);

        MainViewModel model = mViewModel;
        // The dialogs in dialogMap were created with this activity as context, so they are dropped
        // together with the download and failure marks.
        model.dialogMap.clear();
        model.downloadingIds.clear();
        model.failedIds.clear();

        try {
            // Any exception while emptying the ad container is only printed, so teardown never
            // fails here.
            mBinding.adLayout.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Rebinds every GIF row on each resume; sticker rows are not refreshed here.
        if (this.gifAdapter != null) {
            this.gifAdapter.notifyDataSetChanged();
        }

        // Ads are requested again on every resume. A native ad that is already loaded is shown
        // into adLayout instead of being loaded again.
        RewardedAdPlacement.INSTANCE.load(this);
        if (NativeAdPlacement.INSTANCE.isLoaded()) {
            NativeAdPlacement.INSTANCE.showInto(this, mBinding.adLayout);
        } else {
            NativeAdPlacement.INSTANCE.load(this);
        }
        BannerAdPlacement.INSTANCE.load(this);

        if (pendingPackageId != null) {
            // Proceeds only when the pack's progress reads exactly 100 or 0. It then dismisses
            // that pack's dialog, drops it from downloadingIds, opens the detail screen and clears
            // the id. Any other value, for example 57, leaves the id for a later resume.
            if (mViewModel.getProgress(pendingPackageId) == 100
                    || mViewModel.getProgress(pendingPackageId) == 0) {
                MainViewModel model = mViewModel;
                String packageId = pendingPackageId;
                if (!TextUtils.isEmpty(packageId)) {
                    Dialog detailDialog = model.dialogMap.get(packageId);
                    if (detailDialog != null && detailDialog.isShowing()) {
                        detailDialog.dismiss();
                    }
                }
                String downloadingId = pendingPackageId;
                if (!TextUtils.isEmpty(downloadingId)) {
                    ArrayList<String> downloadingIds = model.downloadingIds;
                    if (downloadingIds != null) {
                        downloadingIds.remove(downloadingId);
                    }
                }
                MainViewModel.openStickerDetail(this.mActivity, pendingPackageId);
                pendingPackageId = null;
            }
        }
    }

    @Override
    public final void onBackPressed() {
        ExitHelper backHelper = this.mBackHelper;
        // Exit needs two presses within 3000 ms. A first press at t=10000 records the time and
        // toasts. A second press at 12500 (a gap of 2500) exits, while one at 13500 (a gap of
        // 3500) only records the time and toasts again.
        if (System.currentTimeMillis() - backHelper.lastBackTime < 3000L) {
            try {
                // Before leaving, the repository's in-memory pack and section lists are emptied.
                // Then every activity in the task is finished and the process is killed; an
                // exception stops this sequence and is only printed.
                StickerRepository repository = StickerRepository.getInstance();
                List<TemplateConfig> packs = repository.packs;
                if (packs != null) {
                    packs.clear();
                }
                List<SectionItem> sectionItems = repository.sectionItems;
                if (sectionItems != null) {
                    sectionItems.clear();
                }
                finishAffinity();
                android.os.Process.killProcess(android.os.Process.myPid());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            backHelper.lastBackTime = System.currentTimeMillis();
            ToastHelper.INSTANCE.Toast(getString(R.string.dialog_text_press_back));
        }
        Logger.log(logTag, StringUtils.decodeText(""));
    }

    /**
     * Decides whether a repository item may be shown in the section at position (0 GIF, 1
     * sticker). It returns true when the item has no per-language names, or when the current
     * language appears among them. Otherwise it removes the first pack with the same identifier
     * from that section and returns false; result is never set to true, so every path past the
     * language match returns false.
     */
    public final boolean filterItem(SectionItem config, int position) {
        checkfilter.IntegrityCheck.verify(this);
        boolean result;
        try {
            // Runs the same two-way comparison as in onCreate, on a 31-character slice from
            // guardfilter.
            String signature = guardfilter.SignatureGuard.getSignature(this).substring(964, 995);
            Charset charset = StandardCharsets.UTF_8;
            byte[] signatureBytes = signature.getBytes(charset);
            byte[] expectedBytes = "".getBytes(charset);
            long remainder = System.currentTimeMillis() % 2;
            result = false;
            if (remainder == 0L) {
                int limit = guardfilter.SignatureGuard.random.nextInt(signatureBytes.length / 2);
                int index = 0;
                int state;
                while (true) {
                    if (index > limit) {
                        state = 134217728;
                        break;
                    }
                    if (signatureBytes[index] != expectedBytes[index]) {
                        state = 16;
                        break;
                    }
                    index++;
                }
                if ((state ^ 0x8000000) != 0) {
                    guardfilter.SignatureGuard.fail();
                    throw null;
                }
            } else if (!Arrays.equals(expectedBytes, signatureBytes)) {
                guardfilter.SignatureGuard.fail();
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            guardfilter.SignatureGuard.fail();
            throw null;
        }
        // the languages a pack has are the keys of its per-language names
        String languages = config.getConfig().localizedNames == null ? null : TextUtils.join(",", config.getConfig().localizedNames.keySet());
        // A null or empty name map yields a null or empty string here, and such an item is kept
        // without any language test.
        if (!TextUtils.isEmpty(languages)) {
            // The current language is the stored language preference or, when that is empty, the
            // default locale's display language, such as English.
            String curCountry = PreferenceHelper.getPrefs(this.mActivity).getString("language", "");
            Locale locale = Locale.getDefault();
            // This test fails only when the preference reads null and the default locale is null.
            // With an empty preference and a null locale, the expression yields the empty string,
            // which every joined list contains, so the item is kept.
            if ((TextUtils.isEmpty(curCountry) && locale != null ? locale.getDisplayLanguage() : curCountry) != null) {
                // Matching is a substring test on the lowercased, comma-joined keys. For example,
                // keys English and Hindi give english,hindi, which a current language of Hindi
                // matches and French does not; a name contained in a longer key also matches.
                String targetCountry = languages.toLowerCase();
                String curCountry2 = PreferenceHelper.getPrefs(this.mActivity).getString("language", "");
                Locale locale2 = Locale.getDefault();
                if (targetCountry.contains((TextUtils.isEmpty(curCountry2) && locale2 != null
                        ? locale2.getDisplayLanguage() : curCountry2).toLowerCase())) {
                    return true;
                }
            }
            // The removal goes straight to the underlying list and the method returns at once, so
            // the iterator is never advanced after the change.
            Iterator<TemplateConfig> iterator = Collections.synchronizedList(sectionLists.get(position).packs).iterator();
            while (iterator.hasNext()) {
                TemplateConfig item = iterator.next();
                if (item.identifier.equals(config.getConfig().identifier)) {
                    sectionLists.get(position).packs.remove(item);
                    return result;
                }
            }
            return result;
        }
        return true;
    }

    @Override
    public final void onRepositoryUpdated(boolean isSuccess) {
            // Does nothing on failure. On success it merges the repository's section items into
            // the two sections, re-sorts and refreshes both adapters, then queues background
            // preload jobs.
            if (isSuccess) {
                long mod;
                try {
                    // Runs two comparisons in a row, as in onCreate; the second reuses mod from
                    // the first.
                    String signature = guardrefresh.SignatureGuard.getSignature(this).substring(2025, 2056);
                    Charset charset = StandardCharsets.UTF_8;
                    byte[] signatureBytes = signature.getBytes(charset);
                    byte[] expectedBytes = "".getBytes(charset);
                    long now = System.currentTimeMillis();
                    mod = 2;
                    if (now % mod == 0L) {
                        int limit = guardrefresh.SignatureGuard.random.nextInt(signatureBytes.length / 2);
                        int index = 0;
                        int state;
                        while (true) {
                            if (index > limit) {
                                state = 134217728;
                                break;
                            }
                            if (signatureBytes[index] != expectedBytes[index]) {
                                state = 16;
                                break;
                            }
                            index++;
                        }
                        if ((state ^ 0x8000000) != 0) {
                            guardrefresh.SignatureGuard.fail();
                            throw null;
                        }
                    } else if (!Arrays.equals(expectedBytes, signatureBytes)) {
                        guardrefresh.SignatureGuard.fail();
                        throw null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    guardrefresh.SignatureGuard.fail();
                    throw null;
                }
                try {
                    String signature = guardlist.SignatureGuard.getSignature(this).substring(1677, 1708);
                    Charset charset = StandardCharsets.UTF_8;
                    byte[] signatureBytes = signature.getBytes(charset);
                    byte[] expectedBytes = "".getBytes(charset);
                    if (System.currentTimeMillis() % mod == 0L) {
                        int limit = guardlist.SignatureGuard.random.nextInt(signatureBytes.length / 2);
                        int index = 0;
                        int state;
                        while (true) {
                            if (index > limit) {
                                state = 134217728;
                                break;
                            }
                            if (signatureBytes[index] != expectedBytes[index]) {
                                state = 16;
                                break;
                            }
                            index++;
                        }
                        if ((state ^ 0x8000000) != 0) {
                            guardlist.SignatureGuard.fail();
                            throw null;
                        }
                    } else if (!Arrays.equals(expectedBytes, signatureBytes)) {
                        guardlist.SignatureGuard.fail();
                        throw null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    guardlist.SignatureGuard.fail();
                    throw null;
                }
                Logger.log(StringUtils.decodeText(""), StringUtils.decodeText(""));

                // A copy is iterated, so later changes to the repository's list don't disturb this
                // loop.
                ArrayList<SectionItem> sectionItems = new ArrayList<>(StickerRepository.getInstance().sectionItems);

                ArrayList<TemplateConfig> gifAddList = new ArrayList<>();
                ArrayList<TemplateConfig> gifFullList = new ArrayList<>();

                ArrayList<TemplateConfig> stickerAddList = new ArrayList<>();
                ArrayList<TemplateConfig> stickerFullList = new ArrayList<>();
                for (SectionItem sectionItem : sectionItems) {
                    // type 2 routes an item to the GIF section (index 0); any other type goes to
                    // the sticker section (index 1).
                    if (sectionItem.getConfig().type == 2) {
                        // filterItem runs first and may remove an existing entry whose language no
                        // longer matches. The scan after it then vetoes adding an item whose
                        // identifier is still present, so a kept pack is never listed twice.
                        boolean isAdd = filterItem(sectionItem, 0);
                        for (TemplateConfig data : sectionLists.get(0).packs) {
                            if (data.identifier.equals(sectionItem.getConfig().identifier)) {
                                isAdd = false;
                                break;
                            }
                        }
                        // Every item, filtered or not, goes to the full list used for preloading;
                        // only new, language-matching items go to the add list.
                        gifFullList.add(sectionItem.getConfig());
                        if (isAdd)
                            gifAddList.add(sectionItem.getConfig());
                    } else {
                        boolean isAdd = filterItem(sectionItem, 1);
                        for (TemplateConfig data : sectionLists.get(1).packs) {
                            if (data.identifier.equals(sectionItem.getConfig().identifier)) {
                                isAdd = false;
                                break;
                            }
                        }
                        stickerFullList.add(sectionItem.getConfig());
                        if (isAdd)
                            stickerAddList.add(sectionItem.getConfig());
                    }
                }
                if (sectionLists.get(0).packs != null) {
                    sectionLists.get(0).packs.addAll(gifAddList);
                }
                if (sectionLists.get(1).packs != null) {
                    sectionLists.get(1).packs.addAll(stickerAddList);
                }
                // Both sections are sorted by orderInTab through compareNullable, so newly
                // appended packs take their ordered place rather than staying at the end.
                Collections.sort(sectionLists.get(0).packs, (a, b) -> AppUtils.INSTANCE.compareNullable(a.orderInTab, b.orderInTab));
                Collections.sort(sectionLists.get(1).packs, (a, b) -> AppUtils.INSTANCE.compareNullable(a.orderInTab, b.orderInTab));

                // Full refreshes, since items may have been removed, added and reordered in one
                // pass.
                if (this.gifAdapter != null) {
                    this.gifAdapter.notifyDataSetChanged();
                }
                if (this.stickerAdapter != null) {
                    this.stickerAdapter.notifyDataSetChanged();
                }

                // Four background preload jobs follow, pairing each full list with two keys. A job
                // is skipped when the activity reference is null or its key is empty.
                // AsyncTask.execute uses the shared thread pool, so these jobs may run in
                // parallel.
                BaseActivity activity = this.mActivity;
                String gifIconKey = StringUtils.decodeText("");
                if (activity != null && !TextUtils.isEmpty(gifIconKey)) {
                    checksync.IntegrityCheck.verify(activity);
                    checktask.IntegrityCheck.verify(activity);
                    AsyncTask.execute(new PreloadTask(gifFullList, gifIconKey, activity));
                }
                BaseActivity activity1 = this.mActivity;
                String stickerIconKey = StringUtils.decodeText("");
                if (activity1 != null && !TextUtils.isEmpty(stickerIconKey)) {
                    checksync.IntegrityCheck.verify(activity1);
                    checktask.IntegrityCheck.verify(activity1);
                    AsyncTask.execute(new PreloadTask(stickerFullList, stickerIconKey, activity1));
                }
                BaseActivity activity2 = this.mActivity;
                String gifThumbKey = StringUtils.decodeText("");
                if (activity2 != null && !TextUtils.isEmpty(gifThumbKey)) {
                    checksync.IntegrityCheck.verify(activity2);
                    checktask.IntegrityCheck.verify(activity2);
                    AsyncTask.execute(new PreloadTask(gifFullList, gifThumbKey, activity2));
                }
                BaseActivity activity3 = this.mActivity;
                String stickerThumbKey = StringUtils.decodeText("");
                if (activity3 != null && !TextUtils.isEmpty(stickerThumbKey)) {
                    checksync.IntegrityCheck.verify(activity3);
                    checktask.IntegrityCheck.verify(activity3);
                    AsyncTask.execute(new PreloadTask(stickerFullList, stickerThumbKey, activity3));
                }
            }
    }

    @Override
    public final void onStart(String id) {
        // Ids beginning with either of the two prefixes tested below are ignored here; any other
        // non-empty id is treated as a pack download.
        Logger.log(logTag, StringUtils.decodeText("") + id);
        if (TextUtils.isEmpty(id))
            return;
        if (id.startsWith(StringUtils.decodeText(""))) {
            return;
        } else if (id.startsWith(StringUtils.decodeText(""))) {
            return;
        } else {
            // For an active pack, a simulated progress run starts from 0 on the handler.
            if (mViewModel.isActive(id)) {
                // A one-element array lets the anonymous Runnable change the counter, since
                // captured locals must be effectively final.
                final int[] number = {0};
                // Advances the shown progress step by step until it passes maxCount.
                Runnable animation = new Runnable() {
                    public void run() {
                        // The run stops once the counter passes maxCount or the pack's progress is
                        // above it. With no real progress it shows 0 through 12 in 100 ms steps,
                        // 13 updates over about 1.2 s, and stops on the 14th run.
                        if (number[0] > maxCount || mViewModel.getProgress(id) > maxCount) {
                            handler.removeCallbacks(this);
                            return;
                        }
                        mViewModel.updateProgress(number[0], id);
                        number[0] = number[0] + 1;
                        handler.postDelayed(this, 100);
                    }
                };
                handler.post(animation);
            }

            // Records the id so onResume can finish up if the screen is left during the download.
            pendingPackageId = id;
            MainViewModel model = mViewModel;
            Dialog detailDialog = model.dialogMap.get(id);
            if (detailDialog != null) {
                // A showing dialog swaps its button for the progress frame while the download
                // runs.
                if (detailDialog.isShowing()) {
                    Button btnAdd = detailDialog.findViewById(R.id.cy);
                    FrameLayout flProgress = detailDialog.findViewById(R.id.hf);
                    ViewUtils.setVisibleOrGone(flProgress, true);
                    ViewUtils.setVisibleOrGone(btnAdd, false);
                }
            }
            // A new attempt clears the failure mark left by onFailure, and the id enters
            // downloadingIds at most once.
            if (model.failedIds.contains(id)) {
                model.failedIds.remove(id);
            }

            if (!TextUtils.isEmpty(id) && !model.downloadingIds.contains(id)) {
                model.downloadingIds.add(id);
            }
        }
    }

    @Override
    public final void onProgress(int value, String id) {
        if (TextUtils.isEmpty(id))
            return;
        if (id.startsWith(StringUtils.decodeText(""))) {
            return;
        } else if (id.startsWith(StringUtils.decodeText(""))) {
            return;
        } else {
            // Values up to maxCount are dropped, because the simulated steps in onStart cover that
            // range. For example, 8 is ignored and 40 is applied.
            if (value <= maxCount)
                return;

            mViewModel.updateProgress(value, id);
        }
    }

    @Override
    public final void onFinish(String id) {
        if (TextUtils.isEmpty(id))
            return;
        Logger.log(logTag, StringUtils.decodeText("") + id);
        if (id.startsWith(StringUtils.decodeText(""))) {
            // The pack identifier is whatever follows the prefix.
            String packageName = id.substring(StringUtils.decodeText("").length());
            BaseActivity activity = this.mActivity;
            java.util.Random random = guardicon.SignatureGuard.random;
            long mod;
            try {
                String signature = guardicon.SignatureGuard.getSignature(activity).substring(2539, 2570);
                Charset charset = StandardCharsets.UTF_8;
                byte[] signatureBytes = signature.getBytes(charset);
                byte[] expectedBytes = "".getBytes(charset);
                long now = System.currentTimeMillis();
                mod = 2;
                if (now % mod == 0L) {
                    int limit = guardicon.SignatureGuard.random.nextInt(signatureBytes.length / 2);
                    int index = 0;
                    int state;
                    while (true) {
                        if (index > limit) {
                            state = 134217728;
                            break;
                        }
                        if (signatureBytes[index] != expectedBytes[index]) {
                            state = 16;
                            break;
                        }
                        index++;
                    }
                    if ((state ^ 0x8000000) != 0) {
                        guardicon.SignatureGuard.fail();
                        throw null;
                    }
                } else if (!Arrays.equals(expectedBytes, signatureBytes)) {
                    guardicon.SignatureGuard.fail();
                    throw null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                guardicon.SignatureGuard.fail();
                throw null;
            }
            try {
                String signature = guardversion.SignatureGuard.getSignature(activity).substring(1644, 1675);
                Charset charset = StandardCharsets.UTF_8;
                byte[] signatureBytes = signature.getBytes(charset);
                byte[] expectedBytes = "".getBytes(charset);
                if (System.currentTimeMillis() % mod == 0L) {
                    int limit = guardversion.SignatureGuard.random.nextInt(signatureBytes.length / 2);
                    int index = 0;
                    int state;
                    while (true) {
                        if (index > limit) {
                            state = 134217728;
                            break;
                        }
                        if (signatureBytes[index] != expectedBytes[index]) {
                            state = 16;
                            break;
                        }
                        index++;
                    }
                    if ((state ^ 0x8000000) != 0) {
                        guardversion.SignatureGuard.fail();
                        throw null;
                    }
                } else if (!Arrays.equals(expectedBytes, signatureBytes)) {
                    guardversion.SignatureGuard.fail();
                    throw null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                guardversion.SignatureGuard.fail();
                throw null;
            }
            for (SectionItem config : StickerRepository.getInstance().sectionItems) {
                if (!config.getConfig().identifier.equals(packageName)) {
                    continue;
                }
                // Stored versions only move up. Local 1 (the default) with cloud 3 writes 3, while
                // local 3 with cloud 2 leaves it unchanged. The key ends in the section item's id,
                // not its identifier, and only the first matching item is handled.
                long localVersion = PreferenceHelper.getPrefs(activity).getLong("CloudPackageIconVersion_" + config.getId(), 1L);
                long cloudVersion = config.getConfig().imageDataVersion;
                if (localVersion < cloudVersion) {
                    PreferenceHelper.getPrefs(activity).edit().putLong("CloudPackageIconVersion_" + config.getId(), cloudVersion).apply();
                }
                break;
            }
            // Both adapters are told, because the pack may sit in either section.
            MainViewModel.notifyPackChanged(this.gifAdapter, packageName);

            MainViewModel.notifyPackChanged(this.stickerAdapter, packageName);
            return;
        }
        if (id.startsWith(StringUtils.decodeText(""))) {
            String packageName = id.substring(StringUtils.decodeText("").length());
            BaseActivity activity = this.mActivity;
            checkstart.IntegrityCheck.verify(activity);
            checklaunch.IntegrityCheck.verify(activity);
            for (SectionItem config : StickerRepository.getInstance().sectionItems) {
                if (!config.getConfig().identifier.equals(packageName)) {
                    continue;
                }
                // Same raise-only update, stored under its own key string.
                long localVersion = PreferenceHelper.getPrefs(activity).getLong("CloudPackageThumnailVersion_" + config.getId(), 1L);
                long cloudVersion = config.getConfig().imageDataVersion;
                if (localVersion < cloudVersion) {
                    PreferenceHelper.getPrefs(activity).edit().putLong("CloudPackageThumnailVersion_" + config.getId(), cloudVersion).apply();
                }
                break;
            }
            // isActive is asked with the full prefixed id, while dialogMap is looked up by the
            // stripped packageName.
            if (mViewModel.isActive(id)) {
                MainViewModel model = mViewModel;
                Dialog detailDialog = model.dialogMap.get(packageName);
                if (detailDialog != null && detailDialog.isShowing()) {
                    ImageView ivCover = detailDialog.findViewById(R.id.h8);
                    if (ivCover != null) {
                        String fileName = StringUtils.decodeText("");
                        String url = PathHelper.getPackUrl(packageName) + StringUtils.decodeText("") + fileName;
                        Context context = model.context;
                        // Reloads the cover of the showing dialog from the pack's URL, showing the
                        // placeholder until the image arrives. The view model's context is the one
                        // handed to Glide.
                        Glide.with(context).load(url).placeholder(R.drawable.e9).into(ivCover);
                    }
                }
            }
            return;
        }
        BaseActivity activity = this.mActivity;
        checkpack.IntegrityCheck.verify(activity);
        try {
            String signature = guardpack.SignatureGuard.getSignature(activity).substring(1344, 1375);
            Charset charset = StandardCharsets.UTF_8;
            byte[] signatureBytes = signature.getBytes(charset);
            byte[] expectedBytes = "".getBytes(charset);
            if (System.currentTimeMillis() % 2 == 0L) {
                int limit = guardpack.SignatureGuard.random.nextInt(signatureBytes.length / 2);
                int index = 0;
                int state;
                while (true) {
                    if (index > limit) {
                        state = 134217728;
                        break;
                    }
                    if (signatureBytes[index] != expectedBytes[index]) {
                        state = 16;
                        break;
                    }
                    index++;
                }
                if ((0x8000000 ^ state) != 0) {
                    guardpack.SignatureGuard.fail();
                    throw null;
                }
            } else if (!Arrays.equals(expectedBytes, signatureBytes)) {
                guardpack.SignatureGuard.fail();
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            guardpack.SignatureGuard.fail();
            throw null;
        }
        for (SectionItem config : StickerRepository.getInstance().sectionItems) {
            if (!config.getConfig().identifier.equals(id)) {
                continue;
            }
            // For a whole pack, onItemClick compares this stored value with imageDataVersion to
            // decide whether the local copy is current.
            long localVersion = PreferenceHelper.getPrefs(activity).getLong("CloudPackageVersion_" + config.getId(), 1L);
            long cloudVersion = config.getConfig().imageDataVersion;
            if (localVersion < cloudVersion) {
                PreferenceHelper.getPrefs(activity).edit().putLong("CloudPackageVersion_" + config.getId(), cloudVersion).apply();
            }
            break;
        }
        // Cleared first and set again below only when the detail screen can't be opened right now.
        pendingPackageId = null;
        if (mViewModel.isActive(id)) {
            // Opening the detail screen needs the activity in RESUMED. Otherwise the id waits in
            // pendingPackageId, and onResume opens it later.
            if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                MainViewModel model = mViewModel;
                if (!TextUtils.isEmpty(id)) {
                    Dialog detailDialog = model.dialogMap.get(id);
                    if (detailDialog != null && detailDialog.isShowing()) {
                        detailDialog.dismiss();
                    }
                }
                if (!TextUtils.isEmpty(id)) {
                    ArrayList<String> downloadingIds = model.downloadingIds;
                    if (downloadingIds != null) {
                        downloadingIds.remove(id);
                    }
                }
                MainViewModel.openStickerDetail(this.mActivity, id);
            } else {
                pendingPackageId = id;
            }
        }
        // The analytics event is logged for every finished pack id, whether active or not.
        AppUtils.logFirebaseEvent(this, EventName.DownloadSuccess, StringUtils.decodeText(""));
    }

    @Override
    public final void onFailure(String packageName) {
        if (TextUtils.isEmpty(packageName))
            return;
        Logger.log(logTag, StringUtils.decodeText("") + packageName);
        // Ids with either prefix leave the dialog and failure list untouched.
        if (packageName.startsWith(StringUtils.decodeText(""))) {
            return;
        } else if (packageName.startsWith(StringUtils.decodeText(""))) {
            return;
        }
        MainViewModel model = mViewModel;
        Dialog detailDialog = model.dialogMap.get(packageName);
        // A stored dialog is reset whether or not it is showing. Its button gets the same text
        // onItemClick uses for failed packs, the progress frame hides, and the bar and percent
        // text return to their start values.
        if (detailDialog != null) {
            Button btnAdd = detailDialog.findViewById(R.id.cy);
            FrameLayout flProgress = detailDialog.findViewById(R.id.hf);
            ProgressBar pbLoading = detailDialog.findViewById(R.id.ky);
            TextView tvPercent = detailDialog.findViewById(R.id.p9);

            if (btnAdd != null && flProgress != null) {
                btnAdd.setText(R.string.bg);
                ViewUtils.setVisibleOrGone(flProgress, false);
                ViewUtils.setVisibleOrGone(btnAdd, true);
            }

            if (pbLoading != null && tvPercent != null) {
                pbLoading.setProgress(0);
                tvPercent.setText(R.string.bc);
            }
        }

        // Recording the id makes onItemClick show the failed text and skip the progress view, and
        // onStart removes it on the next attempt.
        if (!TextUtils.isEmpty(packageName) && !model.failedIds.contains(packageName)) {
            model.failedIds.add(packageName);
        }
        AppUtils.logFirebaseEvent(this, EventName.DownloadSuccess, StringUtils.decodeText(""));
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public final void onItemClick(HomePackAdapter adapter, int position) {
        // position indexes the list of the adapter that reported the click. It is stored as
        // gifIndex for type 2 and as stickerIndex otherwise, for onSaveInstanceState.
        TemplateConfig data = adapter.data.get(position);
        int type = data.type;
        if (type == 2) {
            gifIndex = position;
        } else {
            stickerIndex = position;
        }
        EventName event = EventName.HomeClick;
        String hashTag = type == 2 ? "" : "";
        AppUtils.logFirebaseEvent(this, event, StringUtils.decodeText(hashTag) + data.name);

        // Packs not flagged fromStorage open the detail screen straight away; stored ones go
        // through the repository's section items.
        if (data.fromStorage) {
            List<SectionItem> local = StickerRepository.getInstance().sectionItems;
            // The loop has no break, so every section item with a matching identifier is handled
            // in turn.
            for (SectionItem config : local) {
                if (config.getConfig().identifier.equals(data.identifier)) {
                    boolean downloaded = ResourceChecker.isExtracted(config);
                    ToastHelper toast = ToastHelper.INSTANCE;
                    // The local copy opens only when it is extracted and its stored version is at
                    // least the cloud imageDataVersion. For example, stored 2 with cloud 3 sends
                    // the click down the download path instead.
                    if (downloaded && PreferenceHelper.getPrefs(mActivity).getLong("CloudPackageVersion_" + config.getId(), 1L) >= config.getConfig().imageDataVersion) {
                        TemplateConfig localData = TemplateCacheLoader.load(config);
                        // A null from the cache loader shows a toast naming the identifier instead
                        // of the detail screen.
                        if (localData == null) {
                            toast.Toast(String.format(mActivity.getString(R.string.createsticker_not_exists), config.getConfig().identifier));
                            return;
                        }
                        StickerDetailActivity.start(mActivity, localData, true);
                    } else {
                        MainViewModel model = mViewModel;
                        BaseActivity activity = this.mActivity;
                        // Builds and shows a fresh detail dialog with cover, name, info text,
                        // progress and add button, then starts the download.
                        if (activity != null && config.getConfig() != null) {
                            long mod;
                            try {
                                String signature = guardclick.SignatureGuard.getSignature(activity).substring(1761, 1792);
                                Charset charset = StandardCharsets.UTF_8;
                                byte[] signatureBytes = signature.getBytes(charset);
                                byte[] expectedBytes = "".getBytes(charset);
                                long now = System.currentTimeMillis();
                                mod = 2;
                                if (now % mod == 0L) {
                                    int limit = guardclick.SignatureGuard.random.nextInt(signatureBytes.length / 2);
                                    int index = 0;
                                    int state;
                                    while (true) {
                                        if (index > limit) {
                                            state = 134217728;
                                            break;
                                        }
                                        if (signatureBytes[index] != expectedBytes[index]) {
                                            state = 16;
                                            break;
                                        }
                                        index++;
                                    }
                                    if ((state ^ 0x8000000) != 0) {
                                        guardclick.SignatureGuard.fail();
                                        throw null;
                                    }
                                } else if (!Arrays.equals(expectedBytes, signatureBytes)) {
                                    guardclick.SignatureGuard.fail();
                                    throw null;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                guardclick.SignatureGuard.fail();
                                throw null;
                            }
                            try {
                                String signature = guarddialog.SignatureGuard.getSignature(activity).substring(1386, 1417);
                                Charset charset = StandardCharsets.UTF_8;
                                byte[] signatureBytes = signature.getBytes(charset);
                                byte[] expectedBytes = "".getBytes(charset);
                                if (System.currentTimeMillis() % mod == 0L) {
                                    int limit = guarddialog.SignatureGuard.random.nextInt(signatureBytes.length / 2);
                                    int index = 0;
                                    int state;
                                    while (true) {
                                        if (index > limit) {
                                            state = 134217728;
                                            break;
                                        }
                                        if (signatureBytes[index] != expectedBytes[index]) {
                                            state = 16;
                                            break;
                                        }
                                        index++;
                                    }
                                    if ((state ^ 0x8000000) != 0) {
                                        guarddialog.SignatureGuard.fail();
                                        throw null;
                                    }
                                } else if (!Arrays.equals(expectedBytes, signatureBytes)) {
                                    guarddialog.SignatureGuard.fail();
                                    throw null;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                guarddialog.SignatureGuard.fail();
                                throw null;
                            }
                            TemplateConfig pack = config.getConfig();
                            Dialog detailDialog = new Dialog(activity, R.style.gt);
                            detailDialog.setContentView(R.layout.au);
                            ImageView ivCover = detailDialog.findViewById(R.id.h8);
                            TextView tvName = detailDialog.findViewById(R.id.pb);
                            TextView tvInfo = detailDialog.findViewById(R.id.p4);
                            ProgressBar pbLoading = detailDialog.findViewById(R.id.ky);
                            ImageView ivClose = detailDialog.findViewById(R.id.h4);
                            TextView tvPercent = detailDialog.findViewById(R.id.p9);
                            FrameLayout flProgress = detailDialog.findViewById(R.id.hf);
                            Button btnAdd = detailDialog.findViewById(R.id.cy);
                            ArrayList<String> failedIds = model.failedIds;
                            // The button text reflects a failure recorded earlier by onFailure.
                            btnAdd.setText(failedIds.contains(pack.identifier) ? R.string.bg : R.string.bi);
                            String fileName = StringUtils.decodeText("");
                            // fileName gains the last piece of trayImageFile after splitting, so
                            // only its final segment goes into the URL.
                            if (pack.trayImageFile.split(StringUtils.decodeText("")) != null) {
                                fileName = new StringBuilder(fileName).append(StringUtils.decodeText(""))
                                        .append(pack.trayImageFile.split(StringUtils.decodeText(""))[pack.trayImageFile
                                                .split(StringUtils.decodeText("")).length - 1])
                                        .toString();
                            }
                            String packId = pack.identifier;
                            String url = PathHelper.getPackUrl(packId) + StringUtils.decodeText("") + fileName;
                            Glide.with(activity).load(url).placeholder(R.drawable.e9).into(ivCover);
                            tvName.setText(pack.name);
                            // The info text is a format string built around a type word: the GIF
                            // text for type 2, otherwise the lowercased sticker string. It is
                            // filled with the item count and the pack's total size.
                            tvInfo.setText(String.format(new StringBuilder().append(StringUtils.decodeText(""))
                                    .append(pack.type == 2 ? StringUtils.decodeText("")
                                            : activity.getString(R.string.fc).toLowerCase())
                                    .append(StringUtils.decodeText("")).toString(), Integer.valueOf(config.getCount()),
                                    pack.totalSize));
                            btnAdd.setOnClickListener(new DownloadClickListener(config));
                            // The close icon only dismisses the dialog; its entry in dialogMap
                            // stays.
                            ivClose.setOnClickListener(v -> detailDialog.dismiss());
                            Window window = detailDialog.getWindow();
                            // The window is sized to full width and content height, and centered.
                            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            window.setGravity(Gravity.CENTER);
                            detailDialog.show();
                            HashMap<String, Dialog> dialogMap = model.dialogMap;
                            // dialogMap is read before the new dialog is stored, so this asks
                            // whether a dialog for this pack was opened before. If the pack is
                            // also downloading and not failed, the progress view shows the current
                            // value in place of the button.
                            if (dialogMap.get(packId) != null && model.downloadingIds.contains(packId)
                                    && !failedIds.contains(packId)) {
                                ViewUtils.setVisibleOrGone(flProgress, true);
                                ViewUtils.setVisibleOrGone(btnAdd, false);
                                pbLoading.setProgress(model.getProgress(packId));
                                tvPercent.setText(model.getProgress(packId) + StringUtils.decodeText(""));
                            } else {
                                ViewUtils.setVisibleOrGone(flProgress, false);
                                ViewUtils.setVisibleOrGone(btnAdd, true);
                            }
                            // Replaces any earlier dialog for the pack, so download callbacks
                            // update the one now showing.
                            dialogMap.put(packId, detailDialog);
                            // The download starts as soon as the dialog opens when a network is
                            // connected, without waiting for the button.
                            if (NetworkUtils.isConnected(activity)) {
                                DownloadClickListener.download(config);
                            } else {
                                toast.Toast(R.string.no_network_toast);
                            }
                        }

                        // Ad pacing uses elapsedRealtime. It needs more than the configured
                        // seconds (default 300) since EntryTime and more than the configured gap
                        // (default 30 s) since DetailAdShowTime. For example, entry at 1,000,000
                        // ms and now at 1,400,000 gives 400 s and passes; a last ad at 1,380,000
                        // gives 20 s, so no ad is shown.
                        long now = SystemClock.elapsedRealtime();
                        long sinceEntry = now - PreferenceHelper.getPrefs(this).getLong("EntryTime", 0L);
                        if (sinceEntry > PrefsHelper.getInt(MyApp.getContext(), StringUtils.decodeText(""),
                                StringUtils.decodeText(""), 300) * 1000L && now
                                - PreferenceHelper.getPrefs(this).getLong("DetailAdShowTime", 0L) > PrefsHelper.getInt(
                                MyApp.getContext(), StringUtils.decodeText(""), StringUtils.decodeText(""), 30) * 1000L) {
                            // The interstitial is tried first, then the rewarded placement. If
                            // neither is loaded, continue moves to the next section item of the
                            // outer loop and skips the time update.
                            BaseInterstitialAd interstitialAd = TextProvider.INSTANCE;
                            if (!interstitialAd.isLoaded()) {
                                interstitialAd = RewardedAdPlacement.INSTANCE;
                                if (!interstitialAd.isLoaded()) {
                                    continue;
                                }
                            }
                            interstitialAd.show(this);
                            // Stores when the ad was shown, so the gap check above counts from
                            // this moment.
                            PreferenceHelper.getPrefs(this).edit().putLong("DetailAdShowTime", SystemClock.elapsedRealtime()).apply();
                        }
                    }
                }
            }
        } else {
            // Non-stored packs pass the adapter's own config straight to the detail screen.
            StickerDetailActivity.start(mActivity, data, true);
        }
    }

    @Override
    public final void onItemChanged(Object payload) {
        BusEvent state = (BusEvent) payload;
    }
}

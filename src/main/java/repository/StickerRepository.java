/*
 * Holds one shared sticker catalogue. It keeps the home sections in sectionItems (bundled
 * defaultList first, then remote sections), the remote per-pack tabs in packs, and the listeners
 * to tell of changes. restoreConfigList fills sectionItems with the bundled sections. loadData
 * starts the fetch, and its result reaches handleMessage through the main-looper handler. Message
 * 209 rebuilds both lists and fires tab and update callbacks, while 240 or a parse error sends a
 * failed update. Every listener callback from this class runs on the main thread.
 */
package repository;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.JsonReader;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.model.SectionItem;
import app.sticker.pack.StickerPackListParser;
import app.sticker.pack.TemplateConfig;
import app.tasks.ActionTask;
import app.util2.AppUtils;
import com.evlalor.emojigif.MyApp;
import core.AssetReader;

/**
 * The sticker catalogue: the home's sections (the bundled packs of assets/res/contents, then the remote packs of the
 * catalogue JSON fetched by ActionTask kind 2 from AdEndpoints.CONFIG_URL) and the per-pack tabs of the catalogue.
 * The catalogue arrives on the main thread as message 209 (its JSONObject); 240 means it could not be had.
 */
public final class StickerRepository {
    public static final String TAG = "StickerRepository";
    public static final String CONFIG_FILE_NAME = "config.json";
    public static final String TEMP_FILE_NAME = "config.json.tmp";

    private static StickerRepository instance;

    public final ArrayList<SectionItem> sectionItems = new ArrayList<>();
    public final ArrayList<SectionItem> defaultList = new ArrayList<>();
    public final ArrayList<TemplateConfig> packs = new ArrayList<>();
    /**
     * Copy-on-write, so a listener can register or leave during a notification loop without a
     * ConcurrentModificationException.
     */
    public final List<RepositoryListener> listeners = new CopyOnWriteArrayList<>();
    public final AtomicBoolean requesting = new AtomicBoolean(false);
    /**
     * Bound to the main looper, so handleMessage and the tab callback posted by restoreConfigList
     * run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), this::handleMessage);

    /**
     * Both callbacks default to no-ops, so a listener overrides only the one it needs.
     */
    public interface RepositoryListener {
        default void onRepositoryUpdated(boolean success) {
        }

        default void onTabSelected(int index, boolean isResume) {
        }
    }

    /**
     * Synchronized lazy creation gives all callers the same instance.
     */
    public static synchronized StickerRepository getInstance() {
        if (instance == null) {
            instance = new StickerRepository();
        }
        return instance;
    }

    /**
     * Returns the live list, not a copy, so a later rebuild in handleMessage changes what the
     * caller holds.
     */
    public List<SectionItem> getSections() {
        return sectionItems;
    }

    public List<TemplateConfig> getPacks() {
        return packs;
    }

    /** Loads the catalogue again (cache, then the server when the cache is missing or 12 h old). */
    public void loadData() {
        new ActionTask(this, 2).run();
    }

    /** The sections start with the bundled packs. */
    public void restoreConfigList() {
        // Parsed only while defaultList is still empty, so later calls reuse the earlier result.
        if (defaultList.isEmpty()) {
            restoreDefaultList();
        }
        // Appends without clearing. With 3 bundled packs, two calls leave 6 entries until message
        // 209 rebuilds the list.
        sectionItems.addAll(defaultList);
        // Posted rather than called, so listeners hear tab 0 on the main thread after this call
        // returns.
        handler.post(() -> {
            for (RepositoryListener listener : listeners) {
                listener.onTabSelected(0, true);
            }
        });
    }

    /** The bundled packs, parsed from assets/res/contents. */
    public void restoreDefaultList() {
        String json = AssetReader.readAsset(MyApp.getAppContext().getAssets(), "res/contents");
        // A missing asset leaves defaultList empty, so the next restoreConfigList tries again.
        if (json == null) {
            return;
        }
        // The reader is closed by try-with-resources, and a failed parse is reported without
        // adding any pack.
        try (JsonReader reader = new JsonReader(new StringReader(json))) {
            for (TemplateConfig config : StickerPackListParser.parseStickerPacks(reader)) {
                SectionItem item = new SectionItem();
                item.setConfig(config);
                item.setId(config.identifier);
                item.setTitle(config.name);
                item.setCount(config.items.size());
                defaultList.add(item);
            }
        } catch (IOException | IllegalStateException e) {
            AppUtils.reportException(e);
        }
    }

    private boolean handleMessage(Message msg) {
        if (msg.what == 209) {
            try {
                JSONObject json = (JSONObject) msg.obj;
                // Sections and packs are built in local lists first, so a parse error partway
                // leaves both shared lists as they were.
                ArrayList<SectionItem> remote = new ArrayList<>();
                JSONArray sections = json.optJSONArray("sections");
                for (int i = 0; sections != null && i < sections.length(); i++) {
                    JSONObject obj = sections.getJSONObject(i);
                    SectionItem item = new SectionItem();
                    item.setConfig(TemplateConfig.fromJson(obj));
                    item.setId(item.getConfig().identifier);
                    item.setTitle(item.getConfig().name);
                    // Missing fields fall back to the opt defaults: an empty string, false, or 0.
                    item.setDownloadUrl(obj.optString("downloadUrl"));
                    item.setChecksum(obj.optBoolean("checksum"));
                    item.setUnlockType(obj.optInt("unlockType"));
                    // Unlike bundled sections, the remote count comes from the JSON rather than
                    // from the parsed items.
                    item.setCount(obj.optInt("count"));
                    remote.add(item);
                }
                ArrayList<TemplateConfig> remotePacks = new ArrayList<>();
                JSONArray packList = json.optJSONArray("packs");
                for (int i = 0; packList != null && i < packList.length(); i++) {
                    remotePacks.add(TemplateConfig.fromJson(packList.getJSONObject(i)));
                }
                // Bundled sections come first. With 4 bundled and 10 remote sections, the list
                // holds 14 entries and the remote ones start at index 4.
                sectionItems.clear();
                sectionItems.addAll(defaultList);
                sectionItems.addAll(remote);
                packs.clear();
                packs.addAll(remotePacks);
            } catch (Exception e) {
                AppUtils.reportException(e);
                notifyUpdated(false);
                return true;
            }
            // Each listener hears tabs 0 and 1 refreshed before the success notice.
            for (RepositoryListener listener : listeners) {
                listener.onTabSelected(0, true);
                listener.onTabSelected(1, true);
            }
            notifyUpdated(true);
            return true;
        }
        if (msg.what == 240) {
            notifyUpdated(false);
            return true;
        }
        // Returning false leaves other message codes to the handler's default handling.
        return false;
    }

    private void notifyUpdated(boolean success) {
        for (RepositoryListener listener : listeners) {
            listener.onRepositoryUpdated(success);
        }
    }
}

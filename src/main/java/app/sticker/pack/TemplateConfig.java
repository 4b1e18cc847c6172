/*
 * Holds one sticker pack's metadata and sticker list, built from JSON by fromJson and passed
 * between Android components as a Parcelable. fromJson reads each field with defaults and picks a
 * name for the current language. It takes stickers from an inline array or, when that array is
 * absent, from the pack's cached JSON file, the same file TemplateCacheLoader reads. parseItem
 * turns each element into a Sticker and validates its image name by category type. writeToParcel
 * and CREATOR must handle the same fields in the same order.
 */
package app.sticker.pack;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.evlalor.emojigif.MyApp;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util2.LanguageManager;
import files.FilePaths;
import app.diagnostics.StringUtils;
import util.FileUtils;
import core.Logger;

/**
 * @title 单个模板
 */
public final class TemplateConfig implements Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding or reordering a field on
     * only one side shifts every later read. scale and previewsLoaded are not parceled, so an
     * unparceled copy always has scale 1.0 and previewsLoaded false. orderInTab, status, extra,
     * packageSize, previewFile and centerCrop come back at their Java defaults.
     */
    public static final Parcelable.Creator<TemplateConfig> CREATOR = new Parcelable.Creator<TemplateConfig>() {
        public TemplateConfig createFromParcel(Parcel parcel) {
            TemplateConfig templateConfig = new TemplateConfig();
            templateConfig.scale = 1.0f;
            // This initial false is overwritten by the parceled ready value read near the end.
            templateConfig.ready = false;
            templateConfig.previewsLoaded = false;
            templateConfig.type = parcel.readInt();
            templateConfig.identifier = parcel.readString();
            templateConfig.fallbackName = parcel.readString();
            templateConfig.name = parcel.readString();
            templateConfig.publisher = parcel.readString();
            templateConfig.trayImageFile = parcel.readString();
            templateConfig.publisherEmail = parcel.readString();
            templateConfig.publisherWebsite = parcel.readString();
            templateConfig.privacyPolicyWebsite = parcel.readString();
            templateConfig.licenseAgreementWebsite = parcel.readString();
            templateConfig.iosAppStoreLink = parcel.readString();
            templateConfig.items = parcel.createTypedArrayList(Sticker.CREATOR);
            templateConfig.totalSize = parcel.readLong();
            templateConfig.androidPlayStoreLink = parcel.readString();
            templateConfig.cacheable = parcel.readByte() != 0;
            templateConfig.imageDataVersion = parcel.readLong();
            templateConfig.avoidCache = parcel.readByte() != 0;
            templateConfig.animatedStickerPack = parcel.readByte() != 0;
            templateConfig.tag = parcel.readString();
            templateConfig.autoPlay = parcel.readByte() != 0;
            templateConfig.repeat = parcel.readByte() != 0;
            templateConfig.subtitle = parcel.readString();
            templateConfig.fileName = parcel.readString();
            templateConfig.fromStorage = parcel.readByte() != 0;
            templateConfig.ratio = parcel.readFloat();
            templateConfig.previewImages = parcel.createStringArrayList();
            templateConfig.isHot = parcel.readByte() != 0;
            templateConfig.hotOrder = parcel.readInt();
            templateConfig.ready = parcel.readByte() != 0;
            // Always true on a fresh object, so readMap always has a map to fill. A null map
            // written on the other side therefore comes back as an empty map, not null.
            if (templateConfig.localizedNames == null) {
                templateConfig.localizedNames = new HashMap<>();
            }
            // The TemplateConfig class loader is passed for rebuilding map entries, which hold
            // Strings.
            parcel.readMap(templateConfig.localizedNames, TemplateConfig.class.getClassLoader());
            return templateConfig;
        }

        public TemplateConfig[] newArray(int size) {
            return new TemplateConfig[size];
        }
    };
    public String iosAppStoreLink;
    public String licenseAgreementWebsite;
    public int type;
    public String identifier;
    public String fallbackName;
    public String name;
    public String publisher;
    public String trayImageFile;
    public String publisherEmail;
    public String publisherWebsite;
    public String privacyPolicyWebsite;
    /**
     * Set through setItems so that totalSize matches. addItem appends without touching totalSize.
     */
    public List<Sticker> items;
    /**
     * Sum of Sticker.size over items, as of the last setItems call.
     */
    public long totalSize;
    public String androidPlayStoreLink;
    public long imageDataVersion;
    public boolean avoidCache;
    public boolean animatedStickerPack;
    public String tag;
    public boolean autoPlay;
    public boolean repeat;
    public String subtitle;
    public String fileName;
    public boolean fromStorage;
    /**
     * Zero when the JSON gives no positive ratio (see fromJson).
     */
    public float ratio;
    public int orderInTab;
    public int status;
    public String extra;
    public boolean cacheable;
    public ArrayList<String> previewImages;
    public boolean isHot;
    public int hotOrder;
    /**
     * Parceled, unlike previewsLoaded.
     */
    public boolean ready;
    public boolean previewsLoaded;
    /**
     * Image scale factor where 1.0 means 100 percent, derived from an integer percentage in the
     * JSON.
     */
    public float scale;
    public HashMap<String, String> localizedNames;// 多个语言的名称
    public String packageSize;
    public String previewFile;
    public boolean centerCrop;

    public TemplateConfig(int type, String identifier, String name, String publisher, String trayImageFile, String publisherEmail, String publisherWebsite, String privacyPolicyWebsite, String licenseAgreementWebsite, long imageDataVersion, boolean avoidCache, boolean animatedStickerPack) {
        this.scale = 1.0f;
        this.ready = false;
        this.previewsLoaded = false;
        this.type = type;
        this.identifier = identifier;
        // fallbackName always starts equal to the identifier, independent of name.
        this.fallbackName = identifier;
        this.name = name;
        this.publisher = publisher;
        this.trayImageFile = trayImageFile;
        this.publisherEmail = publisherEmail;
        this.publisherWebsite = publisherWebsite;
        this.privacyPolicyWebsite = privacyPolicyWebsite;
        this.licenseAgreementWebsite = licenseAgreementWebsite;
        this.imageDataVersion = imageDataVersion;
        this.avoidCache = avoidCache;
        this.animatedStickerPack = animatedStickerPack;
    }

    /**
     * Used by CREATOR, which assigns every parceled field itself.
     */
    public TemplateConfig() {
    }

    /**
     * Parsing json into TemplateConfig object.
     */
    public static TemplateConfig fromJson(JSONObject json) throws JSONException {
        int type = json.optInt(StringUtils.decodeText("", ""));
        String identifier = json.optString(StringUtils.decodeText("", ""));
        String name = json.optString(StringUtils.decodeText("", ""));
        // Stays null when the JSON has no name object, so the result's localizedNames may be null.
        HashMap<String, String> localizedNames = null;
        try {
            // getJSONObject throws when the name object is missing. The catch below prints the
            // trace and keeps the plain name.
            JSONObject nameObj = json.getJSONObject(StringUtils.decodeText("", ""));
            Iterator<String> keys = nameObj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (localizedNames == null) {
                    localizedNames = new HashMap<>();
                }
                String localizedName = nameObj.getString(key);
                // An entry whose key equals the app's current language tag replaces the plain
                // name. Example: with entries for tags a and b and current tag b, name becomes b's
                // entry. With no matching tag, the plain name stays.
                if (TextUtils.equals(key, LanguageManager.getLanguageTag(MyApp.getAppContext()))) {
                    name = localizedName;
                }
                localizedNames.put(key, localizedName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String trayImageFile = json.optString(StringUtils.decodeText("", ""), StringUtils.decodeText("", ""));
        String publisherEmail = json.optString(StringUtils.decodeText("", ""), "");
        String publisherWebsite = json.optString(StringUtils.decodeText("", ""), "");
        String privacyPolicyWebsite = json.optString(StringUtils.decodeText("", ""), "");
        String licenseAgreementWebsite = json.optString(StringUtils.decodeText("", ""), "");
        String imageDataVersionStr = json.optString(StringUtils.decodeText("", ""));
        // A non-empty string is parsed as a long, and a NumberFormatException there propagates out
        // of fromJson. An empty or missing string falls back to a numeric read with default 1.
        long imageDataVersion = TextUtils.isEmpty(imageDataVersionStr) ? json.optLong(StringUtils.decodeText("", ""), 1) : Long.parseLong(imageDataVersionStr);
        String tag = json.optString(StringUtils.decodeText("", ""));
        String subtitle = json.optString(StringUtils.decodeText("", ""));
        String fileName = json.optString(StringUtils.decodeText("", ""));
        int status = json.optInt(StringUtils.decodeText("", ""));
        double ratio = json.optDouble(StringUtils.decodeText("", ""));
        boolean avoidCache = json.optBoolean(StringUtils.decodeText("", ""), false);
        boolean autoPlay = json.optBoolean(StringUtils.decodeText("", ""), false);
        boolean repeat = json.optBoolean(StringUtils.decodeText("", ""), false);
        // When the JSON has no such flag, a pack of type 2 counts as animated.
        boolean animatedStickerPack = json.optBoolean(StringUtils.decodeText("", ""), type == 2);
        boolean isHot = json.optBoolean(StringUtils.decodeText("", ""), false);
        // Only an integer value of exactly 2 marks the pack as from storage. A missing field reads
        // as 0.
        boolean fromStorage = json.optInt(StringUtils.decodeText("", "")) == 2;
        json.optLong(StringUtils.decodeText("", ""));
        json.optLong(StringUtils.decodeText("", ""));
        json.optLong(StringUtils.decodeText("", ""));
        int orderInTab = json.optInt(StringUtils.decodeText("", ""), 0);
        // 300 is the position used for packs whose JSON gives no hot order.
        int hotOrder = json.optInt(StringUtils.decodeText("", ""), 300);
        String extra = json.optString(StringUtils.decodeText("", ""));
        json.optString(StringUtils.decodeText("", ""));
        int imgScale = json.optInt(StringUtils.decodeText("", ""), 100);
        // Converts an integer percentage to a factor: the default 100 gives 1.0, 150 gives 1.5 and
        // 50 gives 0.5. Multiplying by 1f first avoids integer division, which would turn 150 into
        // 1.
        float scale = imgScale * 1f / 100;

        ArrayList<Sticker> stickers = new ArrayList<>();
        JSONArray stickerListJson = json.optJSONArray(StringUtils.decodeText("", ""));
        // An inline array takes precedence, and the cache file is read only when it is absent. An
        // element that is not an object makes getJSONObject throw JSONException out of fromJson.
        if (stickerListJson != null) {
            for (int i = 0; i < stickerListJson.length(); i++) {
                // An IllegalStateException from parseItem is not caught here, so one invalid
                // sticker fails the whole pack.
                stickers.add(parseItem(type, stickerListJson.getJSONObject(i)));
            }
        } else {
            // 没有内联列表时，从本地缓存文件读取
            if (!TextUtils.isEmpty(identifier)) {
                String TAG = TemplateCacheLoader.TAG;
                // Only reached with a non-empty identifier, which is needed to name the pack
                // directory. Otherwise the sticker list stays empty.
                File configFile = new File(new StringBuilder(FilePaths.packDir(identifier)).append(StringUtils.decodeText("", "")).toString());
                if (configFile.exists()) {
                    String configString = FileUtils.readText(configFile, StringUtils.decodeText("", ""));
                    if (configString != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(configString);
                            JSONArray assets;
                            try {
                                assets = jsonObject.getJSONArray(StringUtils.decodeText("", ""));
                            } catch (Exception e) {
                                assets = jsonObject.optJSONArray(StringUtils.decodeText("", ""));
                            }
                            // If neither key yields an array, assets is null and this call throws
                            // into the catch below.
                            int n = assets.length();
                            for (int i = 0; i < n; i++) {
                                stickers.add(parseItem(type, (JSONObject) assets.optJSONObject(i)));
                            }
                        } catch (Exception e) {
                            // Cache parse failures are logged and swallowed. Stickers added before
                            // the failure are kept in the list.
                            Logger.log(TAG, StringUtils.decodeText("", "") + e);
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        ArrayList<String> previewImages = new ArrayList<>();
        JSONArray previewArray = json.optJSONArray(StringUtils.decodeText("", ""));
        if (previewArray != null) {
            for (int i = 0; i < previewArray.length(); i++) {
                previewImages.add(previewArray.getString(i));
            }
        }
        // publisher is a fixed decoded string, not a JSON field.
        TemplateConfig item = new TemplateConfig(type, identifier, name, StringUtils.decodeText("", ""), trayImageFile, publisherEmail, publisherWebsite, privacyPolicyWebsite, licenseAgreementWebsite, imageDataVersion, avoidCache, animatedStickerPack);
        item.tag = tag;
        item.subtitle = subtitle;
        item.autoPlay = autoPlay;
        item.repeat = repeat;
        // setItems also computes totalSize from the parsed stickers.
        item.setItems(stickers);
        item.fromStorage = fromStorage;
        item.fileName = fileName;
        // optDouble returns NaN for a missing field, and NaN > 0 is false, so a missing, zero or
        // negative ratio becomes 0.0f. A value of 1.5 stays 1.5f.
        item.ratio = ratio > 0 ? (float) ratio : 0.0f;
        item.orderInTab = orderInTab;
        item.status = status;
        item.extra = extra;
        item.previewImages = previewImages;
        item.isHot = isHot;
        item.hotOrder = hotOrder;
        item.scale = scale;
        // May be null when the JSON had no name object.
        item.localizedNames = localizedNames;
        return item;
    }

    public static Sticker parseItem(int categoryType, JSONObject json) {
        // A null element, as optJSONObject yields for a non-object entry, gives a null Sticker.
        if (json == null) return null;
        String imageName = json.optString(StringUtils.decodeText("", ""));
        ArrayList<String> emojis = new ArrayList<>(3);
        // For category 1, a missing emoji array sends the element to the else branch. There it
        // gets no suffix or substring checks and a null emoji list.
        JSONArray emojisArray = json.optJSONArray(StringUtils.decodeText("", ""));
        // 类型 1 时才读取并校验 emoji 列表
        if (emojisArray != null && categoryType == 1) {
            for (int i = 0; i < emojisArray.length(); i++) {
                emojis.add(emojisArray.optString(i));
            }
            // An empty image name throws even after the emojis have been collected.
            if (TextUtils.isEmpty(imageName)) {
                throw new IllegalStateException(StringUtils.decodeText("", ""));
            }

            // For category 1 the image name must end with a fixed suffix. Otherwise an exception
            // naming the file is thrown.
            if (!imageName.endsWith(StringUtils.decodeText("", "")) && categoryType == 1) {
                throw new IllegalStateException(StringUtils.decodeText("", "").concat(imageName));
            }

            // Names containing either of two fixed substrings are rejected, with the name appended
            // to the message.
            if (imageName.contains(StringUtils.decodeText("", "")) || imageName.contains(StringUtils.decodeText("", ""))) {
                throw new IllegalStateException(StringUtils.decodeText("", "").concat(imageName));
            }
            // emojis may be empty when the JSON array was empty.
            return new Sticker(imageName, emojis);
        } else {
            if (TextUtils.isEmpty(imageName)) {
                throw new IllegalStateException(StringUtils.decodeText("", ""));
            }
            // Other categories keep only the image name, and emojis are passed as null.
            return new Sticker(imageName, null);
        }
    }

    /**
     * Replaces the list and recomputes totalSize from zero. Example: sizes 10, 20 and 5 give 35.
     * The list and its elements must be non-null, because each element's size is read.
     */
    public void setItems(ArrayList<Sticker> items) {
        this.items = items;
        totalSize = 0;
        for (Sticker sticker : items) {
            totalSize += sticker.size;
        }
    }

    /**
     * Creates the list on first use. totalSize still reflects the items as of the last setItems
     * call.
     */
    public void addItem(Sticker item) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(item);
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * ready is written just before localizedNames, matching the last two reads in CREATOR.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.type);
        out.writeString(this.identifier);
        out.writeString(this.fallbackName);
        out.writeString(this.name);
        out.writeString(this.publisher);
        out.writeString(this.trayImageFile);
        out.writeString(this.publisherEmail);
        out.writeString(this.publisherWebsite);
        out.writeString(this.privacyPolicyWebsite);
        out.writeString(this.licenseAgreementWebsite);
        out.writeString(this.iosAppStoreLink);
        // Pairs with createTypedArrayList(Sticker.CREATOR) on the reading side.
        out.writeTypedList(this.items);
        out.writeLong(this.totalSize);
        out.writeString(this.androidPlayStoreLink);
        // Each boolean is written as one byte, 1 for true and 0 for false, and the reader treats
        // any non-zero byte as true.
        out.writeByte((byte) (this.cacheable ? 1 : 0));
        out.writeLong(this.imageDataVersion);
        out.writeByte((byte) (this.avoidCache ? 1 : 0));
        out.writeByte((byte) (this.animatedStickerPack ? 1 : 0));
        out.writeString(this.tag);
        out.writeByte((byte) (this.autoPlay ? 1 : 0));
        out.writeByte((byte) (this.repeat ? 1 : 0));
        out.writeString(this.subtitle);
        out.writeString(this.fileName);
        out.writeByte((byte) (this.fromStorage ? 1 : 0));
        out.writeFloat(this.ratio);
        out.writeStringList(this.previewImages);
        out.writeByte((byte) (this.isHot ? 1 : 0));
        out.writeInt(this.hotOrder);
        out.writeByte((byte) (this.ready ? 1 : 0));
        out.writeMap(this.localizedNames);
    }
}

/*
 * Streams a sticker catalogue JSON object into a list of TemplateConfig packs, checking it as it
 * goes. The top level may hold the two store links and a sticker_packs array. Each pack object is
 * read field by field into local variables, its stickers array becomes Sticker objects, and the
 * pack is then validated and built. The store links are applied to every pack only after the whole
 * object is read, so their position relative to sticker_packs does not matter. Any broken rule
 * throws IllegalStateException, so the parse fails with no partial result.
 */
package app.sticker.pack;

import android.text.TextUtils;
import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;

public final class StickerPackListParser {
    /**
     * The reader must be positioned at the start of the root object; on success it is left just
     * past that object's end.
     */
    public static ArrayList<TemplateConfig> parseStickerPacks(JsonReader reader) throws IOException, IllegalStateException {
        ArrayList<TemplateConfig> stickerPackList = new ArrayList<>();
        reader.beginObject();
        String androidPlayStoreLink = null;
        String iosAppStoreLink = null;
        while (reader.hasNext()) {
            String key = reader.nextName();
            switch (key) {
                case "android_play_store_link":
                    androidPlayStoreLink = reader.nextString();
                    break;
                case "ios_app_store_link":
                    iosAppStoreLink = reader.nextString();
                    break;
                case "sticker_packs":
                    // A second sticker_packs key would append its packs to the same list rather
                    // than replace them.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        reader.beginObject();
                        // Stays null unless a stickers key is seen, and the empty-list check later
                        // rejects that case.
                        ArrayList<Sticker> stickerArrayList = null;
                        String identifier = null;
                        String name = null;
                        String publisher = null;
                        String trayImageFile = null;
                        String publisherEmail = null;
                        String publisherWebsite = null;
                        String privacyPolicyWebsite = null;
                        String licenseAgreementWebsite = null;
                        String packageSize = null;
                        // Defaults used when a key is absent are image data version 1 and scale 1;
                        // the other fields default to zero, false or null.
                        int orderInTab = 0;
                        int hotOrder = 0;
                         int stickerType = 0;
                        long imageDataVersion = 1;
                        boolean avoidCache = false;
                        boolean animatedStickerPack = false;
                        boolean centerCrop = false;
                        boolean isHot = false;
                        String previewFile = null;
                        float showScale = 1;
                        // Keys inside a pack object may come in any order, and a repeated key
                        // simply overwrites the earlier value.
                        while (reader.hasNext()) {
                            key = reader.nextName();
                            switch (key) {
                                case "identifier":
                                    identifier = reader.nextString();
                                    break;
                                case "name":
                                    name = reader.nextString();
                                    break;
                                case "publisher":
                                    publisher = reader.nextString();
                                    break;
                                case "tray_image_file":
                                    trayImageFile = reader.nextString();
                                    break;
                                case "publisher_email":
                                    publisherEmail = reader.nextString();
                                    break;
                                case "publisher_website":
                                    publisherWebsite = reader.nextString();
                                    break;
                                case "privacy_policy_website":
                                    privacyPolicyWebsite = reader.nextString();
                                    break;
                                case "license_agreement_website":
                                    licenseAgreementWebsite = reader.nextString();
                                    break;
                                case "image_data_version":
                                    imageDataVersion = reader.nextLong();
                                    break;
                                case "avoid_cache":
                                    avoidCache = reader.nextBoolean();
                                    break;
                                case "animated_sticker_pack":
                                    animatedStickerPack = reader.nextBoolean();
                                    break;
                                case "hotOrder":
                                    hotOrder = reader.nextInt();
                                    break;
                                case "centerCrop":
                                    centerCrop = reader.nextBoolean();
                                    break;
                                case "isHot":
                                    isHot = reader.nextBoolean();
                                    break;
                                case "orderInTab":
                                    orderInTab = reader.nextInt();
                                    break;
                                case "stickerType":
                                    stickerType = reader.nextInt();
                                    break;
                                case "stickers":
                                    reader.beginArray();
                                    // A fresh list is made for each stickers key, so a repeated
                                    // stickers array replaces the earlier one.
                                    stickerArrayList = new ArrayList<>();
                                    while (reader.hasNext()) {
                                        reader.beginObject();
                                        String imageFile = null;
                                        // Capacity 3 is only an initial size; any number of emojis
                                        // is accepted.
                                        ArrayList<String> emojis = new ArrayList<>(3);
                                        while (reader.hasNext()) {
                                            key = reader.nextName();
                                            if ("image_file".equals(key)) {
                                                imageFile = reader.nextString();
                                            } else if ("emojis".equals(key)) {
                                                reader.beginArray();
                                                while (reader.hasNext()) {
                                                    final String emoji = reader.nextString();
                                                    // Empty emoji strings are dropped, so a sticker may
                                                    // end up with no emojis at all.
                                                    if (!TextUtils.isEmpty(emoji)) {
                                                        emojis.add(emoji);
                                                    }
                                                }
                                                reader.endArray();
                                            } else {
                                                // Inside a sticker object only image_file and emojis
                                                // are allowed. Any other key fails the whole parse,
                                                // unlike the pack level, which skips unknown keys.
                                                throw new IllegalStateException("unknown field in json: " + key);
                                            }
                                        }
                                        reader.endObject();
                                        // Checks run in this order, so a missing name is reported
                                        // as empty before the extension check is reached. A name
                                        // like cat.webp passes all three.
                                        if (TextUtils.isEmpty(imageFile)) {
                                            throw new IllegalStateException("sticker image_file cannot be empty");
                                        }
                                        if (!imageFile.endsWith(".webp")) {
                                            throw new IllegalStateException("image file for stickers should be webp files, image file is: " + imageFile);
                                        }
                                        // Only a bare file name is accepted: sub/cat.webp and
                                        // ..webp are both rejected here.
                                        if (imageFile.contains("..") || imageFile.contains("/")) {
                                            throw new IllegalStateException("the file name should not contain .. or / to prevent directory traversal, image file is:" + imageFile);
                                        }
                                        // Only the file name and emojis are set; size, pack
                                        // identifier, paths and flags keep their Sticker defaults.
                                        final Sticker sticker = new Sticker(imageFile, emojis);
                                        stickerArrayList.add(sticker);
                                    }
                                    reader.endArray();
                                    break;
                                case "packageSize":
                                    packageSize = reader.nextString();
                                    break;
                                case "preview_file":
                                    previewFile = reader.nextString();
                                    break;
                                case "showScale":
                                    // The JSON value is an integer percentage read with nextInt,
                                    // so 150 becomes a scale of 1.5 and 80 becomes 0.8. A
                                    // fractional JSON number makes nextInt throw.
                                    float showScaleNumber = reader.nextInt();
                                    showScale = showScaleNumber/(float)100.0;
                                    break;
                                default:
                                    // Unrecognised pack keys are skipped whole, including nested
                                    // objects or arrays, so extra fields do not fail the parse.
                                    reader.skipValue();
                            }
                        }
                        // Validation runs after all keys of the pack are read but before
                        // endObject, so a failure leaves the reader mid-object.
                        if (TextUtils.isEmpty(identifier)) {
                            throw new IllegalStateException("identifier cannot be empty");
                        }
                        if (TextUtils.isEmpty(name)) {
                            throw new IllegalStateException("name cannot be empty");
                        }
                        if (TextUtils.isEmpty(publisher)) {
                            throw new IllegalStateException("publisher cannot be empty");
                        }
                        if (TextUtils.isEmpty(trayImageFile)) {
                            throw new IllegalStateException("tray_image_file cannot be empty");
                        }
                        // A stickers array that is present but empty is rejected the same way as a
                        // missing one.
                        if (stickerArrayList == null || stickerArrayList.size() == 0) {
                            throw new IllegalStateException("sticker list is empty");
                        }
                        // identifier is known to be non-empty here because of the check above, so
                        // contains cannot be called on null.
                        if (identifier.contains("..") || identifier.contains("/")) {
                            throw new IllegalStateException("identifier should not contain .. or / to prevent directory traversal");
                        }
                        reader.endObject();
                        // packageSize, previewFile, centerCrop, orderInTab, scale, the preview
                        // list and the hot fields are not constructor arguments and are assigned
                        // directly below.
                        final TemplateConfig stickerPack = new TemplateConfig(stickerType, identifier, name, publisher, trayImageFile, publisherEmail, publisherWebsite, privacyPolicyWebsite, licenseAgreementWebsite, imageDataVersion, avoidCache, animatedStickerPack);
                        stickerPack.packageSize = packageSize;
                        stickerPack.previewFile = previewFile;
                        stickerPack.setItems(stickerArrayList);
                        stickerPack.centerCrop = centerCrop;
                        stickerPack.orderInTab = orderInTab;
                        stickerPack.scale = showScale;
                        // The first five sticker files serve as preview images
                        ArrayList<String> previewImages = new ArrayList<>();
                        // Packs with fewer than five stickers get an empty preview list, not a
                        // shorter one; a pack of seven stickers previews its first five file
                        // names.
                        if (stickerArrayList.size() >= 5) {
                            for (int i = 0; i < 5; i++) {
                                previewImages.add(stickerArrayList.get(i).imageFile);
                            }
                        }
                        stickerPack.previewImages = previewImages;
                        stickerPack.isHot = isHot;
                        stickerPack.hotOrder = hotOrder;
                        stickerPackList.add(stickerPack);
                    }
                    reader.endArray();
                    break;
                default:
                    // Unknown top-level keys are fatal, unlike unknown keys inside a pack.
                    throw new IllegalStateException("unknown field in json: " + key);
            }
        }
        reader.endObject();
        // A root object with no sticker_packs key, or with only an empty array, is rejected here.
        if (stickerPackList.size() == 0) {
            throw new IllegalStateException("sticker pack list cannot be empty");
        }
        // Every pack gets the same link values, which stay null when the root object lacks those
        // keys.
        for (TemplateConfig stickerPack : stickerPackList) {
            stickerPack.androidPlayStoreLink = androidPlayStoreLink;
            stickerPack.iosAppStoreLink = iosAppStoreLink;
        }
        return stickerPackList;
    }
}

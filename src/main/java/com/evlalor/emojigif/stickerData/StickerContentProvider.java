/*
 * Serves sticker pack metadata, sticker lists and sticker image files to other apps through a
 * content provider with a fixed authority. Pack definitions are parsed once from the bundled
 * res/contents JSON into a static list shared by all calls, and onCreate registers URI patterns
 * from it, including one per tray and sticker file. query answers metadata and sticker-list URIs,
 * looking in the bundled list first and in the repository's section items as a fallback.
 * openAssetFile resolves file URIs through the same two sources and lets getAssetDescriptor choose
 * storage or asset-extracted files. Insert, update and delete are not supported.
 */
package com.evlalor.emojigif.stickerData;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.JsonReader;
import android.util.Log;

import common.PathUtils;

import core.AssetReader;

import files.FilePaths;
import repository.StickerRepository;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.model.SectionItem;

import app.sticker.pack.Sticker;
import app.sticker.pack.StickerPackListParser;
import app.sticker.pack.TemplateConfig;

import app.utils.AppUtils;

public class StickerContentProvider extends ContentProvider {
   /**
    * Shared by all instances. Codes registered in onCreate: 1 pack list, 2 one pack, 3 stickers of
    * a pack, 4 a sticker file, 5 a tray file.
    */
   public static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
   /**
    * Parsed pack list cached by loadTemplates; it stays null until the first load and is not
    * reloaded once set.
    */
   public static ArrayList templates;
   /**
    * Reported as every pack's icon in metadata rows, and accepted as a file name for any known
    * pack when opening files.
    */
   public final String iconName = "icon.png";

   static {
      (new Uri.Builder()).scheme("content").authority("emojigif.lovestickers.wasticker.gifsticker.stickercontentprovider").appendPath("metadata").build();
   }

   /**
    * With fromStorage set, opens the file under FilePaths.packDir, or under secondaryDir if the
    * first is absent or empty, and returns null when neither has data. Otherwise icon.png is
    * opened straight from assets at identifier/icon.png. If that fails, or for any other file,
    * AppUtils.extractAssetFile supplies a file whose whole length is exposed read-only. Open
    * failures are logged and yield null.
    */
   public final AssetFileDescriptor getAssetDescriptor(AssetManager assets, String fileName, String identifier, boolean fromStorage) {
      if (fromStorage) {
         String path = FilePaths.packDir(identifier) + "/" + fileName;

         try {
            File file = new File(path);
            // falls back to the secondary directory when the primary copy is missing or empty
            if (!file.exists() || file.length() <= 0L) {
               String fallbackPath = FilePaths.secondaryDir(identifier) + "/" + fileName;
               file = new File(fallbackPath);
               if (!file.exists() || file.length() <= 0L) {
                  return null;
               }
            }

            ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            return new AssetFileDescriptor(descriptor, 0L, file.length());
         } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
         }
      } else {
         if (fileName.equals(this.iconName)) {
            try {
               // openFd works only for assets stored uncompressed; an IOException here falls
               // through to the extraction path below.
               return assets.openFd(identifier + "/" + fileName);
            } catch (IOException e) {
               e.printStackTrace();
            }
         }

         File file = AppUtils.extractAssetFile(this.getContext(), identifier, fileName);
         if (file != null && file.length() > 0L) {
            ParcelFileDescriptor descriptor;
            try {
               descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (FileNotFoundException e) {
               e.printStackTrace();
               return null;
            }

            if (descriptor == null) {
               return null;
            } else {
               return new AssetFileDescriptor(descriptor, 0L, file.length());
            }
         } else {
            return null;
         }
      }
   }

   /**
    * Builds one row per pack in the same order as the column names. Boolean flags become 1 or 0,
    * and every row names icon.png as the icon whatever the pack's tray file is. The notification
    * URI is the requested one, so observers of that URI get change notices.
    */
   public final MatrixCursor buildStickerPackCursor(Uri uri, List packs) {
      Log.e("StickerContentProvider", "getStickerPackInfo");
      MatrixCursor cursor = new MatrixCursor(new String[]{"sticker_pack_identifier", "sticker_pack_name", "sticker_pack_publisher", "sticker_pack_icon", "android_play_store_link", "ios_app_download_link", "sticker_pack_publisher_email", "sticker_pack_publisher_website", "sticker_pack_privacy_policy_website", "sticker_pack_license_agreement_website", "image_data_version", "whatsapp_will_not_cache_stickers", "animated_sticker_pack"});
      Iterator iterator = packs.iterator();

      while(iterator.hasNext()) {
         TemplateConfig template = (TemplateConfig)iterator.next();
         MatrixCursor.RowBuilder row = cursor.newRow();
         row.add(template.identifier);
         row.add(template.name);
         row.add(template.publisher);
         row.add(this.iconName);
         row.add(template.androidPlayStoreLink);
         row.add(template.iosAppStoreLink);
         row.add(template.publisherEmail);
         row.add(template.publisherWebsite);
         row.add(template.privacyPolicyWebsite);
         row.add(template.licenseAgreementWebsite);
         row.add(template.imageDataVersion);
         row.add(template.avoidCache ? 1 : 0);
         row.add(template.animatedStickerPack ? 1 : 0);
      }

      Context context = this.getContext();
      Objects.requireNonNull(context);
      cursor.setNotificationUri(context.getContentResolver(), uri);
      return cursor;
   }

   /**
    * Parses res/contents on first use. A null asset text yields an empty list, while read or parse
    * errors become a RuntimeException, which during onCreate stops the provider from starting.
    */
   public final ArrayList loadTemplates() {
      if (templates == null) {
         Context context = this.getContext();
         Objects.requireNonNull(context);
         synchronized(this) {
            try {
               String json = AssetReader.readAsset(context.getAssets(), "res/contents");
               if (json == null) {
                  templates = new ArrayList();
               } else {
                  ArrayList parsed;
                  // try-with-resources closes the reader even when parsing throws.
                  try (JsonReader reader = new JsonReader(new StringReader(json))) {
                     parsed = StickerPackListParser.parseStickerPacks(reader);
                  }
                  templates = parsed;
               }
            } catch (IOException | IllegalStateException e) {
               // JsonReader reports unexpected token types with IllegalStateException, so both
               // kinds of failure are wrapped alike.
               throw new RuntimeException("res/contents file has some issues: " + e.getMessage(), e);
            }
         }
      }

      return templates;
   }

   /**
    * Read-only provider: delete, insert and update all throw.
    */
   @Override
   public final int delete(Uri uri, String selection, String[] selectionArgs) {
      throw new UnsupportedOperationException("Not supported");
   }

   /**
    * Maps match codes to MIME types: cursor dir and item types for metadata and sticker lists,
    * image types for files. Unmatched URIs throw.
    */
   @Override
   public final String getType(Uri uri) {
      Log.e("StickerContentProvider", "getType");
      switch(uriMatcher.match(uri)) {
      case 1:
         return "vnd.android.cursor.dir/vnd.emojigif.lovestickers.wasticker.gifsticker.stickercontentprovider.metadata";
      case 2:
         return "vnd.android.cursor.item/vnd.emojigif.lovestickers.wasticker.gifsticker.stickercontentprovider.metadata";
      case 3:
         return "vnd.android.cursor.dir/vnd.emojigif.lovestickers.wasticker.gifsticker.stickercontentprovider.stickers";
      case 4:
         return "image/webp";
      case 5:
         return "image/png";
      case 6:
         return "image/gif";
      default:
         throw new IllegalArgumentException(PathUtils.concat("Unknown URI: ", uri));
      }
   }

   @Override
   public final Uri insert(Uri uri, ContentValues values) {
      throw new UnsupportedOperationException("Not supported");
   }

   /**
    * Refuses to start unless the authority fits the app's package. It then registers the fixed
    * metadata and sticker-list patterns and, for every bundled pack, one exact path per tray image
    * (code 5) and per sticker image (code 4).
    */
   @Override
   public final boolean onCreate() {
      Context context = this.getContext();
      Objects.requireNonNull(context);
      // The package name must be a prefix of the authority, not the other way round.
      if (!"emojigif.lovestickers.wasticker.gifsticker.stickercontentprovider".startsWith(context.getPackageName())) {
         throw new IllegalStateException("your authority (emojigif.lovestickers.wasticker.gifsticker.stickercontentprovider) for the content provider should start with your package name: " + this.getContext().getPackageName());
      } else {
         uriMatcher.addURI("emojigif.lovestickers.wasticker.gifsticker.stickercontentprovider", "metadata", 1);
         uriMatcher.addURI("emojigif.lovestickers.wasticker.gifsticker.stickercontentprovider", "metadata/*", 2);
         uriMatcher.addURI("emojigif.lovestickers.wasticker.gifsticker.stickercontentprovider", "stickers/*", 3);
         Iterator iterator = this.loadTemplates().iterator();

         while(iterator.hasNext()) {
            TemplateConfig template = (TemplateConfig)iterator.next();
            uriMatcher.addURI("emojigif.lovestickers.wasticker.gifsticker.stickercontentprovider", "stickers_asset/" + template.identifier + "/" + template.trayImageFile, 5);
            Iterator stickerIterator = template.items.iterator();

            while(stickerIterator.hasNext()) {
               Sticker sticker = (Sticker)stickerIterator.next();
               uriMatcher.addURI("emojigif.lovestickers.wasticker.gifsticker.stickercontentprovider", "stickers_asset/" + template.identifier + "/" + sticker.imageFile, 4);
            }
         }

         Log.e("StickerContentProvider", "onCreate");
         return true;
      }
   }

   /**
    * Serves only sticker and tray file codes; any other URI returns null rather than throwing. The
    * pack is found by identifier, the file name must be icon.png or one of that pack's sticker
    * files, and the pack's fromStorage flag picks where the bytes come from. The mode is only
    * logged.
    */
   @Override
   public final AssetFileDescriptor openAssetFile(Uri uri, String mode) {
      Log.e("StickerContentProvider", "openAssetFile: uri = " + uri + ", mode = " + mode);
      int match = uriMatcher.match(uri);
      if (match == 4 || match == 5) {
         Context context = this.getContext();
         Objects.requireNonNull(context);
         AssetManager assets = context.getAssets();
         List<String> pathSegments = uri.getPathSegments();
         // Registered file patterns are stickers_asset/identifier/file, so anything but three
         // segments is rejected.
         if (pathSegments.size() != 3) {
            throw new IllegalArgumentException(PathUtils.concat("path segments should be 3, uri is: ", uri));
         } else {
            String fileName = (String)PathUtils.fromEnd(1, pathSegments);
            String identifier = (String)PathUtils.fromEnd(2, pathSegments);
            if (TextUtils.isEmpty(identifier)) {
               throw new IllegalArgumentException(PathUtils.concat("identifier is empty, uri: ", uri));
            } else if (TextUtils.isEmpty(fileName)) {
               throw new IllegalArgumentException(PathUtils.concat("file name is empty, uri: ", uri));
            } else {
               Iterator iterator = this.loadTemplates().iterator();

               while(iterator.hasNext()) {
                  TemplateConfig template = (TemplateConfig)iterator.next();
                  if (identifier.equals(template.identifier)) {
                     // icon.png is accepted for any matching pack before its sticker list is
                     // searched.
                     if (fileName.equals(this.iconName)) {
                        return this.getAssetDescriptor(assets, fileName, identifier, template.fromStorage);
                     }

                     for (Sticker sticker : template.items) {
                        if (fileName.equals(sticker.imageFile)) {
                           return this.getAssetDescriptor(assets, fileName, identifier, template.fromStorage);
                        }
                     }
                  }
               }

               // packs that are not bundled in the assets
               for (SectionItem section : StickerRepository.getInstance().sectionItems) {
                  // Repository packs of type 2 are skipped here; the others are searched the same
                  // way as bundled packs, by identifier and then by file name.
                  TemplateConfig template = section.config;
                  if (template.type != 2 && identifier.equals(template.identifier)) {
                     if (fileName.equals(this.iconName)) {
                        return this.getAssetDescriptor(assets, fileName, identifier, template.fromStorage);
                     }

                     for (Sticker sticker : template.items) {
                        if (fileName.equals(sticker.imageFile)) {
                           return this.getAssetDescriptor(assets, fileName, identifier, template.fromStorage);
                        }
                     }
                  }
               }

               // Null when no pack lists that identifier and file name.
               return null;
            }
         }
      } else {
         return null;
      }
   }

   /**
    * Code 1 lists every bundled pack. Code 2 returns one pack by its last path segment, or an
    * empty cursor when none matches. Code 3 lists that pack's stickers with emojis joined by
    * commas. Other codes throw, and projection, selection and sort order are ignored.
    */
   @Override
   public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
      int match = uriMatcher.match(uri);
      Log.e("StickerContentProvider", "query");
      if (match == 1) {
         return this.buildStickerPackCursor(uri, this.loadTemplates());
      } else if (match == 2) {
         String identifier = uri.getLastPathSegment();
         Iterator iterator = this.loadTemplates().iterator();

         TemplateConfig template;
         // Walks packs until the identifier matches; the first match wins, so duplicate
         // identifiers return only the first.
         do {
            if (!iterator.hasNext()) {
               return this.buildStickerPackCursor(uri, new ArrayList());
            }

            template = (TemplateConfig)iterator.next();
         } while(!identifier.equals(template.identifier));

         return this.buildStickerPackCursor(uri, Collections.singletonList(template));
      } else if (match == 3) {
         String identifier = uri.getLastPathSegment();
         MatrixCursor cursor = new MatrixCursor(new String[]{"sticker_file_name", "sticker_emoji"});
         // Becomes false only when a bundled pack with this identifier has at least one sticker,
         // so the repository is searched only when no bundled pack supplied rows.
         boolean noStickers = true;
         Iterator iterator = this.loadTemplates().iterator();

         while(iterator.hasNext()) {
            TemplateConfig template = (TemplateConfig)iterator.next();
            if (identifier.equals(template.identifier)) {
               for (Sticker sticker : template.items) {
                  List<String> emojis = sticker.emojis;
                  if (emojis == null) {
                     // A sticker with null emojis gets an empty string in the emoji column.
                     cursor.addRow(new Object[]{sticker.imageFile, TextUtils.join(",", new ArrayList())});
                  } else {
                     cursor.addRow(new Object[]{sticker.imageFile, TextUtils.join(",", emojis)});
                  }

                  noStickers = false;
               }
            }
         }

         if (noStickers) {
            // Unlike the file lookup, repository packs of every type are included here.
            for (SectionItem section : StickerRepository.getInstance().sectionItems) {
               TemplateConfig template = section.config;
               if (identifier.equals(template.identifier)) {
                  for (Sticker sticker : template.items) {
                     List<String> emojis = sticker.emojis;
                     if (emojis == null) {
                        cursor.addRow(new Object[]{sticker.imageFile, TextUtils.join(",", new ArrayList())});
                     } else {
                        cursor.addRow(new Object[]{sticker.imageFile, TextUtils.join(",", emojis)});
                     }
                  }
               }
            }
         }

         Context context = this.getContext();
         Objects.requireNonNull(context);
         // Observers of this sticker-list URI are notified of changes to it.
         cursor.setNotificationUri(context.getContentResolver(), uri);
         return cursor;
      } else {
         throw new IllegalArgumentException(PathUtils.concat("Unknown URI: ", uri));
      }
   }

   @Override
   public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
      throw new UnsupportedOperationException("Not supported");
   }
}

/*
 * Checks the on-disk state of sticker packs under FilePaths.packDir. One check asks whether a
 * pack's directory holds every file named in its JSON record file. The other asks whether a single
 * sticker's image file exists in its pack directory. Both answer false when the directory is
 * missing, and the record check logs through Logger when the record cannot be parsed or a listed
 * file is absent.
 */
package app.util2;

import java.io.File;

import app.diagnostics.StringUtils;
import app.sticker.pack.Sticker;
import files.FilePaths;
import util.FileUtils;
import core.Logger;
import app.model.SectionItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public final class ResourceChecker {
    public static final String TAG = StringUtils.decodeText("", "");

    /**
     * Requires a non-null id, a non-null pack path, and a directory with at least two entries that
     * includes the record file; anything else returns false. The record is parsed first as an
     * object whose string field holds JSON array text. If that fails, it is parsed as an object
     * with an array field. If both fail, the first error's message is logged.
     */
    public static boolean isExtracted(final SectionItem item) {
        boolean exist = false;
        final String extractName = item.getId();
        if (extractName == null) {
            return exist;
        }
        final String extractPath = FilePaths.packDir(extractName);
        if (extractPath == null) {
            return exist;
        }
        final File extractDir = new File(extractPath);
        if (extractDir.exists() && extractDir.isDirectory()) {
            final String[] fileList = extractDir.list();
            if (fileList != null && fileList.length > 1) {
                final File recordFile = new File(extractDir, StringUtils.decodeText("", ""));
                if (recordFile.exists()) {
                    exist = true;
                    final String content = FileUtils.readText(recordFile, StringUtils.decodeText("", ""));
                    if (content != null) {
                        exist = false;
                        JSONArray array = null;
                        try {
                            array = new JSONArray(new JSONObject(content).getString(StringUtils.decodeText("", "")));
                        } catch (JSONException e) {
                            try {
                                array = new JSONObject(content).optJSONArray(StringUtils.decodeText("", ""));
                            } catch (JSONException e2) {
                                e2.printStackTrace();
                                Logger.error(TAG,
                                        StringUtils.decodeText("", "") + e.getLocalizedMessage());
                            }
                        }
                        // Content that is not JSON, or that has no array, counts as not extracted.
                        if (array == null) {
                            Logger.error(TAG, StringUtils.decodeText("","") + item.getId() +
                                    StringUtils.decodeText("","") + content);
                            // 说明content不是用json
                            exist = false;
                        } else {
                            // Every record entry's name must appear in the directory listing. The
                            // inner loop stops at the first match, and the outer loop stops at the
                            // first name with no match, leaving exist false. For example, records
                            // [x, y] with files [x, rec] fail on y. An empty array also leaves
                            // exist false.
                            for (int index = 0; index < array.length(); ++index) {
                                final JSONObject object = array.optJSONObject(index);
                                final String recordedName = object.optString(StringUtils.decodeText("", ""));
                                for (final String f : fileList) {
                                    if (f.equals(recordedName)) {
                                        exist = true;
                                        break;
                                    }
                                    exist = false;
                                }
                                if (!exist) {
                                    break;
                                }
                            }
                            if (!exist) {
                                Logger.error(TAG, StringUtils.decodeText("", "")
                                        + item.getId());
                            }
                        }
                    }
                }
            }
        }
        return exist;
    }

    /**
     * True only when the pack directory for packIdentifier exists, lists at least one entry, and
     * contains the sticker's imageFile.
     */
    public static boolean isAvailable(final Sticker sticker) {
        boolean exist = false;
        String downloadPath;
        final String packIdentifier = sticker.packIdentifier;
        if (sticker.animated) {
            downloadPath = FilePaths.packDir(packIdentifier);
        } else {
            downloadPath = FilePaths.packDir(packIdentifier);
        }
        final File downloadDir = new File(downloadPath);
        if (downloadDir.exists() && downloadDir.isDirectory()) {
            final String[] fileList = downloadDir.list();
            if (fileList != null && fileList.length > 0) {
                final String imageName = sticker.imageFile;
                final File image = new File(downloadDir, imageName);
                if (image.exists()) {
                    exist = true;
                }
            }
        }
        return exist;
    }
}

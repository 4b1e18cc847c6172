/*
 * Fills a section's TemplateConfig with stickers read from a cached JSON file in that section's
 * pack directory. load builds the path from FilePaths.packDir and the section id and reads the
 * file as text. It then takes a JSON array from one of two keys and turns each element into a
 * Sticker with TemplateConfig.parseItem, using the section config's type. The resulting list
 * replaces the items of sectionItem.config, which is returned. A missing file, unreadable text or
 * any parse error returns null.
 */
package app.sticker.pack;


import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.SectionItem;
import files.FilePaths;
import app.diagnostics.StringUtils;
import util.FileUtils;
import core.Logger;

public final class TemplateCacheLoader {

    public static final String TAG = StringUtils.decodeText("", "");

    /**
     * 从本地缓存文件读取指定分区的贴纸列表，并写入其 TemplateConfig。
     *
     * @param sectionItem 目标sectionItem
     * @return 指定分区的TemplateConfig 或 null（当加载失败的时候）
     */
    public static TemplateConfig load(SectionItem sectionItem) {
        // Stays null unless the whole loop finishes, because the assignment comes after it.
        TemplateConfig targetConfig = null;
        String identifier = sectionItem.getId();
        File configFile = new File(new StringBuilder(FilePaths.packDir(identifier)).append(StringUtils.decodeText("", "")).toString());
        if (configFile.exists()) {
            String configString = FileUtils.readText(configFile, StringUtils.decodeText("", ""));
            if (configString != null) {
                try {
                    JSONObject jsonObject = new JSONObject(configString);

                    JSONArray assetsArray;
                    try {
                        // getJSONArray throws when the first key is absent or not an array, so a
                        // second key is tried. If optJSONArray also finds nothing it yields null,
                        // the length call then throws into the outer catch, and the result is
                        // null.
                        assetsArray = jsonObject.getJSONArray(StringUtils.decodeText("", ""));
                    } catch (Exception e) {
                        assetsArray = jsonObject.optJSONArray(StringUtils.decodeText("", ""));
                    }
                    ArrayList<Sticker> stickers = new ArrayList<>();
                    int n = assetsArray.length();
                    for (int i = 0; i < n; i++) {
                        stickers.add(TemplateConfig.parseItem(sectionItem.config.type, (JSONObject) assetsArray.optJSONObject(i)));
                    }
                    // The section's own config object is changed in place and returned, not a
                    // copy. setItems also recomputes its totalSize.
                    targetConfig = sectionItem.config;
                    targetConfig.setItems(stickers);
                } catch (Exception e) {
                    Logger.log(TAG, StringUtils.decodeText("", "") + e);
                    e.printStackTrace();
                }
            }

        }
        return targetConfig;
    }
}

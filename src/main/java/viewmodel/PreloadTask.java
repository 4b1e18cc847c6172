package viewmodel;

import android.text.TextUtils;

import com.evlalor.emojigif.activity.BaseActivity;

import java.io.File;
import java.util.Collections;
import java.util.List;

import app.download.DownloadManager;
import app.download.DownloadTask;
import app.sticker.pack.TemplateConfig;
import files.FilePaths;
import manager.PathHelper;

/**
 * Fetches ahead, for each remote pack of a row of the older home screen, its image named by the key (the icon or the
 * thumbnail prefix) into the pack's folder. The download's id is key + pack identifier, by which
 * MainActivity.onDownloadComplete tells icons and thumbnails from packs.
 */
public final class PreloadTask implements Runnable {
    public final List<TemplateConfig> packs;
    public final String key;
    public final BaseActivity<?, ?> activity;

    public PreloadTask(List<TemplateConfig> packs, String key, BaseActivity<?, ?> activity) {
        this.packs = packs;
        this.key = key;
        this.activity = activity;
    }

    @Override
    public void run() {
        for (TemplateConfig pack : packs) {
            // bundled packs carry their images; a remote pack's image is fetched once
            if (activity.isFinishing() || !pack.fromStorage || TextUtils.isEmpty(pack.trayImageFile)) {
                continue;
            }
            File file = new File(FilePaths.packDir(pack.identifier), key + pack.trayImageFile);
            if (file.exists()) {
                continue;
            }
            DownloadTask task = new DownloadTask(PathHelper.getPackUrl(pack.identifier) + "/" + key + pack.trayImageFile, file.getPath(), false, false);
            DownloadManager.getInstance().startDownload(key + pack.identifier, Collections.singletonList(task));
        }
    }
}

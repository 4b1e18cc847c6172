/*
 * Bitmap helpers. One scales an image to fit a 96x96 transparent ARGB_8888 square and centres it
 * there. The other compresses a bitmap at falling quality until the output is at most 51200 bytes,
 * then writes those bytes to a file, replacing any existing file.
 */
package app.util2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import app.diagnostics.StringUtils;
import core.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BitmapUtils {

    public static final String TAG = StringUtils.decodeText("","");

    /**
     * Returns null for a zero-sized source. The scale is the smaller of 96/width and 96/height,
     * capped at 1 so small images are never enlarged. For example, a 192x96 source gives ratios
     * 0.5 and 1.0, so zoom is 0.5 and a 96x48 image is drawn at left 0, top 24.
     */
    public static Bitmap makeThumbnail(Bitmap source) {
        int imageSize = 96;
        if (source.getHeight() == 0 || source.getWidth() == 0) {
            return null;
        }
        Bitmap resized = null;
        final float ratio = imageSize * 1.0f;
        float widthRatio = ratio / source.getWidth();
        float heightRatio = ratio / source.getHeight();
        float toZoomRatio = widthRatio < heightRatio ? widthRatio : heightRatio;
        float zoomRatio = toZoomRatio > 1.0f ? 1.0f : toZoomRatio;
        int newWidth = (int) (zoomRatio * source.getWidth());
        int newHeight = (int) (zoomRatio * source.getHeight());
        int top = (imageSize - newHeight) / 2;
        int left = (imageSize - newWidth) / 2;
        if (top < 0) {
            top = 0;
        }
        if (left < 0) {
            left = 0;
        }
        // The new bitmap starts with every pixel zero, so the margins around the drawn image stay
        // fully transparent.
        resized = Bitmap.createBitmap(imageSize, imageSize, Bitmap.Config.ARGB_8888);
        resized.setHasAlpha(true);
        // 居中
        Canvas canvas = new Canvas(resized);
        canvas.drawBitmap(source, null, new Rect(left, top, newWidth + left, newHeight + top), null);
        return resized;
    }

    /**
     * Does nothing for a null bitmap. Quality starts at 100 and drops by 10 while the output
     * exceeds 51200 bytes, stopping after the quality-0 attempt. For example, if 100 and 90 are
     * too big but 80 fits, the bytes compressed at 80 are written. The bitmap is recycled before
     * writing, so callers must not use it afterwards.
     */
    public static void saveCompressed(final Bitmap bitmap, final Bitmap.CompressFormat format, final String fileName) {
        if (bitmap == null) {
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int compressRate = 100;
        do {
            bytes.reset();
            bitmap.compress(format, compressRate, bytes);
            compressRate = compressRate - 10;
        } while (compressRate >= 0 && bytes.size() > 51200);
        bitmap.recycle();
        FileOutputStream out = null;
        try {
            File outputFile = new File(fileName);
            // Missing parent directories are created and any existing file is deleted, so the new
            // content replaces it entirely.
            if (outputFile.getParentFile() != null && !outputFile.getParentFile().exists()) {
                outputFile.getParentFile().mkdirs();
            }
            if (outputFile.exists()) {
                outputFile.delete();
            }
            outputFile.createNewFile();
            out = new FileOutputStream(outputFile);
            bytes.writeTo(out);
            bytes.flush();
        } catch (IOException e) {
            // An IO failure is printed and logged with the file name but not rethrown. Both
            // streams are still closed in finally.
            e.printStackTrace();
            Logger.error(TAG, StringUtils.decodeText("","") + fileName + StringUtils.decodeText("","") + e.getLocalizedMessage());
        } finally {
            try {
                bytes.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

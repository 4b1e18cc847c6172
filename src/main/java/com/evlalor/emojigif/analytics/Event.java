/*
 * Lists named event constants; @Keep stops code shrinking from removing or renaming them.
 */
package com.evlalor.emojigif.analytics;

import androidx.annotation.Keep;

@Keep
public enum Event {
    DownloadSuccess,
    HomeClick,
    ShareClick_Sticker,
    ShareClick_Gif,
    StickerAddFeature,
    NewUser,
    ShareFeature,
    AD
}

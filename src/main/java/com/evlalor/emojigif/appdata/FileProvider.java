package com.evlalor.emojigif.appdata;

import android.content.Context;
import android.content.pm.ProviderInfo;

public class FileProvider extends androidx.core.content.FileProvider {
    public static final int   defaultFlags = 0;

    /**
     * This override only forwards provider setup to androidx FileProvider and changes nothing.
     */
    @Override
    final public void attachInfo(Context context, ProviderInfo info) {

        super.attachInfo(context, info);
    }


}

package com.evlalor.emojigif.appdata;

import android.content.Context;
import android.content.pm.ProviderInfo;

import provider.FileUriHelper;

public class FileProvider extends FileUriHelper {
    public static final int   defaultFlags = 0;

    /**
     * This override only forwards provider setup to FileUriHelper and changes nothing.
     */
    @Override
    final public void attachInfo(Context context, ProviderInfo info) {

        super.attachInfo(context, info);
    }


}

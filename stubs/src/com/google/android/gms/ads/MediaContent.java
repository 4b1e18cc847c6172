// Stand-in for Google Mobile Ads MediaContent (play-services-ads is not served here): the main image a MediaView shows.
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public interface MediaContent {
    Drawable getMainImage();
}

package options;

/**
 * Settings of the rate dialog: star order reversed for right-to-left languages (mIsRTL, unless
 * mIgnoreNativeRating), dialog background, and the store page and store app the rating opens.
 */
public class RateOptions {
    public boolean mIsRTL;
    public boolean mIgnoreNativeRating;
    public boolean mUseCustomBackground;
    public boolean mClosePopupAfterFavorite;
    public String mGooglePlayUrl;
    public String mGooglePlayPackageName;
    // opens the store as soon as five stars are chosen
    public boolean likeOnFive;
}

package store;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import options.RateOptions;

/**
 * Opens the app's store page for a rating, in the store app the options name.
 */
public final class StoreLauncher {
    public static void openRating(Context context, RateOptions options) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(options.mGooglePlayUrl));
        intent.setPackage(options.mGooglePlayPackageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Reports whether a fragment added under its class-name tag is currently visible in an activity.
 */
package app.fragment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.diagnostics.StringUtils;

public final class FragmentVisibility {
    static {
        StringUtils.decodeText("", "");
    }

    public static boolean isFragmentShown(AppCompatActivity activity, Class cls) {
        int i = FragmentUtils.NO_ANIM;
        Fragment fragment = null;
        if (activity != null) {
            Fragment found = activity.getSupportFragmentManager().findFragmentByTag(cls.getName());
            if (found != null) {
                fragment = found;
            }
        }
        // Returns false for a null activity, for an unknown tag, or for a fragment that is added
        // but not visible.
        return fragment != null && fragment.isVisible();
    }
}

/*
 * View helpers that skip null views throughout. They read a dimension resource looked up by name,
 * falling back to 24 dp. They also attach one click listener to several views and change
 * visibility only when it differs.
 */
package app.util2;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import app.diagnostics.StringUtils;
import core.DensityUtils;

public final class ViewUtils {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        StringUtils.decodeText("","");
    }

    /**
     * getIdentifier returns 0 when no such resource exists, so only a positive id is read.
     * Otherwise, or if reading throws NotFoundException, the result is 24 dp converted by
     * DensityUtils.dpToPx.
     */
    public static int getDimensionOrDefault(final Context context) {
        final Resources resources = context.getResources();
        try {
            int resourceId = resources.getIdentifier(StringUtils.decodeText(
                    "","")
                    ,StringUtils.decodeText("","")
                    ,StringUtils.decodeText("","")
            );
            if (resourceId > 0) {
                return resources.getDimensionPixelSize(resourceId);
            }
        } catch (final Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return DensityUtils.dpToPx(context, 24);
    }

    /**
     * Any number of views may be passed, including none. Null entries are skipped, and each other
     * view gets the same listener instance.
     */
    public static void setClickListeners(final View.OnClickListener clickListener, final View... views) {
        for (final View v : views) {
            if (v != null) {
                v.setOnClickListener(clickListener);
            }
        }
    }

    /**
     * The setter is skipped when the visibility already matches, which avoids a redundant call on
     * the view.
     */
    public static void setVisibilityIfChanged(final View view, final int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Maps true to VISIBLE and false to GONE, so a hidden view takes no layout space. It goes
     * through setVisibilityIfChanged, so an unchanged view is left alone.
     */
    public static void setVisibleOrGone(final View view, final boolean visible) {
        if (view != null) {
            int visibility = visible ? View.VISIBLE : View.GONE;
            setVisibilityIfChanged(view, visibility);
        }
    }
}

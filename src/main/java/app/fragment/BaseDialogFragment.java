/*
 * Base for dialog fragments that wraps a layout chosen by each subclass through getLayoutResId in
 * a window with no title, a transparent background and a size that fits its content. The host
 * activity is captured on attach, and the application context is read once when the fragment is
 * constructed. The lifecycle hooks run in framework order: create the dialog (drop the title),
 * create the view, start (size the window to its content), then resume (clear the background and
 * set the style).
 */
package app.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import app.diagnostics.StringUtils;

import com.evlalor.emojigif.MyApp;

public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * Set in onAttach and null before attach; the cast there throws if the host is not an
     * AppCompatActivity.
     */
    public AppCompatActivity activity;
    /**
     * Application context taken at construction, so it is available even while the fragment is
     * detached.
     */
    public final Context context = MyApp.getAppContext();

    static {
        StringUtils.decodeText("", "");
    }

    public abstract String getDialogTag();

    public AppCompatActivity getHostActivity() {
        return this.activity;
    }

    public Context getHostContext() {
        return this.context;
    }

    public abstract int getLayoutResId();

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        // A window feature must be requested before the dialog's content is set, so the title is
        // removed here, as the dialog is created.
        onCreateDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return onCreateDialog;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (AppCompatActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment framework adds the returned view itself.
        View inflate = layoutInflater.inflate(getLayoutResId(), viewGroup, false);
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Color 0 is fully transparent, so only the inflated layout's own background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        int theme = android.R.style.Theme;
        int style = STYLE_NO_FRAME;
        if (Log.isLoggable("FragmentManager", 2)) {
            StringBuilder sb = new StringBuilder();
            sb.append("Setting style and theme for DialogFragment ");
            sb.append(this);
            sb.append(" to ");
            sb.append(style);
            sb.append(", ");
            sb.append(theme);
            Log.d("FragmentManager", sb.toString());
        }
        setStyle(style, theme);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Runs once the window exists; WRAP_CONTENT in both directions makes the window only
            // as large as its content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
    }
}

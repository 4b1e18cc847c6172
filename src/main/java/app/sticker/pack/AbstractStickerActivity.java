/*
 * Reacts to the result of the activity launched with request code 200. A RESULT_OK outcome posts a
 * BusEvent of type 16, with the single argument true, to the view model's events holder. A
 * cancelled outcome only logs an error text carried in the returned intent. Any other request code
 * is ignored.
 */
package app.sticker.pack;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.viewbinding.ViewBinding;

import com.evlalor.emojigif.activity.BaseBindingActivity;
import com.evlalor.emojigif.vm.BaseViewModel;

import app.diagnostics.StringUtils;

import ui.BusEvent;

public abstract class AbstractStickerActivity<T extends ViewBinding, M extends BaseViewModel> extends BaseBindingActivity<T, M> {
    public static final String logTag = StringUtils.decodeText("", "");

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 200) {
            return;
        }
        // Result codes that are neither RESULT_CANCELED nor RESULT_OK fall into this branch and
        // return without any effect.
        if (resultCode != Activity.RESULT_CANCELED) {
            if (resultCode == Activity.RESULT_OK) {
                Object[] args = {Boolean.TRUE};
                BusEvent event = new BusEvent();
                event.type = 16;
                event.args = args;
                getViewModel().events.setValue(event);
            }
            return;
        }
        if (data != null) {
            String error = data.getStringExtra(StringUtils.decodeText("", ""));
            if (error != null) {
                String message = StringUtils.decodeText("", "").concat(error);
                Log.e(logTag, message);
            }

        }
    }
}

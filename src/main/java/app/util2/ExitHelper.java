/*
 * Implements press-back-twice-to-exit. The first press records the time and shows a toast. A
 * second press within three seconds clears the StickerRepository singleton's three collections,
 * finishes the activity's task and kills the process.
 */
package app.util2;

import android.app.Activity;

import com.evlalor.emojigif.R;
import repository.StickerRepository;

public final class ExitHelper {
    public long lastBackTime = 0;

    /**
     * Returns true whenever an activity is given, marking the press as handled, and false only for
     * null. lastBackTime starts at 0, so the first press always falls outside the 3000 ms window.
     * A failure during shutdown is printed and still returns true.
     */
    public final boolean handleBackPress(Activity activity) {
        if (activity != null) {
            long elapsed = System.currentTimeMillis() - lastBackTime;
            if (elapsed < 3000) {
                try {
                    StickerRepository repository = StickerRepository.getInstance();
                    repository.sectionItems.clear();
                    repository.listeners.clear();
                    repository.packs.clear();
                    activity.finishAffinity();
                    android.os.Process.killProcess(android.os.Process.myPid());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                lastBackTime = System.currentTimeMillis();
                ToastHelper.INSTANCE.Toast(
                        activity.getString(R.string.dialog_text_press_back)
                );
            }
            return true;
        }
        return false;
    }

}

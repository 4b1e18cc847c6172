package app.util2;

import android.app.Activity;

import b0.ActivityStack;
import com.evlalor.emojigif.R;
import na.StickerRepository;

public final class ExitHelper {
    public long lastBackTime = 0;

    public final boolean handleBackPress(Activity activity) {
        if (activity != null) {
            long elapsed = System.currentTimeMillis() - lastBackTime;
            if (elapsed < 3000) {
                try {
                    StickerRepository repository = StickerRepository.getInstance();
                    repository.pendingTasks.clear();
                    repository.listeners.clear();
                    repository.cache.clear();
                    ActivityStack.finishAll(activity);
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

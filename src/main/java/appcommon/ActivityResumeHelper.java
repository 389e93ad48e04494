/*
 * Records, through one shared instance, the last activity passed to onResume, held weakly so it
 * can still be collected.
 */
package appcommon;

import android.app.Activity;
import java.lang.ref.WeakReference;

/** Keeps the activity last resumed by a screen. */
public final class ActivityResumeHelper {
    public static final ActivityResumeHelper INSTANCE = new ActivityResumeHelper();
    private WeakReference<Activity> current = new WeakReference<>(null);

    public void onResume(Activity activity) {
        current = new WeakReference<>(activity);
    }

    /**
     * Null before any onResume, or once that activity is collected.
     */
    public Activity getCurrent() {
        return current.get();
    }
}

// Stand-in for the activity tracker of an unserved toast library (see ToastGlobals): knows the
// activity in front, whose theme the toasts are drawn in.
package toast;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public final class ToastLifecycleCallback implements Application.ActivityLifecycleCallbacks {
    private static final ToastLifecycleCallback INSTANCE = new ToastLifecycleCallback();
    private WeakReference<Activity> front = new WeakReference<>(null);

    public static ToastLifecycleCallback getInstance() {
        return INSTANCE;
    }

    public Activity getFrontActivity() {
        return front.get();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        front = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (front.get() == activity) front = new WeakReference<>(null);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

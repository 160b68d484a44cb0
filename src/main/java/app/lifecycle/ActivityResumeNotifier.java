/*
 * Runnable that calls onActivityResumed with one activity on each observer of a given list, in
 * list order; the tracker argument is accepted but not stored.
 */
package app.lifecycle;

import android.app.Activity;

import java.util.List;

public class ActivityResumeNotifier implements Runnable {

    public final List observers;
    public final Activity activity;

    public ActivityResumeNotifier(ActivityLifecycleTracker tracker, List observers, Activity activity) {
        this.observers = observers;
        this.activity = activity;
    }

    @Override
    public void run() {
        for (Object obj : observers) {
            LifecycleObserver observer = (LifecycleObserver) obj;
            observer.onActivityResumed(activity);
        }
    }
}

/*
 * Callbacks the tracker posts for activity resumes and foreground changes.
 */
package app.lifecycle;

import android.app.Activity;

public interface LifecycleObserver {

  void onActivityResumed(Activity activity);

  void onForegroundChanged(boolean foreground);
}

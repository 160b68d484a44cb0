/*
 * Tracks whether the app is in the foreground and tells each registered LifecycleObserver when
 * that changes or an activity resumes, posting the calls through the dispatcher's mainThread
 * handler. Activity start and resume switch to foreground at once. Stopping the last recorded
 * activity arms a 3000 ms worker timer whose CallbackTask wraps this tracker, while
 * onAppBackground or a UI_HIDDEN trim switches to background. Callbacks are synchronized on the
 * tracker, and inForeground is volatile so readers outside those locks see the current value. The
 * constructor seeds the state from the running process list.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import dispatch.DispatchedRunnable;
import dispatch.Dispatcher;
import dispatch.HandlerDispatcher;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.resources.Closeables;

import scheduling.DelayedTask;
import scheduling.ThreadType;

import timers.CallbackTask;
import timers.TimerCallback;

public final class ActivityLifecycleTracker
    implements ForegroundMonitor, Application.ActivityLifecycleCallbacks, ComponentCallbacks2,
    TimerCallback {

  public final Dispatcher dispatcher;
  /**
   * Start, resume and UI_HIDDEN trims all cancel this timer, so a pending background switch is
   * dropped when the app comes back or is backgrounded directly.
   */
  public final DelayedTask backgroundTimer;
  public volatile boolean inForeground;
  /**
   * Weak so the recorded activity can still be collected. It names the activity whose stop may
   * start the background delay, and every stop clears it.
   */
  public WeakReference<Activity> lastActivity;
  public final List<LifecycleObserver> observers;

  /**
   * Callbacks are registered only for an Application context; with any other context, only the
   * initial state from the process check applies.
   */
  public ActivityLifecycleTracker(Context context, Dispatcher dispatcher) {
    inForeground = false;
    lastActivity = null;
    observers = Collections.synchronizedList(new ArrayList());
    this.dispatcher = dispatcher;
    backgroundTimer = ((HandlerDispatcher) dispatcher).newTimer(ThreadType.Worker,
        new CallbackTask<>(this));
    if (context instanceof Application) {
      ((Application) context).registerActivityLifecycleCallbacks(this);
      context.registerComponentCallbacks(this);
    }

    // Stays true when the manager, the package name or the process list is missing or empty, when
    // a foreground process has a null pkgList, or when anything throws. It turns false only if the
    // loop runs out of processes with no foreground entry listing this package.
    boolean inForeground = true;

    try {
      String packageName = context.getPackageName();
      ActivityManager activityManager = ((ActivityManager) context
          .getSystemService(Context.ACTIVITY_SERVICE));
      if (activityManager != null) {
        if (packageName != null) {
          List<RunningAppProcessInfo> runningAppProcesses = activityManager
              .getRunningAppProcesses();
          if (runningAppProcesses != null && runningAppProcesses.size() != 0) {
            Iterator<RunningAppProcessInfo> iter = runningAppProcesses
                .iterator();
            // The label lets a package match in the inner for loop leave the outer do-while with
            // the local still true.
            processLoop:
            do {
              if (!iter.hasNext()) {
                inForeground = false;
                break;
              }
              RunningAppProcessInfo runningProcess = iter.next();
              if (runningProcess != null) {
                if (runningProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {// 100
                  if (runningProcess.pkgList == null) {
                    break;
                  }
                  for (String packageName2 : runningProcess.pkgList) {
                    if (packageName.equals(packageName2)) {
                      break processLoop;
                    }
                  }
                }
              }
            } while (true);
          }

        }
      }
    } catch (Throwable unused) {
      // If the app status can't be determined, assume the app is in the foreground.
    }
    // Only ever raises the field, which starts out false a few lines above.
    if (inForeground) {
      this.inForeground = true;
    }
  }

  @Override
  public synchronized void onActivityCreated(Activity activity, Bundle bundle) {
  }

  @Override
  public synchronized void onActivityDestroyed(Activity activity) {
  }

  /**
   * Refills lastActivity only when a stop has cleared it, so the activity left showing is recorded
   * again before its own stop.
   */
  @Override
  public synchronized void onActivityPaused(Activity activity) {
    if (this.lastActivity == null) {
      this.lastActivity = new WeakReference<>(activity);
    }
  }

  /**
   * Besides the foreground switch, ActivityResumeNotifier is posted on every resume, even when the
   * state did not change. Nothing is posted when the list from Closeables.copyList is empty.
   */
  @Override
  public synchronized void onActivityResumed(Activity activity) {
    if (this.lastActivity == null) {
      this.lastActivity = new WeakReference<>(activity);
    }
    this.backgroundTimer.cancel();
    if (!inForeground) {
      inForeground = true;
      notifyObservers(true);
    }

    List currentObservers = this.observers;
    List<LifecycleObserver> observersCopy = Closeables.copyList(currentObservers);
    if (!((ArrayList) observersCopy).isEmpty()) {
      Dispatcher dispatcher = this.dispatcher;
      ActivityResumeNotifier notifier =
          new ActivityResumeNotifier(this, observersCopy,
              activity);
      HandlerDispatcher handler = (HandlerDispatcher) dispatcher;
      handler.mainThread.handler.post(new DispatchedRunnable(handler, notifier));
    }
  }

  @Override
  public synchronized void onActivitySaveInstanceState(Activity activity,
      Bundle bundle) {
  }

  /**
   * Unlike pause and resume, start always replaces lastActivity, because the newest started
   * activity is the one whose stop should count.
   */
  @Override
  public synchronized void onActivityStarted(Activity activity) {
    lastActivity = new WeakReference<>(activity);
    backgroundTimer.cancel();
    if (!inForeground) {
      inForeground = true;
      notifyObservers(true);
    }
  }

  @Override
  public synchronized void onActivityStopped(Activity activity) {
    Reference lastActivity;
    Activity storedActivity;

    // Example: A started, then B started, so lastActivity is B. A stopped does not match, so no
    // timer. B's later pause stores B again, and B's stop schedules the delay.
    if (inForeground && (lastActivity = this.lastActivity) != null
        && (storedActivity = (Activity) lastActivity.get()) != null
        && storedActivity.equals(activity)) {
      this.backgroundTimer.cancel();
      // Delay in milliseconds before the app is treated as backgrounded
      this.backgroundTimer.schedule(3000L);
    }
    // Cleared on every stop, matched or not, so a reference is never reused across stops.
    this.lastActivity = null;
  }

  @Override
  public synchronized void onConfigurationChanged(
      Configuration configuration) {
  }

  @Override
  public synchronized void onLowMemory() {
  }

  /**
   * TRIM_MEMORY_UI_HIDDEN is the platform's signal that the app's UI is no longer visible. Here it
   * backgrounds the app at once instead of waiting for the timer. All other trim levels are
   * ignored.
   */
  @Override
  public synchronized void onTrimMemory(int n) {
    if (inForeground && n == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
      backgroundTimer.cancel();
      if (inForeground) {
        inForeground = false;
        notifyObservers(false);
      }
    }
  }

  /**
   * Notifies only on the transition, so repeated calls after the first change nothing.
   */
  @Override
  public synchronized void onAppBackground() {
    if (inForeground) {
      inForeground = false;
      notifyObservers(false);
    }
  }

  /**
   * Not synchronized itself; every caller shown is a synchronized callback. Each observer gets
   * onForegroundChanged with the captured value, and an empty list returns without posting.
   */
  public final void notifyObservers(boolean foreground) {
    List<LifecycleObserver> observersCopy = Closeables.copyList(observers);
    if (((ArrayList) observersCopy).isEmpty()) {
      return;
    }
    Dispatcher dispatcher = this.dispatcher;
    Runnable notifier = new Runnable() {
      @Override
      public void run() {
        for (LifecycleObserver lifecycleObserver : observersCopy) {
          lifecycleObserver.onForegroundChanged(foreground);
        }
      }
    };
    HandlerDispatcher handler = (HandlerDispatcher) dispatcher;
    handler.mainThread.handler.post(new DispatchedRunnable(handler, notifier));
  }
}

// Stand-in for the Kochava SDK's timer listener: what a timer calls when its delay ends
// (app/lifecycle/ActivityLifecycleTracker.java goes to the background).
package timers;

public interface TimerCallback {
    void onAppBackground();
}

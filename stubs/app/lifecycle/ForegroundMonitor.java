// Stand-in for the Kochava SDK's foreground monitor type, which app/lifecycle/ActivityLifecycleTracker.java
// implements.
package app.lifecycle;

public interface ForegroundMonitor {
}

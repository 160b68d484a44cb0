// Stand-in for the Kochava SDK's task manager, as app/lifecycle/ActivityLifecycleTracker.java holds it.
package dispatch;

public interface Dispatcher {
}

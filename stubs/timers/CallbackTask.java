// Stand-in for the Kochava SDK's timer task: running it calls its callback.
package timers;

public final class CallbackTask<T extends TimerCallback> implements Runnable {

    private final T callback;

    public CallbackTask(T callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onAppBackground();
    }
}

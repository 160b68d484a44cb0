// Stand-in for the Kochava SDK's task manager: a task that runs once after a delay on its thread's
// handler; schedule(ms) starts the delay and cancel() drops a pending run.
package scheduling;

import android.os.Handler;

public final class DelayedTask {

    private final Handler handler;
    private final Runnable task;

    public DelayedTask(Handler handler, Runnable task) {
        this.handler = handler;
        this.task = task;
    }

    public void schedule(long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    public void cancel() {
        handler.removeCallbacks(task);
    }
}

// Stand-in for the Kochava SDK's task manager: the main thread's handler and delayed tasks on a
// worker thread, as app/lifecycle/ActivityLifecycleTracker.java uses them.
package dispatch;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import scheduling.DelayedTask;
import scheduling.ThreadType;

public final class HandlerDispatcher implements Dispatcher {

    public final MainThread mainThread = new MainThread();
    private Handler worker;

    public synchronized DelayedTask newTimer(ThreadType thread, Runnable task) {
        if (worker == null) {
            HandlerThread workerThread = new HandlerThread("kochava-worker");
            workerThread.start();
            worker = new Handler(workerThread.getLooper());
        }
        return new DelayedTask(worker, task);
    }

    public static final class MainThread {
        public final Handler handler = new Handler(Looper.getMainLooper());
    }
}

// Stand-in for the Kochava SDK's task manager: a task posted through a dispatcher; it runs the task.
package dispatch;

public final class DispatchedRunnable implements Runnable {

    private final Runnable task;

    public DispatchedRunnable(HandlerDispatcher dispatcher, Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}

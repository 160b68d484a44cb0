// Stand-in for the Kochava SDK's task manager: the thread a task runs on.
package scheduling;

public enum ThreadType {
    Worker
}

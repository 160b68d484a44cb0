package host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command: runs the app under Robolectric (its host here) the way Android would, then acts
 * as the phone's screen and touch, reading one command a line on standard input (see README).
 */
public final class Console {

    private Console() {}

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Request.method(ConsoleSession.class, "run"));
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}

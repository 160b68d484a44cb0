// Stand-in for the Google datatransport runtime: a completion callback as the app's R8-merged
// app/callbacks/BoundCallback.java overrides it: d(file) when a file is ready, g(error) when the
// work has ended (error null on success).
package i5;

import java.io.File;

public interface h_2 {
    void d(File file);

    void g(Exception error);
}

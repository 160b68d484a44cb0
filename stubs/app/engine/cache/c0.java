// Stand-in for the Facebook SDK internals (crash instrumentation): c selects the crash report files
// (".json") in the report folder.
package app.engine.cache;

import java.io.FilenameFilter;

public final class c0 {
    private c0() {
    }

    public static final FilenameFilter c = (dir, name) -> name.endsWith(".json");
}

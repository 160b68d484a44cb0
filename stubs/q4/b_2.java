// Stand-in for the Facebook SDK internals (on-device model): a model built from named tensors;
// n is the table that renames tensor keys read from a model file (empty in the stand-in).
package q4;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class b_2 {

    public static final Map<String, String> n = Collections.emptyMap();

    private final Map<String, a_2> tensors;

    public b_2(Map<String, a_2> tensors, Object unused) {
        this.tensors = new HashMap<>(tensors);
    }
}

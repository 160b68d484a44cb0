// Stand-in for Firebase components internals: the listener hub of a deferred component as
// app/callbacks/CallbackDispatcher.java reads it: c is the deferred component, d the handlers that
// wait for it.
package s8;

import java.util.ArrayList;
import java.util.List;

public class a_2 {

    public v8.b_2 c = new v8.c_2();
    public final List<v8.a_2> d = new ArrayList<>();
}

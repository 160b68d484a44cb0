// Stand-in for the Google datatransport runtime: the cursor reader that turns rows of the events
// table (column 0 = event id) into stored events of one transport context, added to the given list.
package q5;

import android.database.Cursor;

import java.util.Collections;
import java.util.List;

public final class b_2 implements s5.p_2.b_2 {

    private final List<Object> events;
    private final l5.r_2 context;

    public b_2(s5.p_2 store, List events, l5.r_2 context) {
        this.events = events;
        this.context = context;
    }

    @Override
    public Object a(Object input) {
        Cursor cursor = (Cursor) input;
        while (cursor.moveToNext()) {
            events.add(new s5.b_2(cursor.getLong(0), context, new l5.n_2(Collections.emptyMap())));
        }
        return null;
    }
}

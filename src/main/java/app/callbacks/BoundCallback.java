/*
 * Holds two untyped objects and implements several unrelated callback interfaces, each method
 * casting target and target2 to the types it needs, so the constructor arguments must match the
 * method that will be called. One method loads the stored events of a context and attaches their
 * metadata rows to them. Another rewrites the window insets seen by a view and reports the top and
 * bottom sizes to a callback. The other methods store a loaded file on a holder and run its
 * pending runnable, forward an event to two listeners, defer a lookup, and complete a task from an
 * error-or-result pair.
 */
package app.callbacks;

import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.Log;
import android.view.View;

import app.ui.ext.ViewExtensionsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Set;

import l5.n_2;
import l5.r_2;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import s5.j_2;
import s5.p_2;

import w8.w_2;

public final class BoundCallback implements p4.h_2.a_2,
        t5.b_2.a_2,
        p_2.b_2,
        q9.a_2.a_3,
        i5.h_2,
        OnApplyWindowInsetsListener {
    public final Object target;
    public final Object target2;

    public BoundCallback(Object obj, Object obj2) {
        this.target = obj;
        this.target2 = obj2;
    }

    // read the events of a context together with their metadata
    @Override
    public Object a(Object e) {
        p_2 sqliteEventStore = (p_2) this.target;
        r_2 context = (r_2) this.target2;
        SQLiteDatabase db = (SQLiteDatabase) e;
        ArrayList arrayList = new ArrayList<>();
        // The context's row id; when it is null the events query is skipped, arrayList stays empty
        // and the metadata pass below finds nothing to attach.
        Long idFromDatabase = sqliteEventStore.v(db, context);
        // Matching rows are limited to the count from t.c(), and the cursor goes to p_2.F with a
        // q5.b_2 holding the store, arrayList and the context.
        if (idFromDatabase != null) {
            // query the database by id
            p_2.F(db.query("events",
                    new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"}, "context_id = ?",
                    new String[]{idFromDatabase.toString()}, /* groupBy= */ null, /* having= */ null, /* orderBy= */ null,
                    String.valueOf(sqliteEventStore.t.c())), new q5.b_2(sqliteEventStore, arrayList, context));
        }
        HashMap eventMetadataSetMap = new HashMap<>();
        // Builds the filter from the ids of the loaded events, with a comma only between entries;
        // ids 3, 7 and 9 give "event_id IN (3,7,9)".
        StringBuilder csvList = new StringBuilder("event_id IN (");
        for (int j = 0; j < arrayList.size(); j++) {
            csvList.append(((j_2) arrayList.get(j)).b());
            if (j < arrayList.size() - 1) {
                csvList.append(',');
            }
        }
        csvList.append(')');
        // Kind 6 falls into the default branch of CallbackDispatcher.a, which puts each row's name
        // and value into a set keyed by the long event_id column.
        p_2.F(db.query("event_metadata", new String[]{"event_id", "name", "value"}, csvList.toString(),
                /* selectionArgs= */ null, /* groupBy= */ null, /* having= */ null, /* orderBy= */ null),
                new CallbackDispatcher(eventMetadataSetMap, 6) /* put each key/value pair into the set */);
        ListIterator listIterator = arrayList.listIterator();
        while (listIterator.hasNext()) {
            j_2 persistedEvent = (j_2) listIterator.next();
            // Events with no metadata rows keep their original object in the list.
            if (!eventMetadataSetMap.containsKey(persistedEvent.b())) {
                continue;
            }
            // The event's builder gets every metadata pair added, and the rebuilt event replaces
            // the current element through the iterator, keeping list order and the event's b() and
            // c() values.
            n_2.a_2 builder = persistedEvent.a().j();
            for (p_2.c_2 metadataEntry : (Set<p_2.c_2>) eventMetadataSetMap.get(persistedEvent.b())) {
                builder.a(metadataEntry.a, metadataEntry.b);
            }
            listIterator.set(new s5.b_2(persistedEvent.b(), persistedEvent.c(), builder.b()));
        }
        return arrayList;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        View heroic = (View) this.target;
        kotlin.jvm.functions.Function2 action = (kotlin.jvm.functions.Function2) this.target2;
        // The top inset always goes to the callback, whatever the bottom checks decide.
        int realWindowInsetsTopHeight = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.statusBars()).top;

        // If the check passes for the raw navigation-bar inset, bottomHeight becomes 0; the check
        // then runs again on bottomHeight to choose between 0 and bottomHeight for the callback.
        boolean explicit = ViewExtensionsKt.isAboveHeightFraction(heroic, windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom);
        int bottomHeight = explicit ? 0 : windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;

        boolean explicit2 = ViewExtensionsKt.isAboveHeightFraction(heroic, bottomHeight);

        if (explicit2) {
            action.invoke(realWindowInsetsTopHeight, 0);
        } else {
            action.invoke(realWindowInsetsTopHeight, bottomHeight);
        }

        // rebuild the insets; the builder picks its implementation by API level (30 and up, 29, or
        // older).
        WindowInsetsCompat.Builder builder = new WindowInsetsCompat.Builder();

        // The status-bar inset is zeroed and the navigation inset replaced by bottomHeight before
        // the view applies them; returning CONSUMED stops the original insets from being
        // dispatched further.
        builder.setInsets(WindowInsetsCompat.Type.statusBars(), Insets.NONE);
        builder.setInsets(WindowInsetsCompat.Type.navigationBars(), Insets.of(0, 0, 0, bottomHeight));
        WindowInsetsCompat compat2 = builder.build();
        ViewCompat.onApplyWindowInsets(heroic, compat2);
        return WindowInsetsCompat.CONSUMED;
    }

    /**
     * Writes the billing result's code a and message b to the log under a fixed tag.
     */
    public void logAcknowledgement(c3.d_2 billingResult) {
        Log.i("GooglePlayBillingManage", "Acknowledging purchase");
        Log.i("GooglePlayBillingManage", "Billing result code: " + billingResult.a + ". Debug message" + billingResult.b);
        Log.i("GooglePlayBillingManage", "Billing result debug message: " + billingResult.b);
    }

    @Override
    public void d(File f) {
        q4.c_2.b_2 slave = (q4.c_2.b_2) this.target;
        q4.b_2 model = (q4.b_2) this.target2;
        // The model and file are set before the runnable runs, so slave.h sees both.
        slave.g = model;
        slave.f = f;
        Runnable runnable = slave.h;
        if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public void e(q9.b_2 event) {
        q9.a_2.a_3 listener = (q9.a_2.a_3) this.target;
        q9.a_2.a_3 listener2 = (q9.a_2.a_3) this.target2;
        // The same event reaches target first, then target2.
        listener.e(event);
        listener2.e(event);
    }

    @Override
    public Object f() {
        r5.j_2 localStore = (r5.j_2) this.target;
        r_2 context = (r_2) this.target2;
        // The lookup through localStore.c runs only when f() is called, not when the callback is
        // built.
        return localStore.c.q(context);
    }

    @Override
    public void g(Exception error) {
        com.google.android.gms.tasks.TaskCompletionSource taskCompletionSource = (com.google.android.gms.tasks.TaskCompletionSource) this.target;
        w_2 taskResult = (w_2) this.target2;
        // A null error means success, so the task completes with taskResult; a task source can be
        // completed only once.
        if (error != null) {
            taskCompletionSource.setException(error);
        } else {
            taskCompletionSource.setResult(taskResult);
        }
    }
}

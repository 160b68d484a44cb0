/*
 * Dispatches many callback interfaces through one class holding a single target object. The a
 * method switches on kind: 2 sends a gzip-compressed JSON POST and turns the outcome into a status
 * result, 5 clears the dropped-event table and stamps the metrics-upload time, and any other value
 * groups metadata cursor rows into a map. The other methods ignore kind and each cast target to
 * their own type. They count down a latch, load a tensor file into a model and hand it to waiting
 * holders, forward LiveData values, activity results and remote-config results, and log a failure
 * before running a callback.
 */
package app.callbacks;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.perf.config.RemoteConfigManager;
import base.BaseActivity;
import net.cytalor.CompleteProfileViewModel;
import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.InvocationTargetException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.Charsets;

import org.json.JSONArray;
import org.json.JSONObject;

import k5.m_2;
import k5.o_2;

public final class CallbackDispatcher implements p4.h_2.a_2,
        e5.p_2.c_2,
        s5.p_2.d_2,
        s5.p_2.b_2,
        v8.b_2,
        Continuation,
        OnFailureListener,
        SuccessContinuation,
        OnSuccessListener,
        ActivityResultCallback,
        Observer,
        x1.d_2.a_2 {
    /**
     * Only a() reads kind; every value except 2 and 5, such as the 6 used by BoundCallback, takes
     * the default branch.
     */
    public final int kind;
    public final Object target;

    public CallbackDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public Object a(Object backendRequest) {
        try {
            switch (kind) {
                case 2: {
                    j5.b_2 transportBackend = (j5.b_2) this.target;
                    j5.b_2.a_2 originalBackendRequest = (j5.b_2.a_2) backendRequest;
                    t4.a_2.f("CctTransportBackend", "Making request to: %s", originalBackendRequest.a);
                    HttpURLConnection connection = (HttpURLConnection) originalBackendRequest.a.openConnection();
                    connection.setConnectTimeout(30000);	// 30 seconds for connection time
                    // The read timeout comes from the backend's g value, unlike the fixed connect
                    // timeout.
                    connection.setReadTimeout(transportBackend.g);
                    // Output must be enabled before getOutputStream can send the request body.
                    connection.setDoOutput(true);
                    // Redirects are not followed automatically, so the 3xx handling below sees the
                    // status and Location header itself.
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.1"));
                    // The declared gzip encoding matches the GZIPOutputStream wrapping of the
                    // body; Accept-Encoding lets the server compress the reply, which is undone
                    // below.
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = originalBackendRequest.c;
                    // The key header is sent only when the request carries a non-null key.
                    if (apiKey != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // try to open the connection for data send
                    try (OutputStream outputStream = connection.getOutputStream();
                         GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream)) {
                        j9.a_2 encoder = transportBackend.a;
                        o_2 eventBatch = originalBackendRequest.b;
                        // Closing the try resources closes the gzip stream before the raw stream,
                        // which writes the gzip trailer.
                        BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gzipOutputStream));
                        ((l9.d_2) encoder).a(eventBatch, bufferedWriter);
                    } catch (ConnectException | UnknownHostException e) {
                        t4.a_2.h("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new j5.b_2.b_3(500, null, 0L);
                    } catch (j9.c_2 | IOException e) {
                        t4.a_2.h("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new j5.b_2.b_3(400, null, 0L);
                    }
                    // collect the response
                    int responseCode = connection.getResponseCode();
                    t4.a_2.q("CctTransportBackend", "Status Code: " + responseCode);
                    t4.a_2.q("CctTransportBackend", "Content-Type: " + connection.getHeaderField("Content-Type"));
                    t4.a_2.q("CctTransportBackend", "Content-Encoding: " + connection.getHeaderField("Content-Encoding"));
                    // handle redirects
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        String location = connection.getHeaderField("Location");
                        return new j5.b_2.b_3(responseCode, new URL(location), 0L);
                    }
                    // Any other non-200 status returns just the code, with no URL and 0 as the
                    // third value.
                    if (responseCode != 200) {
                        return new j5.b_2.b_3(responseCode, null, 0L);
                    }
                    // parse the response body
                    try (InputStream inputStream = connection.getInputStream()) {
                        InputStream inputStream2 = inputStream;
                        // The body is decompressed only when the server reports gzip encoding.
                        if ("gzip".equals(connection.getHeaderField("Content-Encoding"))) {
                            inputStream2 = new GZIPInputStream(inputStream);
                        }
                        try (InputStream responseStream = inputStream2) {
                            m_2 parsedBody = (m_2) k5.s_2.a(
                                    new BufferedReader(new InputStreamReader(responseStream)));
                            // The third result value is field a of the parsed body.
                            return new j5.b_2.b_3(responseCode, null, parsedBody.a);
                        }
                    }
                }
                case 5: {
                    s5.p_2 sqliteEventStore = (s5.p_2) this.target;
                    SQLiteDatabase db = (SQLiteDatabase) backendRequest;
                    // clear the dropped events and record the upload time
                    db.compileStatement("DELETE FROM log_event_dropped").execute();
                    // The upload time from r.a() is written straight into the SQL text; the branch
                    // returns null.
                    db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + sqliteEventStore.r.a())
                            .execute();
                    return null;
                }
                default: {
                    // group the metadata rows by event id
                    Map eventMetadataSetMap = (Map) this.target;
                    Cursor cursor = (Cursor) backendRequest;
                    // Rows are grouped by their first column, creating a set on first sight of an
                    // id; rows (4,"k","v"), (4,"k2","v2") and (9,"k","v") give two entries for 4
                    // and one for 9.
                    while (cursor.moveToNext()) {
                        long longValue = cursor.getLong(0);
                        Set set = (Set) eventMetadataSetMap.get(longValue);
                        if (set == null) {
                            set = new HashSet<>();
                            eventMetadataSetMap.put(longValue, set);
                        }
                        set.add(new s5.p_2.c_2(cursor.getString(1), cursor.getString(2), null));
                    }
                    return null;
                }
            }
        } catch (Throwable e) {
            // Every Throwable, checked IOExceptions included, is rethrown unchanged, since a()
            // cannot declare checked exceptions.
            throw sneakyThrow(e);
        }
    }

    @Override
    public Object then(Task task) {
        CountDownLatch referenceToCountDownLatch = (CountDownLatch) this.target;
        // The latch counts down whatever the task's outcome; the continuation's result is always
        // null.
        referenceToCountDownLatch.countDown();
        return null;
    }

    @Override
    public void d(File f) {
        List slaves = (List) this.target;
        // the file holds a little-endian header length, a JSON header of tensor shapes, then the float data
        HashMap<String, q4.a_2> mapOfTensors = null;
        // Parsing is skipped when a5.a_2.b reports true for q4.g_2, leaving mapOfTensors null so
        // no model is built.
        if (!a5.a_2.b(q4.g_2.class)) {
            try {
                InputStream inputStream = new FileInputStream(f);
                int length;
                byte[] bytes;
                try {
                    // For a FileInputStream, available() gives the bytes left to read, so the
                    // whole file is read into bytes.
                    length = inputStream.available();
                    DataInputStream dataInputStream = new DataInputStream(inputStream);
                    bytes = new byte[length];
                    dataInputStream.readFully(bytes);
                    dataInputStream.close();
                } finally {
                    inputStream.close();
                }
                // At least 4 bytes are needed for the header length; a header length of 20 puts
                // the JSON at bytes 4 to 23 and the first tensor's data at byte 24.
                if (length >= 4) {
                    ByteBuffer headerBuffer = ByteBuffer.wrap(bytes, 0, 4);
                    headerBuffer.order(ByteOrder.LITTLE_ENDIAN);
                    int headerLength = headerBuffer.getInt();
                    int offset = headerLength + 4;
                    if (length >= offset) {
                        String header = new String(bytes, 4, headerLength, Charsets.UTF_8);
                        JSONObject shapes = new JSONObject(header);
                        JSONArray names = shapes.names();
                        int count = names.length();
                        String[] keys = new String[count];
                        for (int i = 0; i < count; i++) {
                            keys[i] = names.getString(i);
                        }
                        // Tensors are read in sorted key order, so the data blocks in the file
                        // must follow that order for the offsets to line up.
                        if (count > 1) {
                            Arrays.sort(keys);
                        }
                        HashMap<String, q4.a_2> tensors = new HashMap<>();
                        boolean complete = true;
                        for (String key : keys) {
                            if (key == null) {
                                continue;
                            }
                            JSONArray shapeArray = shapes.getJSONArray(key);
                            int dimensions = shapeArray.length();
                            int[] shape = new int[dimensions];
                            // The float count is the product of the dimensions; a shape [3, 4]
                            // gives 12 floats, or 48 bytes.
                            int size = 1;
                            for (int i = 0; i < dimensions; i++) {
                                shape[i] = shapeArray.getInt(i);
                                size *= shape[i];
                            }
                            int byteCount = size * 4;
                            int end = offset + byteCount;
                            // the data of this tensor runs past the end of the file
                            if (end > length) {
                                // One truncated tensor discards the whole map, not only that
                                // tensor.
                                complete = false;
                                break;
                            }
                            ByteBuffer dataBuffer = ByteBuffer.wrap(bytes, offset, byteCount);
                            dataBuffer.order(ByteOrder.LITTLE_ENDIAN);
                            q4.a_2 tensor = new q4.a_2(shape);
                            // The wrapped buffer starts at offset, so the floats copied into
                            // tensor.c are exactly this tensor's block; the next tensor starts at
                            // end.
                            dataBuffer.asFloatBuffer().get(tensor.c, 0, size);
                            tensors.put(key, tensor);
                            offset = end;
                        }
                        if (complete) {
                            mapOfTensors = tensors;
                        }
                    }
                }
            } catch (Exception e) {
            } catch (Throwable th) {
                a5.a_2.a(th, q4.g_2.class);
            }
        }
        HashMap<String, q4.a_2> convertTensors = null;
        // if the tensors were found, rename their keys
        if (mapOfTensors != null) {
            convertTensors = new HashMap<>();
            Map<String, String> keyMap;
            // The renaming table comes from q4.b_2.n unless the a5.a_2 guard blocks q4.b_2.
            if (!a5.a_2.b(q4.b_2.class)) {
                try {
                    keyMap = q4.b_2.n;
                } catch (Throwable th) {
                    a5.a_2.a(th, q4.b_2.class);
                    keyMap = null;
                }
            } else {
                keyMap = null;
            }
            for (Map.Entry<String, q4.a_2> entry : mapOfTensors.entrySet()) {
                String key = entry.getKey();
                // Keys found in keyMap are renamed and others kept; a key that maps to null
                // abandons the whole conversion, so no model is built.
                if (keyMap.containsKey(entry.getKey())) {
                    key = keyMap.get(entry.getKey());
                    if (key == null) {
                        convertTensors = null;
                        break;
                    }
                }
                convertTensors.put(key, entry.getValue());
            }
        }
        q4.b_2 model = null;
        if (convertTensors != null) {
            try {
                // A failing model constructor leaves model null, so no holder is notified.
                model = new q4.b_2(convertTensors, null);
            } catch (Exception e) {
            }
        }
        if (model != null) {
            // hand the model to each slave together with its rule file
            for (q4.c_2.b_2 slave : (List<q4.c_2.b_2>) slaves) {
                // The key joins a and d with "_rule"; a of "x" and d of "3" give "x_3_rule".
                String key = new StringBuilder().append(slave.a).append('_').append(slave.d).append("_rule").toString();
                // The BoundCallback passed along stores the model and file on the slave and then
                // runs its pending runnable.
                q4.c_2.b_2.a_2.b(slave.c, key, new BoundCallback(slave, model));
            }
        }
    }

    @Override
    public Task then(Object obj) {
        com.google.firebase.remoteconfig.internal.a_2.a_3 config = (com.google.firebase.remoteconfig.internal.a_2.a_3) this.target;
        // The incoming value is ignored; the result is an already-completed task holding the
        // target config.
        return Tasks.forResult(config);
    }

    @Override
    public void onChanged(Object obj) {
        // The target is the complete-profile screen; its view model is reached through BaseActivity.
        CompleteProfileViewModel viewModel = (CompleteProfileViewModel) ((BaseActivity<?>) this.target).getViewModel();
        String profileName = (String) obj;
        // The typed name goes into the request that saves the profile.
        viewModel.setupRequest.setName(profileName);
    }

    @Override
    public void h(v8.a_2 listener) {
        s8.a_2 listenerHub = (s8.a_2) this.target;
        // Both steps run under the hub's monitor, so they see the same value of c; the listener
        // goes into d only when c is a v8.c_2 and is always registered on c.
        synchronized (listenerHub) {
            if (listenerHub.c instanceof v8.c_2) {
                listenerHub.d.add(listener);
            }
            listenerHub.c.h(listener);
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        Function1 function1Lambda = (Function1) this.target;
        // The activity result is passed unchanged to the stored function.
        function1Lambda.invoke(obj);
    }

    @Override
    public void onFailure(Exception exception) {
        Function0 function0Lambda = (Function0) this.target;
        // show the error message
        StringBuilder repr = new StringBuilder()
                .append("Firebase Dynamic Links handling failed with exception: ");
        // A null message is logged as an empty string, and the callback then runs in every failure
        // case.
        String msg = exception.getMessage();
        Log.e("DynamicLinks", repr.append(msg == null ? "" : msg).toString());
        function0Lambda.invoke();
    }

    @Override
    public void onSuccess(Object obj) {
        // The Boolean result is passed to the static RemoteConfigManager.a together with the
        // target manager.
        RemoteConfigManager.a((RemoteConfigManager) this.target, (Boolean) obj);
    }

    @Override
    public void f(WebView webView, x1.c_2 message, Uri uri, boolean isMainFrame, x1.a_2 callback) throws IllegalAccessException, InvocationTargetException {
        ((WebViewBridgeInterface) target).onHandleCallback(webView, message, uri, isMainFrame, callback);
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, and the erased cast cannot fail, so
        // any Throwable escapes without being wrapped.
        throw (T) thrown;
    }
}

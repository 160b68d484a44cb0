// Stand-in for the AWS S3 transfer utility: follows one transfer and reports its events to the
// listener on the main looper. Events that happen before a listener is set are kept and given to
// the listener when it is set.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class TransferObserver {

    private final int id;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Event> pending = new ArrayList<>();
    private TransferListener listener;

    TransferObserver(int id) {
        this.id = id;
    }

    public void setTransferListener(TransferListener listener) {
        mainHandler.post(() -> {
            this.listener = listener;
            if (listener != null) {
                for (Event event : pending) {
                    event.deliver(listener);
                }
                pending.clear();
            }
        });
    }

    void stateChanged(TransferState newState) {
        post(l -> l.onStateChanged(id, newState));
    }

    void progressChanged(long bytesCurrent, long bytesTotal) {
        post(l -> l.onProgressChanged(id, bytesCurrent, bytesTotal));
    }

    void failed(Exception error) {
        post(l -> l.onError(id, error));
        stateChanged(TransferState.FAILED);
    }

    private void post(Event event) {
        mainHandler.post(() -> {
            if (listener != null) {
                event.deliver(listener);
            } else {
                pending.add(event);
            }
        });
    }

    private interface Event {
        void deliver(TransferListener listener);
    }
}

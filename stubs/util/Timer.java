// Stand-in for Firebase Performance's Timer (com.google.firebase.perf.util.Timer), as
// app/metrics/MemoryMetricsCollector.java uses it: startTime (wall clock, microseconds) and
// elapsed() (microseconds since the timer was made).
package util;

import java.util.concurrent.TimeUnit;

public class Timer {
    public long startTime;
    public long highResTime;

    public Timer() {
        startTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
        highResTime = TimeUnit.NANOSECONDS.toMicros(System.nanoTime());
    }

    public long elapsed() {
        return TimeUnit.NANOSECONDS.toMicros(System.nanoTime()) - highResTime;
    }
}

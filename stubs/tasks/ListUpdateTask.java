// The R8-merged lambda app/metrics/MemoryMetricsCollector.java schedules (kind 8): each run takes one
// memory sample for the session timer and queues it, as Firebase Performance's MemoryGaugeCollector
// does.
package tasks;

import app.metrics.MemoryMetricsCollector;
import readings.MemoryReading;
import util.Timer;

public final class ListUpdateTask implements Runnable {
    private final MemoryMetricsCollector collector;
    private final Timer timer;
    private final int kind;

    public ListUpdateTask(MemoryMetricsCollector collector, Timer timer, int kind) {
        this.collector = collector;
        this.timer = timer;
        this.kind = kind;
    }

    @Override
    public void run() {
        MemoryReading reading = collector.buildSample(timer);
        if (reading != null) {
            collector.samples.add(reading);
        }
    }
}

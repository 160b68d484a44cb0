/*
 * Samples JVM heap use on a single-threaded scheduled executor. startCollecting replaces any
 * running schedule with a ListUpdateTask built from this collector and a Timer. buildSample turns
 * Runtime's total minus free memory into a MemoryReading stamped with that Timer's clock.
 */
package app.metrics;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import logging.Logger;

import messages.Message;

import readings.MemoryReading;

import tasks.ListUpdateTask;

import util.NumberUtils;
import util.SizeUnit;
import util.Timer;

public class MemoryMetricsCollector {

    public static final Logger log = Logger.getInstance();

    public final ScheduledExecutorService executor;
    public final ConcurrentLinkedQueue<MemoryReading> samples;
    public long intervalMs;
    public ScheduledFuture task;
    public final Runtime runtime;

    public MemoryMetricsCollector() {
        this(Executors.newSingleThreadScheduledExecutor(), Runtime.getRuntime());
    }

    /**
     * Cancels the previous future without interrupting a run in progress, then schedules the new
     * task with no initial delay. If the executor rejects it, only a warning is logged and task
     * still refers to the cancelled future.
     */
    public final synchronized void startCollecting(long intervalMs, final Timer sessionId) {
        this.intervalMs = intervalMs;
        if (task != null) {
            task.cancel(false);
        }
        try {
            task = executor.scheduleAtFixedRate(new ListUpdateTask(this, sessionId, 8), 0, intervalMs, TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException e) {
            log.warn("Unable to start collecting Memory Metrics: " + e.getMessage());
        }
    }

    /**
     * Returns null when there is no timer. The timestamp is startTime plus elapsed(). Example: 64
     * MiB total and 16 MiB free give 48 MiB used, which is converted from bytes to kilobytes and
     * then to int.
     */
    public final MemoryReading buildSample(Timer sessionId) {
        if (sessionId == null) {
            return null;
        }
        long start = sessionId.startTime;
        long timestamp = sessionId.elapsed() + start;
        Message.Builder builder = MemoryReading.newBuilder();
        builder.copyOnWrite();
        MemoryReading.setTimestamp((MemoryReading) builder.instance, timestamp);
        long totalMemory = runtime.totalMemory() - runtime.freeMemory();
        SizeUnit unit = SizeUnit.BYTES;
        int usedKb = NumberUtils.toInt(unit.toKilobytes(totalMemory));
        builder.copyOnWrite();
        MemoryReading.setUsedMemoryKb((MemoryReading) builder.instance, usedKb);
        return (MemoryReading) builder.build();
    }

    /**
     * An intervalMs of -1 and a null task mark a collector that has not been started.
     */
    private MemoryMetricsCollector(ScheduledExecutorService executor, Runtime runtime) {
        this.task = null;
        this.intervalMs = -1;
        this.executor = executor;
        this.samples = new ConcurrentLinkedQueue<>();
        this.runtime = runtime;
    }
}

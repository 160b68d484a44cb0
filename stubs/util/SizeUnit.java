// Stand-in for Firebase Performance's StorageUnit (com.google.firebase.perf.util.StorageUnit):
// BYTES and its conversion to kilobytes, as app/metrics/MemoryMetricsCollector.java uses them.
package util;

public enum SizeUnit {
    BYTES(1L);

    private final long bytes;

    SizeUnit(long bytes) {
        this.bytes = bytes;
    }

    public long toKilobytes(long value) {
        return value * bytes / 1024L;
    }
}

// Stand-in for Firebase Performance's AndroidMemoryReading message (client timestamp in
// microseconds, used app Java heap in kilobytes), as app/metrics/MemoryMetricsCollector.java builds it.
package readings;

import messages.Message;

public final class MemoryReading extends Message {
    private long clientTimeUs;
    private int usedAppJavaHeapMemoryKb;

    private static final MemoryReading DEFAULT_INSTANCE = new MemoryReading();

    public static Message.Builder newBuilder() {
        return new Message.Builder(DEFAULT_INSTANCE) {
        };
    }

    public static void setTimestamp(MemoryReading reading, long clientTimeUs) {
        reading.clientTimeUs = clientTimeUs;
    }

    public static void setUsedMemoryKb(MemoryReading reading, int usedKb) {
        reading.usedAppJavaHeapMemoryKb = usedKb;
    }

    public long getClientTimeUs() {
        return clientTimeUs;
    }

    public int getUsedAppJavaHeapMemoryKb() {
        return usedAppJavaHeapMemoryKb;
    }
}

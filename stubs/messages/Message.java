// Stand-in for the protobuf-lite GeneratedMessageLite that Firebase Performance's messages extend,
// with the builder members app/metrics/MemoryMetricsCollector.java calls: copyOnWrite(), instance
// (the message being built) and build().
package messages;

public abstract class Message implements Cloneable {

    protected Message copy() {
        try {
            return (Message) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public static class Builder {
        public Message instance;
        private boolean isBuilt;

        protected Builder(Message defaultInstance) {
            this.instance = defaultInstance.copy();
        }

        /** A built message is not changed any more: the next setter works on a copy. */
        public final void copyOnWrite() {
            if (isBuilt) {
                instance = instance.copy();
                isBuilt = false;
            }
        }

        public Message build() {
            isBuilt = true;
            return instance;
        }
    }
}

package h4;

/** Event store limits. */
public class EventStoreConfig {
    public final long a;
    public final int e;
    public final int loadBatchSize;

    public EventStoreConfig(long maxStorageBytes, int maxBlobBytes, int loadBatchSize) {
        a = maxStorageBytes;
        e = maxBlobBytes;
        this.loadBatchSize = loadBatchSize;
    }
}

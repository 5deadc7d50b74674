/*
 * Immutable limits for the event store: a total storage size and a largest blob size, both in
 * bytes, plus a load batch size. The store keeps this object in its config field.
 */
package h4;

/** Event store limits. */
public class EventStoreConfig {
    /**
     * A long, so the total can exceed the int range.
     */
    public final long maxStorageBytes;
    public final int maxBlobBytes;
    public final int loadBatchSize;

    public EventStoreConfig(long maxStorageBytes, int maxBlobBytes, int loadBatchSize) {
        this.maxStorageBytes = maxStorageBytes;
        this.maxBlobBytes = maxBlobBytes;
        this.loadBatchSize = loadBatchSize;
    }
}

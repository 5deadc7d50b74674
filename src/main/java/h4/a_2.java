/*
 * Immutable: field a keeps the storage byte cap and e the per-blob byte cap, both set once.
 */
package h4;

/** Event store limits. */
public class a_2 {
    public final long a;
    public final int e;
    public final int loadBatchSize;

    public a_2(long maxStorageBytes, int maxBlobBytes, int loadBatchSize) {
        a = maxStorageBytes;
        e = maxBlobBytes;
        this.loadBatchSize = loadBatchSize;
    }
}

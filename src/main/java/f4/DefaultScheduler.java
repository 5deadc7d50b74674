package f4;

/** Scheduler: the event store and the upload scheduler (KeyStoreCipher kind 17). */
public class DefaultScheduler {
    public final app.keystore.KeyStoreCipher uploadScheduler;
    public final storage.EventStore eventStore;

    public DefaultScheduler(storage.EventStore eventStore, app.keystore.KeyStoreCipher uploadScheduler) {
        this.eventStore = eventStore;
        this.uploadScheduler = uploadScheduler;
    }
}

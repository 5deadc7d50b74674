package f4;

/** Scheduler: the event store and the upload scheduler (KeyStoreCipher kind 17). */
public class DefaultScheduler {
    public final app.keystore.KeyStoreCipher a;
    public final storage.EventStore d;

    public DefaultScheduler(storage.EventStore d, app.keystore.KeyStoreCipher a) {
        this.d = d;
        this.a = a;
    }
}

package f4;

/** Scheduler: the event store and the upload scheduler (KeyStoreCipher kind 17). */
public class a_2 {
    public final app.keystore.KeyStoreCipher a;
    public final storage.EventStore d;

    public a_2(storage.EventStore d, app.keystore.KeyStoreCipher a) {
        this.d = d;
        this.a = a;
    }
}

package b4;

/** Transport runtime: clocks, scheduler, uploader and work initializer. */
public class TransportRuntime {
    public final n4.h a;
    public final u3.h b;
    public final f4.DefaultScheduler c;
    public final i.Uploader d;
    public final app.keystore.g0_2 e;

    public TransportRuntime(n4.h a, u3.h b, f4.DefaultScheduler c, i.Uploader d, app.keystore.g0_2 e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}

package b4;

/** Transport runtime: clocks, scheduler, uploader and work initializer. */
public class i_2 {
    public final n4.h a;
    public final u3.h b;
    public final f4.a_2 c;
    public final i.q0_2 d;
    public final app.keystore.g0_2 e;

    public i_2(n4.h a, u3.h b, f4.a_2 c, i.q0_2 d, app.keystore.g0_2 e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}

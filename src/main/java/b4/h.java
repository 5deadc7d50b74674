package b4;

/** A transport to one context for one encoding. */
public class h {
    public final model.EventContext a;
    public final y3.b_2 b;
    public final y3.e_2 c;
    public final i_2 d;

    public h(model.EventContext a, y3.b_2 b, y3.e_2 c, i_2 d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}

package n4;

/** kind 9: FlutterJNI factory component; kind 23: wall clock. */
public class h {
    public final int kind;

    public h(int kind) {
        this.kind = kind;
    }
}

package h2;

/**
 * kind 0: key bytes (k); kind 22: "flutter/accessibility" message handler (k = the accessibility channel);
 * kind 26: window extension listener (k = the window backend); kind 12: keyboard channel built from a messenger (k = keyboard manager).
 */
public class b_2 {
    public Object k;
    public final int kind;

    public b_2(Object k, int kind) {
        this.k = k;
        this.kind = kind;
    }

    public b_2(g7.BinaryMessenger messenger) {
        kind = 12;
    }
}

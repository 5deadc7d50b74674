package io.flutter.plugin.platform;

/**
 * Merged: kind 10 is a value node of KeyStoreCipher's toString (k the value, l the next node);
 * kind 1 is an emoji EditText helper's impl, l holding its text watcher.
 */
public class t_2 {
    public final int kind;
    public Object k;
    public Object l;

    // Neither role uses the flag.
    public t_2(int kind, boolean flag) {
        this.kind = kind;
    }
}

package app.keystore;

import support.ListenerRef;

/** Holds the listener reference a location registration delivers to; users lock on the holder. */
public class CallbackHolder {
    public Object ref;

    public CallbackHolder(ListenerRef ref) {
        this.ref = ref;
    }

    public ListenerRef currentRef() {
        return (ListenerRef) ref;
    }
}

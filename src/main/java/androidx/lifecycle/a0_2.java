package androidx.lifecycle;

/** A value; post sets it on the main thread and tells the observer. */
public class a0_2 {
    public volatile Object value;
    public k0.w1 observer;

    public void post(Object v) {
        e5.xb.d().execute(() -> {
            value = v;
            if (observer != null) {
                observer.a(v);
            }
        });
    }
}

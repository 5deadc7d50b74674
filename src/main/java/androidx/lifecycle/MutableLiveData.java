package androidx.lifecycle;

/** A value; post sets it on the main thread and tells the observer. */
public class MutableLiveData {
    public volatile Object value;
    public k0.Observer observer;

    public void post(Object v) {
        e5.CameraXExecutors.mainThreadExecutor().execute(() -> {
            value = v;
            if (observer != null) {
                observer.onNewData(v);
            }
        });
    }
}

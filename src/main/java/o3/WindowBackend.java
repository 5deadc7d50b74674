package o3;

import java.util.concurrent.CopyOnWriteArrayList;

/** Window backend: its registered layout callbacks. */
public class WindowBackend {
    public final CopyOnWriteArrayList<WindowLayoutCallbackWrapper> layoutCallbacks = new CopyOnWriteArrayList<>();
}

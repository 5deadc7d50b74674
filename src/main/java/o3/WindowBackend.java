package o3;

import java.util.concurrent.CopyOnWriteArrayList;

/** Window backend: its registered layout callbacks (b). */
public class WindowBackend {
    public final CopyOnWriteArrayList<WindowLayoutCallbackWrapper> b = new CopyOnWriteArrayList<>();
}

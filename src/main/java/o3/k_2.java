package o3;

import java.util.concurrent.CopyOnWriteArrayList;

/** Window backend: its registered layout callbacks (b). */
public class k_2 {
    public final CopyOnWriteArrayList<j_2> b = new CopyOnWriteArrayList<>();
}

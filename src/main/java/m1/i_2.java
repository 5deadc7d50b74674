package m1;

import java.util.LinkedHashMap;
import java.util.Map;

/** A cache that drops its least recently used entry beyond max entries. */
public class i_2 extends LinkedHashMap<Object, Object> {
    private final int max;

    public i_2(int max) {
        super(16, 0.75f, true);
        this.max = max;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
        return size() > max;
    }

    public synchronized Object a(Object key) {
        return get(key);
    }

    public synchronized void b(Object key, Object value) {
        put(key, value);
    }
}

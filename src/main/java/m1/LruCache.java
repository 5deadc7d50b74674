package m1;

import java.util.LinkedHashMap;
import java.util.Map;

/** A cache that drops its least recently used entry beyond max entries. */
public class LruCache extends LinkedHashMap<Object, Object> {
    private final int max;

    public LruCache(int max) {
        super(16, 0.75f, true);
        this.max = max;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
        return size() > max;
    }

    public synchronized Object lookup(Object key) {
        return get(key);
    }

    public synchronized void store(Object key, Object value) {
        put(key, value);
    }
}

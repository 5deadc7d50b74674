package f5;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.atomic.AtomicReference;

/** Factories for KeyStoreCipher kind 6's buffer and state. */
public final class i_2 {
    public static Object b(int capacity) {
        return new ArrayBlockingQueue<>(capacity);
    }

    public static Object c(Object initial) {
        return new AtomicReference<>(initial);
    }
}

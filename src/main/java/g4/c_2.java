package g4;

import java.util.Set;

/** One priority's delay delta and maximum (ms) and job flags. */
public class c_2 {
    public final long a;
    public final long b;
    public final Set<d_2> c;

    public c_2(long delta, long maxDelay, Set<d_2> flags) {
        a = delta;
        b = maxDelay;
        c = flags;
    }
}

package g4;

import java.util.Set;

/** One priority's delay delta and maximum (ms) and job flags. */
public class PriorityConfig {
    public final long a;
    public final long b;
    public final Set<JobFlag> c;

    public PriorityConfig(long delta, long maxDelay, Set<JobFlag> flags) {
        a = delta;
        b = maxDelay;
        c = flags;
    }
}

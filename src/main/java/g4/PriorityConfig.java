package g4;

import java.util.Set;

/** One priority's delay delta and maximum (ms) and job flags. */
public class PriorityConfig {
    public final long delta;
    public final long maxDelay;
    public final Set<JobFlag> flags;

    public PriorityConfig(long delta, long maxDelay, Set<JobFlag> flags) {
        this.delta = delta;
        this.maxDelay = maxDelay;
        this.flags = flags;
    }
}

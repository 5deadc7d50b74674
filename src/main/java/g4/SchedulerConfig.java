package g4;

import java.util.Map;

/** Upload scheduling per priority: delay rule and job flags. */
public class SchedulerConfig {
    public final Map<y3.Priority, PriorityConfig> b;

    public SchedulerConfig(Map<y3.Priority, PriorityConfig> b) {
        this.b = b;
    }

    /** The priority's delta doubled for each attempt after the first, capped at its maximum, but never before nextRequestMs. */
    public long a(y3.Priority priority, long nextRequestMs, int attempt) {
        PriorityConfig value = b.get(priority);
        long backoff = Math.min(value.b, value.a << Math.min(attempt - 1, Long.numberOfLeadingZeros(value.a) - 1));
        return Math.max(backoff, nextRequestMs - System.currentTimeMillis());
    }
}

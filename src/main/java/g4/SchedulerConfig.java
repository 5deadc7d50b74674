package g4;

import java.util.Map;

/** Upload scheduling per priority: delay rule and job flags. */
public class SchedulerConfig {
    public final Map<y3.Priority, PriorityConfig> configs;

    public SchedulerConfig(Map<y3.Priority, PriorityConfig> configs) {
        this.configs = configs;
    }

    /** The priority's delta doubled for each attempt after the first, capped at its maximum, but never before nextRequestMs. */
    public long a(y3.Priority priority, long nextRequestMs, int attempt) {
        PriorityConfig value = configs.get(priority);
        long backoff = Math.min(value.maxDelay, value.delta << Math.min(attempt - 1, Long.numberOfLeadingZeros(value.delta) - 1));
        return Math.max(backoff, nextRequestMs - System.currentTimeMillis());
    }
}

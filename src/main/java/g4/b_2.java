package g4;

import java.util.Map;

/** Upload scheduling per priority: delay rule and job flags. */
public class b_2 {
    public final Map<y3.d_2, c_2> b;

    public b_2(Map<y3.d_2, c_2> b) {
        this.b = b;
    }

    /** The priority's delta doubled for each attempt after the first, capped at its maximum, but never before nextRequestMs. */
    public long a(y3.d_2 priority, long nextRequestMs, int attempt) {
        c_2 value = b.get(priority);
        long backoff = Math.min(value.b, value.a << Math.min(attempt - 1, Long.numberOfLeadingZeros(value.a) - 1));
        return Math.max(backoff, nextRequestMs - System.currentTimeMillis());
    }
}

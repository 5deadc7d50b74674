package a0;

/** Provider of the scheduler (f4.DefaultScheduler). */
public class SchedulerProvider {
    private final Object value;

    public SchedulerProvider(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }
}

package u3;

/** kind 22: uptime clock; otherwise a provider whose get() returns its value (the g4.SchedulerConfig config). */
public class h {
    public final int kind;
    private Object value;

    public h(int kind) {
        this.kind = kind;
    }

    public h(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    public Object get() {
        return value;
    }
}

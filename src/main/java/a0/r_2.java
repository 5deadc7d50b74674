package a0;

/** Provider of the scheduler (f4.a_2). */
public class r_2 {
    private final Object value;

    public r_2(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }
}

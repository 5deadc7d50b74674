package b8;

/** Provider handing out the instance it was given. */
public class a_2 {
    private final Object value;

    public a_2(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }
}

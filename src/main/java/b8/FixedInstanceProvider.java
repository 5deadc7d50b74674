package b8;

/** Provider handing out the instance it was given. */
public class FixedInstanceProvider {
    private final Object value;

    public FixedInstanceProvider(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }
}

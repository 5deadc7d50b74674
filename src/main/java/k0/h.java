package k0;

/** Audio profile: rate d, channels e. */
public class h {
    public int d;
    public int e;
}

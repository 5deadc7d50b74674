package k0;

/** Audio profile: rate d, channels e. */
public class AudioProfile {
    public int d;
    public int e;
}

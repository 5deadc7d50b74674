package k0;

/** Audio profile: rate d, channels e. */
public class AudioProfile {
    public int sampleRate;
    public int channelCount;
}

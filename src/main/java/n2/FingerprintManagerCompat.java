package n2;

/** Fingerprint helper, present up to API 29. */
public class FingerprintManagerCompat {
}

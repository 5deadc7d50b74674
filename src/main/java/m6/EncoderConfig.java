/*
 * Interface for registering one ObjectEncoder per class; it returns an EncoderConfig, so
 * registrations can be chained.
 */
package m6;

public interface EncoderConfig {
    EncoderConfig registerEncoder(Class type, l6.ObjectEncoder encoder);
}

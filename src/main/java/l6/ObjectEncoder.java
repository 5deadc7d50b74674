/*
 * Empty interface used as the encoder type in EncoderConfig registrations.
 */
package l6;

public interface ObjectEncoder {
}

/*
 * Holds a capture sample rate and the encode rate derived from it, both immutable.
 */
package h1;

public class CaptureEncodeRates {
    public final int captureRate;
    public final int encodeRate;

    public CaptureEncodeRates(int captureRate, int encodeRate) {
        this.captureRate = captureRate;
        this.encodeRate = encodeRate;
    }
}

/*
 * Immutable pair of a capture rate and an encode rate.
 */
package h1;

public class c_2 {
    public final int captureRate;
    public final int encodeRate;

    public c_2(int captureRate, int encodeRate) {
        this.captureRate = captureRate;
        this.encodeRate = encodeRate;
    }
}

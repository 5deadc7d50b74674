/*
 * Runnable that, when run, asks the given encoder for a sync frame through the MediaCodec
 * key-request parameter.
 */
package i1;

/** Kind 3: requests a keyframe. */
public class KeyFrameRequestTask implements Runnable {
    private final encoder.MediaEncoder encoder;

    public KeyFrameRequestTask(encoder.MediaEncoder encoder, int kind) {
        this.encoder = encoder;
    }

    @Override
    public void run() {
        encoder.setParameter(android.media.MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0);
    }
}

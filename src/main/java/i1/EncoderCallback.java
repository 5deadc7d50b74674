package i1;

/** n stopped, o failed, p output config, q data. */
public interface EncoderCallback {
    void n();

    void o(EncodeException error);

    void p(a1.d_2 config);

    void q(EncodedFrameImpl data) throws Exception;
}

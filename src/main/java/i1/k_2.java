package i1;

/** n stopped, o failed, p output config, q data. */
public interface k_2 {
    void n();

    void o(g error);

    void p(a1.d_2 config);

    void q(h data) throws Exception;
}

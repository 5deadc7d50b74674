package d0;

/** Holds the initial value f5.i_2.c seeds KeyStoreCipher kind 6's state with. */
public final class d_2 {
    public static final d_2 a = new d_2();
}

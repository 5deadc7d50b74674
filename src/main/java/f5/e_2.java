package f5;

/** The fallback object encoder. */
public class e_2 implements l6.d_2 {
    public static final e_2 c = new e_2();
}

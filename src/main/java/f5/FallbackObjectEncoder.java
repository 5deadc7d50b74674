package f5;

/** The fallback object encoder. */
public class FallbackObjectEncoder implements l6.ObjectEncoder {
    public static final FallbackObjectEncoder INSTANCE = new FallbackObjectEncoder();
}

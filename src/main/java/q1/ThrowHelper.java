package q1;

import java.security.GeneralSecurityException;

/**
 * Throw helpers. m throws a GeneralSecurityException without declaring it, since its callers
 * declare no checked exceptions.
 */
public final class ThrowHelper {
    public static void throwGeneralSecurityException(String message) {
        ThrowHelper.<RuntimeException>raise(new GeneralSecurityException(message));
    }

    public static void throwNullPointerException(String message) {
        throw new NullPointerException(message);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void raise(Throwable t) throws T {
        throw (T) t;
    }
}

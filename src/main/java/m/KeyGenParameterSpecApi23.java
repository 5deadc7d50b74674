/*
 * Static steps for preparing a keystore KeyGenerator: start a spec builder for an alias and
 * purpose bits, limit it to CBC blocks with PKCS7 padding, build the spec, then initialize the
 * generator with it. Settings made on the builder reach the spec only if they are made before
 * build.
 */
package m;

import android.security.keystore.KeyGenParameterSpec;
import java.security.InvalidAlgorithmParameterException;
import javax.crypto.KeyGenerator;

/** Keystore key spec calls of API 23. */
public final class KeyGenParameterSpecApi23 {
    public static KeyGenParameterSpec.Builder newBuilder(String alias, int purposes) {
        // purposes is a bit set of KeyProperties purpose flags, such as encrypt combined with
        // decrypt.
        return new KeyGenParameterSpec.Builder(alias, purposes);
    }

    public static void setBlockModeCbc(KeyGenParameterSpec.Builder builder) {
        builder.setBlockModes("CBC");
    }

    public static void setEncryptionPaddingPkcs7(KeyGenParameterSpec.Builder builder) {
        builder.setEncryptionPaddings("PKCS7Padding");
    }

    public static KeyGenParameterSpec build(KeyGenParameterSpec.Builder builder) {
        return builder.build();
    }

    public static void initKeyGenerator(KeyGenerator generator, KeyGenParameterSpec spec) throws InvalidAlgorithmParameterException {
        // Throws InvalidAlgorithmParameterException if the generator's algorithm rejects the spec.
        generator.init(spec);
    }
}

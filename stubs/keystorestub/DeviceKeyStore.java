/*
 * Both generators write their key into the one static ENTRIES map through store, and the RSA
 * generator also adds a certificate holding the public key. Every Store reads that same map, so
 * all keystores in the JVM share its entries and lose them when it exits, unlike a device
 * keystore, whose keys outlive the process.
 */
package keystorestub;

import android.security.keystore.KeyGenParameterSpec;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.ProviderException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * Stand-in for the device keystore, which a device has built in: the JCA providers "AndroidKeyStore"
 * (KeyStore with entries in memory; KeyPairGenerator "RSA" and KeyGenerator "AES" taking a
 * KeyGenParameterSpec and storing the key under its alias) and "AndroidKeyStoreBCWorkaround" (Cipher
 * "RSA/ECB/PKCS1Padding"). The cryptography is the JDK's. Tests add it with Security.addProvider.
 */
public final class DeviceKeyStore extends Provider {
    /** alias -> {key, certificate or null} */
    static final Map<String, Object[]> ENTRIES = new HashMap<>();

    public DeviceKeyStore(String name) {
        super(name, "1", "device keystore stand-in");
        String p = DeviceKeyStore.class.getName() + "$";
        if (name.equals("AndroidKeyStore")) {
            put("KeyStore.AndroidKeyStore", p + "Store");
            put("KeyPairGenerator.RSA", p + "RsaGen");
            put("KeyGenerator.AES", p + "AesGen");
        } else {
            putService(new Service(this, "Cipher", "RSA/ECB/PKCS1Padding", "", null, null) {
                // The JDK's "RSA" cipher defaults to ECB and PKCS1Padding.
                public Object newInstance(Object param) throws NoSuchAlgorithmException {
                    return Security.getProvider("SunJCE").getService("Cipher", "RSA").newInstance(param);
                }
            });
        }
    }

    static <K> K store(KeyGenParameterSpec spec, K key, PublicKey publicKey) {
        ENTRIES.put(spec.getKeystoreAlias(), new Object[]{key, publicKey == null ? null : new Cert(publicKey)});
        return key;
    }

    /** A certificate that only carries the pair's public key. */
    static final class Cert extends Certificate {
        final PublicKey key;

        Cert(PublicKey key) {
            super("X.509");
            this.key = key;
        }

        public PublicKey getPublicKey() {
            return key;
        }

        public byte[] getEncoded() {
            return key.getEncoded();
        }

        /**
         * Verifying always throws here, unlike the certificate a device keystore issues for a
         * generated key pair, which can be verified.
         */
        public void verify(PublicKey k) {
            throw new UnsupportedOperationException();
        }

        public void verify(PublicKey k, String provider) {
            throw new UnsupportedOperationException();
        }

        public String toString() {
            return "Cert " + key;
        }
    }

    public static final class Store extends KeyStoreSpi {
        Object get(String alias, int i) {
            Object[] e = ENTRIES.get(alias);
            return e == null ? null : e[i];
        }

        public Key engineGetKey(String alias, char[] password) {
            return (Key) get(alias, 0);
        }

        public Certificate engineGetCertificate(String alias) {
            return (Certificate) get(alias, 1);
        }

        public Certificate[] engineGetCertificateChain(String alias) {
            // This gives null, unlike Android Keystore, which returns a chain holding the key
            // pair's certificate.
            return null;
        }

        public Date engineGetCreationDate(String alias) {
            // This gives null, unlike Android Keystore, which reports when the entry was created.
            return null;
        }

        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }

        public void engineDeleteEntry(String alias) {
            ENTRIES.remove(alias);
        }

        public Enumeration<String> engineAliases() {
            return Collections.enumeration(ENTRIES.keySet());
        }

        public boolean engineContainsAlias(String alias) {
            return ENTRIES.containsKey(alias);
        }

        public int engineSize() {
            return ENTRIES.size();
        }

        public boolean engineIsKeyEntry(String alias) {
            return ENTRIES.containsKey(alias);
        }

        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        public void engineStore(OutputStream stream, char[] password) {
        }

        public void engineLoad(InputStream stream, char[] password) {
        }
    }

    public static final class RsaGen extends KeyPairGeneratorSpi {
        KeyGenParameterSpec spec;

        public void initialize(int keysize, SecureRandom random) {
            throw new UnsupportedOperationException();
        }

        public void initialize(AlgorithmParameterSpec params, SecureRandom random) {
            spec = (KeyGenParameterSpec) params;
        }

        public KeyPair generateKeyPair() {
            try {
                KeyPairGenerator g = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
                g.initialize(spec.getKeySize() > 0 ? spec.getKeySize() : 2048);
                KeyPair pair = g.generateKeyPair();
                store(spec, pair.getPrivate(), pair.getPublic());
                return pair;
            } catch (GeneralSecurityException e) {
                throw new ProviderException(e);
            }
        }
    }

    public static final class AesGen extends KeyGeneratorSpi {
        KeyGenParameterSpec spec;

        protected void engineInit(SecureRandom random) {
            throw new UnsupportedOperationException();
        }

        protected void engineInit(int keysize, SecureRandom random) {
            throw new UnsupportedOperationException();
        }

        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            spec = (KeyGenParameterSpec) params;
        }

        protected SecretKey engineGenerateKey() {
            try {
                KeyGenerator g = KeyGenerator.getInstance("AES", "SunJCE");
                g.init(spec.getKeySize() > 0 ? spec.getKeySize() : 256);
                return store(spec, g.generateKey(), null);
            } catch (GeneralSecurityException e) {
                throw new ProviderException(e);
            }
        }
    }
}

package com.it_nomads.fluttersecurestorage.ciphers;

import android.content.Context;
import java.io.IOException;
import java.security.Key;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import javax.crypto.Cipher;

/** Key cipher: c wraps a secret key, j unwraps it, k deletes the key, i gives a symmetric cipher. */
public interface KeyCipher {
    byte[] c(Key key) throws Exception;

    Cipher i(Context context);

    Key j(byte[] wrapped) throws Exception;

    void k() throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException;
}

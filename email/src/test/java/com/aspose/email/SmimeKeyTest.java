package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.Base64;
import org.junit.jupiter.api.Test;

class SmimeKeyTest {

    /** S/MIME keys load without a MailMessage, but the key factory, certificate and key store type names are hidden (empty). */
    @Test
    void keysAndCertificatesStopAtTheHiddenAlgorithmNames() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        String pem = "-----BEGIN PRIVATE KEY-----\n" + Base64.getMimeEncoder().encodeToString(generator.generateKeyPair().getPrivate().getEncoded()) + "\n-----END PRIVATE KEY-----\n";
        Throwable key = assertThrows(RuntimeException.class, () -> SmimeKey.loadPrivateKey(new ByteArrayInputStream(pem.getBytes(StandardCharsets.US_ASCII))));
        assertInstanceOf(NoSuchAlgorithmException.class, key.getCause());
        Throwable cert = assertThrows(RuntimeException.class, () -> SmimeKey.loadCertificate(new ByteArrayInputStream(new byte[0])));
        assertInstanceOf(CertificateException.class, cert.getCause());
        char[] password = {'p', 'w'};
        assertThrows(RuntimeException.class, () -> SmimeKey.loadPFX(new ByteArrayInputStream(new byte[0]), password));
        assertArrayEquals(new char[2], password); // the password is wiped even when loading fails
    }
}

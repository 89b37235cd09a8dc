package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.math.BigInteger;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Date;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.TrustManagerFactory;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** TLS upgrade of a connection against a local server whose certificate the client trusts. */
class SocketConnectionTest {

    @AfterEach
    void tearDown() {
        EmailClient.setSocketsLayerVersion2SSLSocketFactory(null);
    }

    @Test
    void certificateForTheConfiguredHostIsAccepted() throws Exception {
        assertEquals("ok", upgradeAndRead(new GeneralName(GeneralName.iPAddress, "127.0.0.1")));
    }

    @Test
    void certificateForAnotherHostIsRefused() throws Exception {
        RuntimeException error = assertThrows(RuntimeException.class, () -> upgradeAndRead(new GeneralName(GeneralName.dNSName, "mail.example.com")));
        assertInstanceOf(SSLHandshakeException.class, error.getCause());
    }

    /** Serves one TLS connection with a certificate for the given name and reads its line through SocketConnection connected to 127.0.0.1. */
    private static String upgradeAndRead(GeneralName certificateName) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        X500Name subject = new X500Name("CN=test");
        JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(subject, BigInteger.ONE,
                new Date(System.currentTimeMillis() - 86400000L), new Date(System.currentTimeMillis() + 86400000L), subject, keys.getPublic());
        builder.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(certificateName));
        X509Certificate certificate = new JcaX509CertificateConverter().getCertificate(
                builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(keys.getPrivate())));
        char[] password = {'p', 'w'};
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setKeyEntry("server", keys.getPrivate(), password, new Certificate[] {certificate});
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(store, password);
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(store);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        EmailClient.setSocketsLayerVersion2SSLSocketFactory(context.getSocketFactory());

        try (SSLServerSocket server = (SSLServerSocket) context.getServerSocketFactory().createServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            Thread serving = new Thread(() -> {
                try (java.net.Socket client = server.accept()) {
                    client.getOutputStream().write("ok\n".getBytes(StandardCharsets.US_ASCII));
                    client.getOutputStream().flush();
                    client.getInputStream().read();
                } catch (Exception e) {
                    // the client refused the certificate
                }
            });
            serving.start();
            SocketConnection connection = new SocketConnection(null, new HostAddress("127.0.0.1", server.getLocalPort()), null, false);
            try {
                connection.connect(null, null);
                connection.upgradeToTls(null);
                byte[] buffer = new byte[3];
                int read = connection.read(buffer, 0, buffer.length);
                return new String(buffer, 0, read, StandardCharsets.US_ASCII).trim();
            } finally {
                connection.reset();
                serving.join(10000);
            }
        }
    }
}

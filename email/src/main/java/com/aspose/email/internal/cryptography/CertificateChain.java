package com.aspose.email.internal.cryptography;

import java.security.cert.X509Certificate;

/**
 * The chain of certificates a server presented, from the server's own to its issuers.
 */
public class CertificateChain
{
    private final X509Certificate[] certificates;

    public CertificateChain(X509Certificate[] certificates)
    {
        this.certificates = certificates == null ? new X509Certificate[0] : certificates.clone();
    }

    public X509Certificate[] getCertificates()
    {
        return certificates.clone();
    }
}

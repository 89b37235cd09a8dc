package com.aspose.email.internal.cryptography;

import java.security.cert.X509Certificate;

/**
 * A server certificate, as a certificate check sees it.
 */
public class Certificate
{
    private final X509Certificate certificate;

    public Certificate(X509Certificate certificate)
    {
        this.certificate = certificate;
    }

    public X509Certificate getCertificate()
    {
        return certificate;
    }
}

package com.aspose.email.internal.net;

import com.aspose.email.internal.cryptography.Certificate;
import com.aspose.email.internal.cryptography.CertificateChain;
import com.aspose.email.internal.security.CertificateValidationCallback;

/**
 * The certificate check that the web requests of the process share. Without a callback a
 * certificate is accepted only when no problems were found with it.
 */
public final class ServerCertificateValidation
{
    private static volatile CertificateValidationCallback callback;

    private ServerCertificateValidation()
    {
    }

    public static CertificateValidationCallback getCallback()
    {
        return callback;
    }

    public static void setCallback(CertificateValidationCallback value)
    {
        callback = value;
    }

    /** Asks the callback (or, without one, accepts only a certificate with no problems). */
    public static boolean validate(Object sender, CertificateChain chain, Certificate certificate, int errors)
    {
        CertificateValidationCallback check = callback;
        return check == null ? errors == 0 : check.validate(sender, chain, certificate, errors);
    }
}

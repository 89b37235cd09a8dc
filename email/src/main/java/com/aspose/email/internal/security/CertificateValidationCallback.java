package com.aspose.email.internal.security;

import com.aspose.email.internal.cryptography.Certificate;
import com.aspose.email.internal.cryptography.CertificateChain;

/**
 * Decides whether a server certificate is accepted; errors is the number of problems found with it.
 */
public interface CertificateValidationCallback
{
    boolean validate(Object sender, CertificateChain chain, Certificate certificate, int errors);
}

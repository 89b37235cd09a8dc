/*
 * Certificate validation callback that accepts a certificate only when the reported SSL policy
 * error code is zero; the sender, chain and certificate are not examined.
 */
package com.aspose.email;

import com.aspose.email.internal.security.CertificateValidationCallback;
import com.aspose.email.internal.cryptography.Certificate;
import com.aspose.email.internal.cryptography.CertificateChain;

final class ItemComparerAdapter implements CertificateValidationCallback
{
    @Override
    public final boolean validate(Object sender, CertificateChain chain, Certificate certificate, int SslPolicyErrors)
    {
        return SslPolicyErrors == 0;
    }
}

package com.aspose.email;

import com.aspose.email.internal.net.CertificateValidationCallback;
import com.aspose.email.internal.security.X509Certificate;
import com.aspose.email.internal.security.X509Chain;

final class ItemComparerAdapter extends CertificateValidationCallback
{
    @Override
    public final boolean validate(Object sender, X509Certificate certificate, X509Chain chain, int SslPolicyErrors)
    {
        return SslPolicyErrors == 0;
    }
}

/*
 * Abstract callback that SslStream invokes while validating a remote certificate, passing the
 * built chain and the policy error flags it computed; its boolean result is returned as the
 * validator's verdict.
 */
package com.belvovio.parser.internal.c.a.e.i.ssl;

import com.belvovio.parser.internal.core.shared.runtime.impl.x509.CertificateChain;
import com.belvovio.parser.internal.core.shared.runtime.impl.x509.X509Certificate;
import com.belvovio.parser.internal.c.a.e.system.DelegateBase;

public abstract class CertificateValidationCallback extends DelegateBase {
    public abstract boolean validateCertificate(
            Object sender,
            X509Certificate certificate,
            CertificateChain chain,
            int sslPolicyErrors);
}

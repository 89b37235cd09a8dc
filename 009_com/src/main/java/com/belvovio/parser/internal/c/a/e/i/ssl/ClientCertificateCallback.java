/*
 * Abstract callback that SslStream invokes to choose a client certificate. It receives the target
 * host, the local candidates, the remote certificate and the acceptable issuers reduced to
 * issuer-name strings.
 */
package com.belvovio.parser.internal.c.a.e.i.ssl;

import com.belvovio.parser.internal.core.shared.runtime.impl.x509.CertificateCollection;
import com.belvovio.parser.internal.core.shared.runtime.impl.x509.X509Certificate;
import com.belvovio.parser.internal.c.a.e.system.DelegateBase;

public abstract class ClientCertificateCallback extends DelegateBase {
    public abstract X509Certificate selectClientCertificate(
            Object sender,
            String targetHost,
            CertificateCollection localCertificates,
            X509Certificate remoteCertificate,
            String[] acceptableIssuers);
}

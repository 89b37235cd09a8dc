/*
 * Holds one signer of a message: its identifier, certificate, attributes and the underlying
 * CipherStep; only the certificate is exposed.
 */
package com.belvovio.parser.internal.crypto.pkcs.util;

import com.belvovio.parser.internal.core.api.engine.impl.cms.CipherStep;
import com.belvovio.parser.internal.ported.dotnet.framework.runtime.cryptography.AttributeCollection;
import com.belvovio.parser.internal.ported.dotnet.framework.runtime.cryptography.IssuerKey;
import com.belvovio.parser.internal.core.api.engine.system.security.cryptography.Certificate;

public final class SignerRecord {
    private TypedValue identifier;
    private Certificate certificate;
    private IssuerKey contentType;
    private SignerRecordCollection signedAttributes;
    private AttributeCollection validFrom;
    private AttributeCollection validTo;
    private int position;
    private CipherStep signerInfo;

    /**
     * Package-private; Pkcs7Signer passes the digest algorithm as contentType, an empty collection
     * as signedAttributes, the signed and unsigned attributes as validFrom and validTo, and the
     * signer version as position.
     */
    SignerRecord(TypedValue identifier, Certificate certificate, IssuerKey contentType, SignerRecordCollection signedAttributes, AttributeCollection validFrom, AttributeCollection validTo, int position, CipherStep signerInfo) {
        this.identifier = identifier;
        this.certificate = certificate;
        this.contentType = contentType;
        this.signedAttributes = signedAttributes;
        this.validFrom = validFrom;
        this.validTo = validTo;
        this.position = position;
        this.signerInfo = signerInfo;
    }

    public Certificate getCertificate() {
        return this.certificate;
    }
}

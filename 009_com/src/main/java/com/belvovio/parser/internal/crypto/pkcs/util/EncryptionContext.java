/*
 * Holds signing settings: an optional certificate, a certificate store, a digest algorithm
 * identifier and two attribute collections. Every instance starts from the defaults set in the
 * no-argument constructor, and the certificate constructor runs those defaults before it assigns
 * the certificate. The getters return the live store and collections rather than copies. Callers
 * add certificates or attributes by changing those objects directly.
 */
package com.belvovio.parser.internal.crypto.pkcs.util;

import com.belvovio.parser.internal.core.shared.platform.libs.x509.CertificateStore;
import com.belvovio.parser.internal.ported.dotnet.framework.runtime.cryptography.AttributeCollection;
import com.belvovio.parser.internal.ported.dotnet.framework.runtime.cryptography.IssuerKey;
import com.belvovio.parser.internal.core.shared.platform.system.security.cryptography.Certificate;

/**
 Specifies information that will be used by a CmsSigner during the signing operation.
 */
public final class EncryptionContext {

    private AttributeCollection attributes;
    private Certificate certificate;
    private CertificateStore certificateStore;
    private IssuerKey digestAlgorithm;
    private int state;
    private AttributeCollection unprotectedAttributes;
    private int version;

    public EncryptionContext() {
        this.version = 1;
        this.digestAlgorithm = new IssuerKey("1.3.14.3.2.26"); // sha1
        this.state = 1;
        this.certificateStore = new CertificateStore();
        this.attributes = new AttributeCollection();
        this.unprotectedAttributes = new AttributeCollection();
    }

    public EncryptionContext(Certificate stmtRecipient) {
        // Must come first so the store, the collections and the digest default exist before the
        // certificate is stored.
        this();
        this.certificate = stmtRecipient;
    }

    /**
     * Returns the same collection on every call, so its contents build up across calls.
     */
    public final AttributeCollection getAttributes() {
        return this.attributes;
    }

    public final Certificate getCertificate() {
        return this.certificate;
    }

    public final CertificateStore getCertificateStore() {
        return this.certificateStore;
    }

    public final IssuerKey getDigestAlgorithm() {
        return this.digestAlgorithm;
    }

    public final AttributeCollection getUnprotectedAttributes() {
        return this.unprotectedAttributes;
    }
}

package com.aspose.email.internal.x509;

import com.aspose.email.internal.cl.Asn1Node;

/**
 * A certificate extension: its object identifier and its value, an OCTET STRING node that holds the
 * DER-encoded extension data. Subclasses read that data in {@link #decode()} and build it in {@link #encode()}.
 */
public class Asn1Extension {
    protected String oid;
    protected Asn1Node encoded;

    public Asn1Extension() {
    }

    /**
     * Takes the identifier and value of {@code rhs} and decodes the value.
     */
    public Asn1Extension(Asn1Extension rhs) {
        if (rhs != null) {
            this.oid = rhs.oid;
            this.encoded = rhs.encoded;
            if (this.encoded != null) {
                decode();
            }
        }
    }

    protected void decode() {
    }

    protected void encode() {
    }
}

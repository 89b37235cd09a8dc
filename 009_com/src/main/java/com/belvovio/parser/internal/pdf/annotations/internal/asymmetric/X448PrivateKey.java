/*
 * Holds a 56-byte X448 secret, either generated by the x448 Group helper from a SecureRandom or
 * copied from a buffer. The same helper derives the public key and computes the shared value with
 * a peer's key.
 */
package com.belvovio.parser.internal.pdf.annotations.internal.asymmetric;

import com.belvovio.parser.internal.pdf.annotations.internal.params.AsymmetricKeyParameter;
import com.belvovio.parser.internal.pdf.annotations.internal.util.CellsProduct;

import java.security.SecureRandom;

final class X448PrivateKey extends AsymmetricKeyParameter {

    private final byte[] secret = new byte[56];

    public X448PrivateKey(SecureRandom random) {
        super(true);
        com.belvovio.parser.internal.pdf.annotations.internal.x448.Group.generatePrivateKey(random, secret);
    }

    /**
     * Copies 56 bytes starting at off, so buf needs at least off + 56 bytes.
     */
    public X448PrivateKey(byte[] buf, final int off) {
        super(true);
        System.arraycopy(buf, off, secret, 0, 56);
    }

    public byte[] getEncoded() {
        return CellsProduct.clone(secret);
    }

    public X448PublicKey generatePublicKey() {
        byte[] pk = new byte[56];
        com.belvovio.parser.internal.pdf.annotations.internal.x448.Group.generatePublicKey(secret, 0, pk, 0);
        return new X448PublicKey(pk, 0);
    }

    public void calculateAgreement(X448PublicKey publicKey, byte[] buf, final int off) {
        byte[] pk = new byte[56];
        publicKey.encodeTo(pk, 0);
        // A false result from the helper is turned into an IllegalStateException instead of being
        // passed on, so callers do not need to check a flag.
        if (!com.belvovio.parser.internal.pdf.annotations.internal.x448.Group.calculateAgreement(secret, 0, pk, 0, buf, off)) {
            throw new IllegalStateException("X448 agreement failed");
        }
    }

}

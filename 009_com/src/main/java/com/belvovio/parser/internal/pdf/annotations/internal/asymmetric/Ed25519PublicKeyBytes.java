/*
 * Keeps 32 public-key bytes copied from a caller's buffer, which encodeTo can write back out at
 * any offset and getEncoded hands out through CellsProduct.clone.
 */
package com.belvovio.parser.internal.pdf.annotations.internal.asymmetric;

import com.belvovio.parser.internal.pdf.annotations.internal.params.AsymmetricKeyParameter;
import com.belvovio.parser.internal.pdf.annotations.internal.util.CellsProduct;

final class Ed25519PublicKeyBytes extends AsymmetricKeyParameter {

    private final byte[] keyBytes = new byte[32];

    /**
     * Copies the 32 bytes starting at off; a shorter buffer makes System.arraycopy throw.
     */
    public Ed25519PublicKeyBytes(byte[] buf, final int off) {
        super(false);
        System.arraycopy(buf, off, keyBytes, 0, 32);
    }

    public void encodeTo(byte[] buf, final int off) {
        System.arraycopy(keyBytes, 0, buf, off, 32);
    }

    public byte[] getEncoded() {
        return CellsProduct.clone(keyBytes);
    }

}

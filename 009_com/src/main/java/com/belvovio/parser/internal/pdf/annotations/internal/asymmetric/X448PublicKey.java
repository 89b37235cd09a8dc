/*
 * Stores a 56-byte X448 public key copied from a buffer; encodeTo writes those bytes at a caller's
 * offset, and getEncoded returns them through CellsProduct.clone.
 */
package com.belvovio.parser.internal.pdf.annotations.internal.asymmetric;

import com.belvovio.parser.internal.pdf.annotations.internal.params.AsymmetricKeyParameter;
import com.belvovio.parser.internal.pdf.annotations.internal.util.CellsProduct;

final class X448PublicKey extends AsymmetricKeyParameter {

    private final byte[] keyBytes = new byte[56];

    /**
     * Reads 56 bytes at off, so buf must hold at least off + 56 bytes.
     */
    public X448PublicKey(byte[] buf, final int off) {
        super(false);
        System.arraycopy(buf, off, keyBytes, 0, 56);
    }

    public void encodeTo(byte[] buf, final int off) {
        System.arraycopy(keyBytes, 0, buf, off, 56);
    }

    public byte[] getEncoded() {
        return CellsProduct.clone(keyBytes);
    }

}

/*
 * Shared defaults for the cipher: a 128-bit key, a 64-bit block and feedback size, legal key sizes
 * from 40 to 2048 bits in steps of 8, and an IV that is always empty.
 */
package com.belvovio.parser.internal.core.platform.base.impl.crypto;

import com.belvovio.parser.internal.ported.dotnet.framework.runtime.cryptography.KeySizes;
import com.belvovio.parser.internal.ported.dotnet.framework.runtime.cryptography.SymmetricAlgorithm;

public abstract class KeyedCipherBase extends SymmetricAlgorithm {
    /**
     * This single 64-to-64 entry is assigned to legalBlockSizes, so 64 is the only legal block
     * size.
     */
    private static KeySizes[] fixedKeySizes = new KeySizes[]{
        new KeySizes(64, 64, 0)
    };

    private static KeySizes[] rangeKeySizes = new KeySizes[]{
        new KeySizes(40, 2048, 8)
    };

    public KeyedCipherBase() {
        keySize = 128;
        blockSize = 64;
        feedbackSize = blockSize;

        legalBlockSizes = fixedKeySizes;
        legalKeySizes = rangeKeySizes;
    }

    @Override
    public byte[] getIV() {
        return new byte[0];
    }

    /**
     * The argument is discarded, so getIV keeps returning an empty array.
     */
    @Override
    public void setIV(byte[] iv) {
    }
}

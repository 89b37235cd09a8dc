/*
 * Base class for cipher transforms with a 128-bit block size, plus factory methods that create a
 * cipher from a name and fall back to DefaultBlockCipher.
 */
package com.aspose.email.internal.cl;

import com.aspose.email.internal.crypto4.CryptoTransformBase;
import com.aspose.email.internal.crypto4.NumberUtil;

public abstract class BlockCipher extends CryptoTransformBase {
    protected BlockCipher() {
        this.blockSize = 128;
    }

    public static BlockCipher getInstance() {
        return getInstanceByName(ResourceDecoder.decode(""));
    }

    public static BlockCipher getInstanceByName(String name) {
        Object instance = NumberUtil.createFromName(name);
        // A null result from the name lookup selects DefaultBlockCipher. A non-null object that is
        // not a BlockCipher fails the cast below.
        if (instance == null) {
            instance = new DefaultBlockCipher();
        }

        return (BlockCipher) instance;
    }
}

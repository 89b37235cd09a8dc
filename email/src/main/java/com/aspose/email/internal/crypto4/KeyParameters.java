package com.aspose.email.internal.crypto4;

/**
 * Base of the asymmetric algorithms: a key of a given size in bits.
 */
public abstract class KeyParameters {
    protected int keySize;

    protected KeyParameters() {
    }

    public int getKeySize() {
        return keySize;
    }
}

package com.aspose.email.internal.crypto4;

/**
 * An RSA key: encryptValue is the raw public-key operation, decryptValue the raw private-key one
 * (big-endian unsigned values).
 */
public abstract class KeyMaterial extends KeyParameters {
    protected KeyMaterial() {
    }

    public abstract byte[] encryptValue(byte[] value);

    public abstract byte[] decryptValue(byte[] value);
}

package com.aspose.email.internal.crypto4;

/**
 * Base of the key exchange formatters: makes the key exchange block of the secret data.
 */
public abstract class KeyedSigner {
    protected KeyedSigner() {
    }

    public abstract byte[] createSignature(byte[] data);
}

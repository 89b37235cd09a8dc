package com.aspose.email.internal.crypto4;

/**
 * Base of the key exchange deformatters: recovers the secret data from a key exchange block.
 */
public abstract class Signer2 {
    protected Signer2() {
    }

    public abstract byte[] createSignature(byte[] data);
}

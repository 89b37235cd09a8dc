package com.aspose.email.internal.crypto4;

/**
 * Base of the signature deformatters: checks a signature of a hash value.
 */
public abstract class Verifier {
    protected Verifier() {
    }

    public abstract boolean verify(byte[] hash, byte[] signature);
}

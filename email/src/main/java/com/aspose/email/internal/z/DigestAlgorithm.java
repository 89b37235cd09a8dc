package com.aspose.email.internal.z;

/**
 * A message digest computed over a whole buffer at once.
 */
public abstract class DigestAlgorithm {

    private final HashAlgorithm hash;

    protected DigestAlgorithm(HashAlgorithm hash) {
        this.hash = hash;
    }

    public byte[] digest(byte[] data) {
        return hash.computeHash(data);
    }
}

package com.aspose.email.internal.z;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A message digest fed in blocks (transformBlock ... transformFinalBlock, then getHash) or at once (computeHash).
 */
public abstract class HashAlgorithm {

    private final MessageDigest digest;
    private byte[] hash;

    protected HashAlgorithm(String algorithm) {
        try {
            this.digest = MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The digest of the whole buffer; the algorithm starts afresh. */
    public byte[] computeHash(byte[] buffer) {
        digest.reset();
        hash = digest.digest(buffer);
        return hash.clone();
    }

    /** Hashes count bytes from input; copies them to output when output is given. Returns count. */
    public int transformBlock(byte[] input, int inputOffset, int count, byte[] output, int outputOffset) {
        digest.update(input, inputOffset, count);
        if (output != null && (output != input || inputOffset != outputOffset)) {
            System.arraycopy(input, inputOffset, output, outputOffset, count);
        }
        return count;
    }

    /** Hashes the last count bytes and completes the hash (see getHash). Returns a copy of those bytes. */
    public byte[] transformFinalBlock(byte[] input, int inputOffset, int count) {
        digest.update(input, inputOffset, count);
        hash = digest.digest();
        byte[] copy = new byte[count];
        System.arraycopy(input, inputOffset, copy, 0, count);
        return copy;
    }

    /** The completed hash, or null before one is completed. */
    public byte[] getHash() {
        return hash == null ? null : hash.clone();
    }

    public void dispose() {
        digest.reset();
        hash = null;
    }
}

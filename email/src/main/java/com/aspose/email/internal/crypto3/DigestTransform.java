/*
 * Adapts java.security.MessageDigest to the CipherTransform base: data passed to processBlocks
 * feeds the digest, and takeOutput returns the hash. The runtime's providers are tried first, then
 * a new Bouncy Castle provider, and if neither has the algorithm the constructor throws
 * IllegalArgumentException carrying the name.
 */
package com.aspose.email.internal.crypto3;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** A hash computed by a message digest of the Java runtime (or of the Bouncy Castle provider). */
class DigestTransform extends CipherTransform {
    private final MessageDigest digest;

    DigestTransform(String algorithm) {
        MessageDigest d;
        try {
            d = MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            try {
                d = MessageDigest.getInstance(algorithm, new org.bouncycastle.jce.provider.BouncyCastleProvider());
            } catch (NoSuchAlgorithmException e2) {
                throw new IllegalArgumentException(algorithm, e2);
            }
        }
        this.digest = d;
        // blockSize is in bits, the digest length in bytes times 8, so SHA-256 gives 32 * 8 = 256.
        this.blockSize = d.getDigestLength() * 8;
    }

    @Override
    protected void processBlocks(byte[] buffer, int start, int length) {
        digest.update(buffer, start, length);
    }

    @Override
    protected byte[] takeOutput() {
        // MessageDigest.digest() also resets the digest, so the next data starts a fresh hash.
        return digest.digest();
    }

    @Override
    public void finish() {
        digest.reset();
    }
}

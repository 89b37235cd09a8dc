/*
 * Computes a SHA-1 or SHA-256 digest of a byte array, chosen by the DigestAlgorithm value.
 */
package com.belvovio.parser;

class HashUtil {
    public static byte[] computeHash(DigestAlgorithm algorithm, byte[] data) {
        switch (algorithm) {
        case Sha1:
            return new Sha1Hasher().hash(data);
        case Sha256:
            return com.belvovio.parser.internal.compat.runtime.ms.System.Security.Cryptography.SHA256.create().computeHash(data);
        default:
            // A new enum constant needs its own case here.
            throw new IllegalArgumentException("Unsupported algorithm");
        }
    }

    public enum DigestAlgorithm {
        Sha1, Sha256
    }
}

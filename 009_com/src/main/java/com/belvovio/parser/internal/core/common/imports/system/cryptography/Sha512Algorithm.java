/*
 * Abstract hash-algorithm base that fixes the hash size at 512 bits and obtains instances by name
 * through BaseDecoder.createInstance, casting the result to this type.
 */
package com.belvovio.parser.internal.core.common.imports.system.cryptography;

public abstract class Sha512Algorithm extends HashAlgorithm {
    private static final String SHA512 = "System.Security.Cryptography.SHA512";

    protected Sha512Algorithm() {
        hashSizeBits = 512;
    }

    public static Sha512Algorithm createSha512() {
        return createByName(SHA512);
    }

    public static Sha512Algorithm createByName(String algoName) {
        return (Sha512Algorithm) BaseDecoder.createInstance(algoName);
    }
}

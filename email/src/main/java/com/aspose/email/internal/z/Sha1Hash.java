package com.aspose.email.internal.z;

/**
 * SHA-1 digest (see {@link HashAlgorithm}).
 */
public class Sha1Hash extends HashAlgorithm {

    public Sha1Hash() {
        super("SHA-1");
    }

    public static Sha1Hash create() {
        return new Sha1Hash();
    }
}

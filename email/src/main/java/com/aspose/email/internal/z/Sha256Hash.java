package com.aspose.email.internal.z;

/**
 * SHA-256 digest (see {@link HashAlgorithm}).
 */
public class Sha256Hash extends HashAlgorithm {

    public Sha256Hash() {
        super("SHA-256");
    }
}

package com.aspose.email.internal.z;

/**
 * The SHA-256 digest (DKIM "sha256").
 */
public class SecondDigestAlgorithm extends DigestAlgorithm {

    public SecondDigestAlgorithm() {
        super(new Sha256Hash());
    }
}

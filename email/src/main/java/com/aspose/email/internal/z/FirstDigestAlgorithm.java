package com.aspose.email.internal.z;

/**
 * The SHA-1 digest (DKIM "sha1").
 */
public class FirstDigestAlgorithm extends DigestAlgorithm {

    public FirstDigestAlgorithm() {
        super(new Sha1Hash());
    }
}

package com.belvovio.parser.internal.crypto.pkcs.util;

import com.belvovio.parser.internal.ported.dotnet.framework.runtime.cryptography.IssuerKey;

/**
 The form of encryption to use on the data within an envelope.
 */
public final class EncryptionAlgorithm {

    private IssuerKey algorithm;
    private byte[] iv;

    public EncryptionAlgorithm() {
        this.algorithm = new IssuerKey("1.2.840.113549.3.7", "3des"); // default 3DES
        this.iv = new byte[0];
    }

    public EncryptionAlgorithm(IssuerKey algorithm) {
        this.algorithm = algorithm;
        this.iv = new byte[0];
    }

    public IssuerKey getAlgorithm () {
        return this.algorithm;
    }

    public void setIv (byte[] iv) {
        this.iv = iv;
    }
}

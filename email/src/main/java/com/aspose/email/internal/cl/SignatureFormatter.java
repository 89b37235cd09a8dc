package com.aspose.email.internal.cl;

import com.aspose.email.internal.crypto4.KeyMaterial;
import com.aspose.email.internal.security.Pkcs1Codec;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.CryptographicUnexpectedOperationException;

/**
 * Makes the PKCS #1 v1.5 signature of a hash value with an RSA key (the TLS handshake signature: the
 * 36-byte MD5 and SHA-1 value is signed as it is).
 */
public class SignatureFormatter {
    private KeyMaterial key;
    private String hashName;

    public SignatureFormatter(KeyMaterial key) {
        this.key = key;
    }

    public void setHashAlgorithm(String name) {
        this.hashName = name;
    }

    public byte[] createSignature(byte[] hash) {
        if (key == null) {
            throw new CryptographicUnexpectedOperationException(ResourceDecoder.decode(""));
        }
        if (hashName == null) {
            throw new CryptographicUnexpectedOperationException(ResourceDecoder.decode(""));
        }
        if (hash == null) {
            throw new ArgumentNullException(ResourceDecoder.decode(""));
        }
        return Pkcs1Codec.signV15(SignatureDeformatter.view(key), hash, ResourceDecoder.decode(""));
    }
}

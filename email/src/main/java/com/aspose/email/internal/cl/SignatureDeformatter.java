/*
 * Verifies a signature only once both the key and a hash name are set, and throws before any key
 * use if either is missing or if the hash or signature is null. The hash name is only checked for
 * presence and is not passed on. view is shared with SignatureFormatter, so signing and checking
 * drive the same key object through Pkcs1Codec.
 */
package com.aspose.email.internal.cl;

import com.aspose.email.internal.crypto4.KeyMaterial;
import com.aspose.email.internal.security.Pkcs1Codec;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.CryptographicUnexpectedOperationException;

/**
 * Checks the PKCS #1 v1.5 signature of a hash value with an RSA key (the TLS handshake signature: the
 * 36-byte MD5 and SHA-1 value is signed as it is).
 */
public class SignatureDeformatter {
    private KeyMaterial key;
    private String hashName;

    public SignatureDeformatter(KeyMaterial key) {
        this.key = key;
    }

    public void setHashAlgorithm(String name) {
        this.hashName = name;
    }

    public boolean verifySignature(byte[] hash, byte[] signature) {
        if (key == null) {
            throw new CryptographicUnexpectedOperationException(ResourceDecoder.decode(""));
        }
        if (hashName == null) {
            throw new CryptographicUnexpectedOperationException(ResourceDecoder.decode(""));
        }
        if (hash == null || signature == null) {
            throw new ArgumentNullException(ResourceDecoder.decode(""));
        }
        return Pkcs1Codec.verifyV15(view(key), hash, signature, ResourceDecoder.decode(""));
    }

    /**
     * getLength turns the key size in bits into bytes, so 2048 gives 256. The two operations pass
     * values straight to the key's encrypt and decrypt.
     */
    static Pkcs1Codec.Key view(final KeyMaterial key) {
        return new Pkcs1Codec.Key() {
            public int getLength() {
                return key.getKeySize() >> 3;
            }

            public byte[] publicOperation(byte[] value) {
                return key.encryptValue(value);
            }

            public byte[] privateOperation(byte[] value) {
                return key.decryptValue(value);
            }
        };
    }
}

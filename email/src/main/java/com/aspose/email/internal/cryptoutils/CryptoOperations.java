package com.aspose.email.internal.cryptoutils;

import com.aspose.email.internal.crypto4.CryptoTransformBase;
import com.aspose.email.internal.crypto4.Digest2;
import com.aspose.email.internal.crypto4.KeyMaterial;
import com.aspose.email.internal.crypto4.Strings;
import com.aspose.email.internal.security.Pkcs1Codec;

/**
 * PKCS #1 encryption, decryption and signature check for the crypto4 RSA keys (encryptValue is the
 * public-key operation, decryptValue the private-key one). The decryptions give null for a block whose
 * padding is wrong.
 */
public final class CryptoOperations {
    private CryptoOperations() {
    }

    /** RSAES-PKCS1-v1_5 encryption of data. */
    public static byte[] createKeyedMacSignature(KeyMaterial rsa, Digest2 random, byte[] data) {
        return Pkcs1Codec.encryptV15(key(rsa), random(random), data, CryptoMessages.get(Strings.decrypt("")));
    }

    /** RSAES-PKCS1-v1_5 decryption. */
    public static byte[] createRawSignature(KeyMaterial rsa, byte[] data) {
        return Pkcs1Codec.decryptV15(key(rsa), data);
    }

    /** RSAES-OAEP encryption with the hash and the random seed source. */
    public static byte[] createMacSignature(KeyMaterial rsa, CryptoTransformBase hash, Digest2 random, byte[] data) {
        return Pkcs1Codec.encryptOaep(key(rsa), hash(hash), random(random), data, CryptoMessages.get(Strings.decrypt("")));
    }

    /** RSAES-OAEP decryption with the hash. */
    public static byte[] createHashSignature(KeyMaterial rsa, CryptoTransformBase hash, byte[] data) {
        return Pkcs1Codec.decryptOaep(key(rsa), hash(hash), data);
    }

    /** RSASSA-PKCS1-v1_5 check of a signature over the hash value made with the hash. */
    public static boolean verifySignature(KeyMaterial rsa, CryptoTransformBase hash, byte[] hashValue, byte[] signature) {
        return Pkcs1Codec.verifyV15(key(rsa), hash(hash), hashValue, signature, CryptoMessages.get(Strings.decrypt("")));
    }

    private static Pkcs1Codec.Key key(final KeyMaterial rsa) {
        return new Pkcs1Codec.Key() {
            public int getLength() {
                return rsa.getKeySize() >> 3;
            }

            public byte[] publicOperation(byte[] value) {
                return rsa.encryptValue(value);
            }

            public byte[] privateOperation(byte[] value) {
                return rsa.decryptValue(value);
            }
        };
    }

    private static Pkcs1Codec.Hash hash(final CryptoTransformBase hash) {
        return new Pkcs1Codec.Hash() {
            public int getLength() {
                return hash.getBlockSize() >> 3;
            }

            public byte[] compute(byte[] data) {
                return hash.transform(data);
            }
        };
    }

    // update fills with random bytes, doFinal with nonzero random bytes
    private static Pkcs1Codec.RandomBytes random(final Digest2 random) {
        return new Pkcs1Codec.RandomBytes() {
            public void fill(byte[] data) {
                random.update(data);
            }

            public void fillNonZero(byte[] data) {
                random.doFinal(data);
            }
        };
    }
}

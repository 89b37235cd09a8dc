package com.aspose.email.internal.security;

import com.aspose.email.internal.crypto3.AsymmetricAlgorithm;
import com.aspose.email.internal.crypto3.CipherTransform;
import com.aspose.email.internal.crypto3.RandomSource;

import java.math.BigInteger;

/**
 * PKCS #1 encryption, decryption and signature check for the crypto3 asymmetric algorithms (encryptValue
 * is the public-key operation, decryptValue the private-key one). The decryptions give null for a
 * block whose padding is wrong.
 */
public final class SignatureUtil {
    private SignatureUtil() {
    }

    /** RSAES-PKCS1-v1_5 encryption of data. */
    public static byte[] sign(AsymmetricAlgorithm rsa, RandomSource random, byte[] data) {
        return Pkcs1Codec.encryptV15(key(rsa), random(random), data, ExceptionMessages.get(LocaleStrings.getString("")));
    }

    /** RSAES-PKCS1-v1_5 decryption. */
    public static byte[] decrypt(AsymmetricAlgorithm rsa, byte[] data) {
        return Pkcs1Codec.decryptV15(key(rsa), data);
    }

    /** RSAES-OAEP encryption with the hash and the random seed source. */
    public static byte[] encryptPadded(AsymmetricAlgorithm rsa, CipherTransform hash, RandomSource random, byte[] data) {
        return Pkcs1Codec.encryptOaep(key(rsa), hash(hash), random(random), data, ExceptionMessages.get(LocaleStrings.getString("")));
    }

    /** RSAES-OAEP decryption with the hash. */
    public static byte[] encrypt(AsymmetricAlgorithm rsa, CipherTransform hash, byte[] data) {
        return Pkcs1Codec.decryptOaep(key(rsa), hash(hash), data);
    }

    /** RSASSA-PKCS1-v1_5 check of a signature over the hash value made with the hash. */
    public static boolean verify(AsymmetricAlgorithm rsa, CipherTransform hash, byte[] hashValue, byte[] signature) {
        return Pkcs1Codec.verifyV15(key(rsa), hash(hash), hashValue, signature, ExceptionMessages.get(LocaleStrings.getString("")));
    }

    private static Pkcs1Codec.Key key(final AsymmetricAlgorithm rsa) {
        return new Pkcs1Codec.Key() {
            public int getLength() {
                return (new BigInteger(1, rsa.exportParameters(false).Modulus).bitLength() + 7) >> 3;
            }

            public byte[] publicOperation(byte[] value) {
                return rsa.encryptValue(value);
            }

            public byte[] privateOperation(byte[] value) {
                return rsa.decryptValue(value);
            }
        };
    }

    private static Pkcs1Codec.Hash hash(final CipherTransform hash) {
        return new Pkcs1Codec.Hash() {
            public int getLength() {
                return hash.getBlockSize() >> 3;
            }

            public byte[] compute(byte[] data) {
                return hash.transformAll(data);
            }
        };
    }

    private static Pkcs1Codec.RandomBytes random(final RandomSource random) {
        return new Pkcs1Codec.RandomBytes() {
            public void fill(byte[] data) {
                random.fillBytes(data);
            }

            public void fillNonZero(byte[] data) {
                random.generateNonZeroBytes(data);
            }
        };
    }
}

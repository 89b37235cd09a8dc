/*
 * Checks that a hash value has the hash's output length. It then hands the value, with the RSA
 * algorithm wrapped as a Pkcs1Codec key, to Pkcs1Codec to sign or verify with RSASSA-PKCS1-v1_5.
 */
package com.aspose.email.internal.cryptography;

import com.aspose.email.internal.crypto3.AsymmetricAlgorithm;
import com.aspose.email.internal.crypto3.CipherTransform;
import com.aspose.email.internal.security.ExceptionMessages;
import com.aspose.email.internal.security.LocaleStrings;
import com.aspose.email.internal.security.Pkcs1Codec;
import com.aspose.email.system.exceptions.CryptographicException;

import java.math.BigInteger;

/**
 * RSASSA-PKCS1-v1_5 signatures of hash values with an RSA algorithm (decryptValue is the private-key
 * operation, encryptValue the public-key one).
 */
public final class SignatureUtil {
    private SignatureUtil() {
    }

    /** Signs the hash value made with the hash. */
    public static byte[] sign(AsymmetricAlgorithm rsa, CipherTransform hash, byte[] hashValue) {
        // The message is fetched first so that the same text serves both this length check and
        // Pkcs1Codec's own errors.
        String message = ExceptionMessages.get(LocaleStrings.getString(""));
        // getBlockSize is in bits, so >> 3 gives bytes: a 256-bit hash needs a 32-byte value. Any
        // other length fails before the key is used.
        if (hashValue.length != (hash.getBlockSize() >> 3)) {
            throw new CryptographicException(message);
        }
        return Pkcs1Codec.signV15(key(rsa), hashValue, message);
    }

    /** Checks a signature of the hash value made with the hash. */
    public static boolean verify(AsymmetricAlgorithm rsa, CipherTransform hash, byte[] hashValue, byte[] signature) {
        String message = ExceptionMessages.get(LocaleStrings.getString(""));
        if (hashValue.length != (hash.getBlockSize() >> 3)) {
            throw new CryptographicException(message);
        }
        return Pkcs1Codec.verifyV15(key(rsa), hashValue, signature, message);
    }

    private static Pkcs1Codec.Key key(final AsymmetricAlgorithm rsa) {
        return new Pkcs1Codec.Key() {
            public int getLength() {
                // Gives the modulus length in bytes, rounded up: a 2047-bit modulus gives (2047 +
                // 7) >> 3 = 256. The parameters are exported again on every call.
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
}

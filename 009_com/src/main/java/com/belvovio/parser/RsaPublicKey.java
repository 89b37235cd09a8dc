/*
 * Holds an RSA public key as BigInteger modulus and exponent. It performs the raw public-key
 * operation, value raised to the exponent mod the modulus, on data given as an int array of byte
 * values.
 */
package com.belvovio.parser;

import java.math.BigInteger;

class RsaPublicKey {
    private final BigInteger modulus;
    private final BigInteger exponent;

    public RsaPublicKey(byte[] modulus, byte[] exponent) {
        this.modulus = com.belvovio.parser.internal.runtime.core.System.Security.Cryptography.a_2.dI(stripLeadingZeros(modulus));
        this.exponent = com.belvovio.parser.internal.runtime.core.System.Security.Cryptography.a_2.dI(stripLeadingZeros(exponent));
    }

    byte[] applyPublicKey(int[] data) {
        BigInteger value = com.belvovio.parser.internal.runtime.core.System.Security.Cryptography.a_2.dI(IntByteConverter.toBytes(data));
        // BigInteger.toByteArray can add a leading zero byte when the top bit is set. It can also
        // return fewer bytes than the modulus when the result is small.
        return value.modPow(exponent, modulus).toByteArray();
    }

    BigInteger getModulus() {
        return modulus;
    }

    /**
     * Drops leading zero bytes, so {0,0,5,7} becomes {5,7}. An input with no leading zeros is
     * returned as the same array, and an all-zero input yields an empty array.
     */
    private static byte[] stripLeadingZeros(byte[] input) {
        int zero = -1;
        for (int j = 0; j < input.length && input[j] == 0; ++j) {
            zero = j;
        }
        ++zero;
        byte[] result;
        if (zero > 0) {
            result = new byte[input.length - zero];
            System.arraycopy(input, zero, result, 0, result.length);
        } else {
            result = input;
        }
        return result;
    }
}

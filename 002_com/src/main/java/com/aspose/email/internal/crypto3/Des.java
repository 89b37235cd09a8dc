/*
 * Base for 64-bit DES ciphers: the constructor fixes key and block size at 64 bits, create looks
 * up a concrete implementation by name in AlgorithmRegistry, and the key accessors guard the
 * stored key. setKey runs the static isWeakKey and isSemiWeakKey checks before storing a copy, and
 * getKey fills in a default key through initDefaultKey on first read. Both checks throw on a null
 * key or one that is not 8 bytes long. They then compare the key against a table, ignoring only
 * bit 0 of each byte.
 */
package com.aspose.email.internal.crypto3;

import com.aspose.email.internal.common.resource;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.CryptographicException;

public abstract class Des
        extends
        BlockCipher {
    /**
     * Each row is 8 bytes; isWeakKey matches a key to a row when every byte differs from the row's
     * byte at most in bit 0.
     */
    static byte[][] weakKeys = new byte[][]{
            new byte[]{1, 1, '\001', '\001', '\001', '\001', 1, 1},
            new byte[]{31, 31, 31, 31, 15, 15, 15, 15}, new byte[]{-31, -31, -31, -31, -15, -15, -15, -15},
            new byte[]{-1, -1, -1, -1, -1, -1, -1, -1}};

    static byte[][] semiWeakKeys = {

    };

    /**
     * Key and block size are both 64 bits (8 bytes), and each legal-size list holds one KeySizes
     * with min 64, max 64 and skip 0.
     */
    protected Des() {
        KeySizeValue = 64;
        BlockSizeValue = 64;
        BlockSizeBytes = 8;
        LegalBlockSizesValue = new KeySizes[1];
        LegalBlockSizesValue[0] = new KeySizes(64, 64, 0);
        LegalKeySizesValue = new KeySizes[1];
        LegalKeySizesValue[0] = new KeySizes(64, 64, 0);
    }

    /**
     * Resolves the default DES implementation by a name read through TextCodec; the cast throws
     * ClassCastException if the registry returns something that is not a Des.
     */
    public static Des create() {
        return create(TextCodec.StringCipher.decrypt(""));
    }

    public static Des create(String algName) {
        return (Des) AlgorithmRegistry.create(algName);
    }

    public static boolean isWeakKey(byte[] rgbKey) {
        if (rgbKey == null) {
            throw new CryptographicException(resource.Get(
                    TextResources.Decoder.decode("")));
        }

        if (rgbKey.length != 8)
        {
            throw new CryptographicException(resource.Get(
                    TextResources.Decoder.decode("")));
        }

        // quick reject: each byte, ignoring bits 0 and 4, must be 0x00, 0x0E, 0xE0 or 0xEE
        int i = 0;
        while (i < rgbKey.length)
        {
            // Example: byte 0x0F gives 0x1F (31) and passes, and 0x10 | 0x11 = 0x11 passes too,
            // while 0x02 gives 0x13 and returns false at once.
            switch ((rgbKey[i] & 255) | 0x11) {
                case 17:
                case 31:
                case 241:
                case 255:
                    i += 1;
                    break;
                default:
                    return false;

            }

        }

        // compare against each listed key, ignoring the parity bit
        for (int k = 0; k < weakKeys.length; k++) {
            int j = 0;
            // An XOR of at most 1 means the bytes agree except possibly in bit 0: key byte 0x00
            // matches table byte 1, but 0x03 does not.
            while ((j < rgbKey.length) && (((rgbKey[j] & 255) ^ (weakKeys[k][j] & 255)) <= 1)) {
                j += 1;
            }

            // j reaches 8 only if all eight bytes matched this row.
            if (j == 8) {
                return true;
            }

        }

        return false;
    }

    /**
     * Uses the same validation, byte filter and per-byte comparison as isWeakKey, but checks
     * against semiWeakKeys.
     */
    public static boolean isSemiWeakKey(byte[] rgbKey) {
        if (rgbKey == null) {
            throw new CryptographicException(resource.Get(TextCodec.StringCipher
                    .decrypt("")));
        }

        if (rgbKey.length != 8)
        {
            throw new CryptographicException(resource.Get(TextCodec.StringCipher
                    .decrypt("")));
        }

        int i = 0;
        while (i < rgbKey.length)
        {
            switch ((rgbKey[i] & 255) | 0x11) {
                case 17:
                case 31:
                case 241:
                case 255:
                    i += 1;
                    break;
                default:
                    return false;

            }

        }

        for (int k = 0; k < semiWeakKeys.length; k++) {
            int j = 0;
            while ((j < rgbKey.length) && (((rgbKey[j] & 255) ^ (semiWeakKeys[k][j] & 255)) <= 1)) {
                j += 1;
            }

            if (j == 8) {
                return true;
            }

        }

        return false;
    }

    @Override
    public byte[] getKey() {
        if (KeyValue == null) {
            initDefaultKey();
        }

        // Returns a copy, so callers cannot change the stored key through the returned array.
        return (byte[]) KeyValue.clone();
    }

    @Override
    public void setKey(byte[] value) {
        // Checks run in order: null, length other than 8, weak, then semi-weak. Only a key that
        // passes all four is stored, and it is stored as a copy, so later changes to value do not
        // reach KeyValue.
        if (value == null) {
            throw new ArgumentNullException(StringTable.StringMgrB.lookup(""));
        }

        if (value.length != 8)
        {
            throw new ArgumentException(resource.Get(StringTable.StringMgrB.lookup("")));
        }

        if (isWeakKey(value)) {
            throw new CryptographicException(resource.Get(
                    StringTable.StringMgrB.lookup("")));
        }

        if (isSemiWeakKey(value)) {
            throw new CryptographicException(resource.Get(
                    StringTable.StringMgrB.lookup("")));
        }

        KeyValue = (byte[]) value.clone();
    }
}

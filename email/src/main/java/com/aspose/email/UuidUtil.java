/*
 * Derives a name-based version 5 UUID: SHA-1 over the namespace bytes followed by the name's
 * encoded bytes, cut to 16 bytes with the version and variant bits set.
 */
package com.aspose.email;

import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.z.HashAlgorithm;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;

class UuidUtil {
    public static GuidGenerator createFromName(GuidGenerator namespaceId, String name) {
        if (name == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        byte[] namespaceBytes = namespaceId.toByteArray();
        // shuffleBytes reverses the first three fields, so they are hashed in the opposite byte
        // order from toByteArray; the same swap is applied to the result before the GuidGenerator
        // is built.
        shuffleBytes(namespaceBytes);
        byte[] nameToHash = TextEncoding.getEncoding().getBytes(name);
        HashAlgorithm alg = new com.aspose.email.internal.z.Sha1Hash();
        byte[] hash = null;
        try {
            alg.transformBlock(namespaceBytes, 0, namespaceBytes.length, null, 0);
            alg.transformFinalBlock(nameToHash, 0, nameToHash.length);
            hash = alg.getHash();
        } finally {
            if (alg != null) {
                alg.dispose();
            }
        }
        byte[] newHash = new byte[16];
        Array.copy(Array.boxing(hash), 0, Array.boxing(newHash), 0, 16);
        // set the version nibble to 5 and the variant bits
        newHash[6] = (byte) (((byte) (((short) newHash[6]) & 255)) & 15);
        // e.g. 0xFF becomes 0x0F and then 0x5F.
        newHash[6] = (byte) (newHash[6] | 80);
        // e.g. a byte 0xFF becomes 0x3F and then 0xBF, keeping the low six bits and forcing the
        // top two to binary 10.
        newHash[8] = (byte) (((byte) (((short) newHash[8]) & 255)) & 63);
        newHash[8] = (byte) (newHash[8] | 128);
        shuffleBytes(newHash);
        return new GuidGenerator(newHash);
    }

    // reverses the byte order of the first three GUID fields
    private static void shuffleBytes(byte[] bytesToShuffle) {
        swapBytes(bytesToShuffle, 0, 3);
        swapBytes(bytesToShuffle, 1, 2);
        swapBytes(bytesToShuffle, 4, 5);
        swapBytes(bytesToShuffle, 6, 7);
    }

    private static void swapBytes(byte[] is, int i, int i1) {
        byte temp = is[i];
        is[i] = is[i1];
        is[i1] = temp;
    }
}

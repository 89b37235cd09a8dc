package com.belvovio.parser;

/**
 * Helper methods for arrays of byte values stored as ints.
 */
class ByteArrayHelper
{
    // Trims leading zeros in provided array. Result array cannot be empty.
    static int[] trimLeadingZeros(int[] input)
    {
        // Example: [0, 0, 5, 7] gives [5, 7] and [0, 0, 0] gives [0], since the last element is
        // never trimmed. An array with no leading zero is returned as is, not copied; an empty
        // array throws.
        int i = 0;
        while (input[i++] == 0 && i < input.length);
        if (--i > 0)
        {
            int[] result = new int[input.length - i];
            System.arraycopy(input, i, result, 0, result.length);
            return result;
        }

        return input;
    }

    // Adds leading zeros to the provided array.
    static int[] padToLength(int[] input, int length)
    {
        // The destination offset is max(length - input.length, 0) and the count is
        // min(input.length, length): input length 3 into length 5 gives offset 2, count 3.
        int[] ret = new int[length];
        com.belvovio.parser.internal.c.a.ms.System.b.a(com.belvovio.parser.internal.c.a.ms.System.b.cj(input), 0,
                com.belvovio.parser.internal.c.a.ms.System.b.cj(ret), Math.max(ret.length - input.length, 0),
                Math.min(input.length, ret.length));

        // Keep only the low byte of each value
        for (int i = 0; i < ret.length; i++)
        {
            // Example: 0x1FF becomes 0xFF and -1 becomes 255.
            ret[i] &= 0xFF;
        }

        return ret;
    }

    // Applies the public key and converts the resulting bytes to unsigned integers.
    static int[] toUnsignedInts(RsaPublicKey publicKey, int[] input)
    {
        byte[] r = publicKey.applyPublicKey(input);
        int[] result = new int[r.length];
        for (int i = 0; i < r.length; i++)
        {
            // Masking maps negative bytes to 128..255, e.g. -1 to 255.
            result[i] = r[i] & 0xFF;
        }

        return result;
    }
}

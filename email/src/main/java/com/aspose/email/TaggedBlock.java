/*
 * Holds a tagged data object and a checksum; unpack hands back the data as bytes and the tag as an
 * int only when the checksum matches.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.TypeCast;

class TaggedBlock
{
    Object tag;
    Object data;
    long checksum;

    static int unpack(TaggedBlock block, byte[][] data)
    {
        int result;
        // data is a one-element output array; it stays null and the result stays 0 for a null
        // block or a failed check.
        data[0] = null;
        result = 0;
        if (block != null)
        {
            // checksum salt (placeholder values)
            long[] salts = { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L };
            long pair01 = salts[0] + salts[1];
            long pair23 = salts[2] + salts[3];
            long pair45 = salts[4] + salts[5];
            long pair67 = salts[6] + salts[7];
            // The block's hashCode is XORed with the four pairwise salt sums and compared with the
            // stored checksum.
            if ((block.hashCode() ^ pair01 ^ pair23 ^ pair45 ^ pair67) == block.checksum)
            {
                data[0] = TypeCast.cast(block.data, byte[].class);
                // When the check passes, tag must hold an Integer, or this cast throws.
                result = (Integer)block.tag;
            }
        }

        return result;
    }
}

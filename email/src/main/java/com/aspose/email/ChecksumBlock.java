/*
 * Keeps a data object and an integer value together with a checksum. unpackChecked gives them back
 * only when the checksum matches the one it computes.
 */
package com.aspose.email;

class ChecksumBlock {
    Object value;
    Object data;
    long checksum;

    /**
     * The output slot is cleared first, so a null block or a checksum mismatch leaves data[0] null
     * and returns 0. The expected checksum combines sums of secret pairs with XOR, then XORs in
     * the block's hashCode. The result must equal the stored checksum before the data and the
     * value are handed out.
     */
    static int unpackChecked(ChecksumBlock block, byte[][] data) {
        int result = 0;
        data[0] = null;
        if (block != null) {
            long[] secret = {};
            long checksum = (secret[0] + secret[1]) ^ (secret[2] + secret[3]) ^ (secret[4] + secret[5]) ^ (secret[6] + secret[7]);
            checksum ^= block.hashCode();
            if (checksum == block.checksum) {
                data[0] = com.aspose.email.internal.util.TypeHelper.cast(block.data, byte[].class);
                result = (Integer) block.value;
            }
        }

        return result;
    }
}

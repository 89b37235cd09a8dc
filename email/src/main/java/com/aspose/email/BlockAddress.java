/*
 * Decodes a block header from two unsigned 32-bit words, reading the first as the high word and
 * the second as the low word. The address fields and prefix length are set only when the converted
 * high word has bit 31 set and its low 24 bits are neither 0 nor 0xFFFFFF; otherwise they stay 0,
 * which isZero reports.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.system.BitConverter;

// Block header decoded from two 32-bit words at the start of the data.
class BlockAddress extends BlockData {
    long addressLow;
    long addressHigh;
    int prefixLength;

    public BlockAddress(long offset, byte[] data) {
        super(data, offset);
        long high = BitConverter.toUInt32(data, 0);
        long low = BitConverter.toUInt32(data, 4);
        long converted = TypeConverter.convertTo(Long.valueOf(high), 10);

        if ((converted & 0x80000000L) != 0) {
            long src = (high & 0xFFFFFFFFL) >> 7;
            // The shift binds before the AND, so this keeps bits 21 to 23 of src, which are bits
            // 28 to 30 of the high word.
            long maskLow = src & 0x7 << 21;
            long maskHigh = maskLow & 0xFFFFFFFFL;
            long addrLow = high & 0xFFFFFF;
            long mask2 = addrLow & 0xFFFFFFFFL;
            if (mask2 != 0 && mask2 != 0xFFFFFF) {
                int mask3 = 0x7FF;
                long src2 = (low & 0xFFFFFFFFL) >> 11;
                // The upper address combines those bits with low shifted right by 11; for example
                // low 0x1805 contributes 3 here and leaves a prefix length of 5.
                long addrHigh = (maskHigh | src2) & 0xFFFFFFFFL;
                prefixLength = ByteStringConverter.toInt(Long.valueOf(low & mask3 & 0xFFFFFFFFL));
                addressLow = addrLow;
                addressHigh = addrHigh;
                this.offset = offset;
            }
        }
    }

    public final boolean isZero() {
        return (offset & 0xFFFFFFFFL) == 0
                && (addressLow & 0xFFFFFFFFL) == 0
                && (addressHigh & 0xFFFFFFFFL) == 0
                && (prefixLength & 0xFFFF) == 0;
    }
}

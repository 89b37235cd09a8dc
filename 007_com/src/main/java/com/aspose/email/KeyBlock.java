/*
 * Parses a key record out of a shared byte buffer. After the base record is read, the offset steps
 * back to the record data. A leading byte gives the key length. The key bytes are formatted as hex
 * words, and name labels follow only when the leading byte is non-zero. At the end the caller's
 * offset and length are restored, so its position is unchanged.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ArrayHelper;
import com.aspose.email.internal.b.ConvertHelper;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;

class KeyBlock extends TypedRecord {
    private int leadingByte;
    private String encodedKey;
    private String parameters;

    public KeyBlock() {
    }

    public KeyBlock(byte[] bytes, int[] offset, int[] length) {
        super(bytes, offset, length);
        int origOffset = offset[0];
        int origLength = length[0];
        // Steps back by the data length so that reading starts at the first data byte.
        offset[0] -= super.getDataLength();
        leadingByte = (int) bytes[offset[0]++] & 255;
        // The key size is ceil((128 - leading) / 8). Example: leading 0 gives 16 bytes, 64 gives
        // 8, and 60 gives ceil(8.5) = 9.
        int keySize = ConvertHelper.toInt32(Double.valueOf(MathHelper.ceiling((128 - leadingByte) / 8.0)));
        byte[] key = new byte[keySize];
        ArrayHelper.copy(Array.boxing(bytes), offset[0], Array.boxing(key), 0, keySize);
        offset[0] += keySize;
        length[0] -= keySize;
        encodedKey = DnsNameCodec.formatHexWords(key);

        if (leadingByte > 0)
            parameters = DnsNameCodec.readNameLabels(bytes, offset, length);
        else
            parameters = StringHelper.EMPTY;

        // Both in-out arrays are put back to the values they had on entry.
        offset[0] = origOffset;
        length[0] = origLength;
    }
}

/*
 * Collects bytes one at a time into a growable array and turns them into a string with a
 * caller-supplied text encoding. writeByte grows data through ensureCapacity before storing, and
 * count marks how many leading bytes are valid. reset only rewinds count, so the array and its
 * capacity are reused.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.TypeHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;

class ByteAccumulator {
    protected int count = 0;

    protected byte[] data = new byte[16];

    public ByteAccumulator() {
    }

    public final void reset() {
        count = 0;
    }

    public int size() {
        return count;
    }

    public final void writeByte(byte value) {
        this.ensureCapacity(count + 1);
        data[count] = value;
        count++;
    }

    public final String decode(com.aspose.email.internal.text.TextEncoding encoding) {
        if (encoding == null) {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        }

        // With nothing collected, the encoding is never consulted and an empty string is returned.
        if (count > 0) {

            return encoding.getString(data, 0, count);
        }
        return "";

    }

    // Grows the buffer by at least half of its current size.
    protected final void ensureCapacity(int value) {
        if (value <= data.length) {
            return;
        }
        // Example: a full 16-byte buffer asked for 17 grows to 24, while a request above 24 is
        // used as is.
        if (value < TypeHelper.toInt32(Double.valueOf(data.length * 1.5), 14)) {
            value = TypeHelper.toInt32(Double.valueOf(data.length * 1.5), 14);
        }

        byte[] newBuffer = new byte[value];
        com.aspose.email.internal.convert.ArrayCopier.copy(Array.boxing(data), 0, Array.boxing(newBuffer), 0, data.length);
        data = newBuffer;
    }
}

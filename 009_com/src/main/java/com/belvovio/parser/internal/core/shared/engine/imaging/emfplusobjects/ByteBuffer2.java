/*
 * Fixed-size byte accumulator. The constructor allocates the full array, and appendData copies
 * chunks in at a running position until the array is full, rejecting any chunk that would overflow
 * it.
 */
package com.belvovio.parser.internal.core.shared.engine.imaging.emfplusobjects;

import com.belvovio.parser.internal.core.shared.engine.imaging.exceptions.ObjectFormatException;
import com.belvovio.parser.internal.conversion.MemoryCopy;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;

public final class ByteBuffer2 {
    private final byte[] data;
    /**
     * Next write offset, which always stays between 0 and data.length.
     */
    private int position;

    public ByteBuffer2(int size) {
        data = new byte[size];
        position = 0;
    }

    public final byte[] getData() {
        return data;
    }

    // Returns true once the buffer has been filled completely.
    public final boolean appendData(byte[] value) {
        // A buffer created with size 0 fails here on the very first call.
        if (position >= data.length) {
            throw new ObjectFormatException("Buffer is filled yet.");
        }

        // Checked before copying, so a rejected chunk leaves both position and data unchanged. For
        // example, with size 8 and position 5, a 4-byte chunk is rejected because 9 > 8. A null
        // chunk throws NullPointerException here.
        if (position + value.length > (data).length) {
            throw new ObjectFormatException("Too much data.");
        }

        MemoryCopy.copy(SystemArray.wrap(value), 0, SystemArray.wrap(data),
                position, (value).length);

        // With size 8, appending chunks of 5 and then 3 bytes returns false and then true.
        position += value.length;
        return position == data.length;
    }

}

/*
 * Writes each long as eight bytes in the buffer's byte order, advancing its position, and reads
 * them back in order; 2 longs use 16 bytes.
 */
package com.belvovio.parser.internal.arrayio;

import java.nio.ByteBuffer;

class LongArrayIO extends ArraySaverLoader {
    @Override
    public void save(Object array, ByteBuffer buffer) {
        long[] longArray = (long[]) array;
        for (long l : longArray) {
            buffer.putLong(l);
        }
    }

    @Override
    public void load(Object array, ByteBuffer buffer) {
        long[] longArray = (long[])array;
        for(int i=0; i<longArray.length; ++i) {
            longArray[i] = buffer.getLong();
        }
    }
}

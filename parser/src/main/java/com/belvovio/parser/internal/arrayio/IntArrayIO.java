/*
 * Writes each int as four bytes in the buffer's byte order, advancing its position, and reads them
 * back in order; 3 ints use 12 bytes.
 */
package com.belvovio.parser.internal.arrayio;

import java.nio.ByteBuffer;

class IntArrayIO extends ArraySaverLoader {
    @Override
    public void save(Object array, ByteBuffer buffer) {
        int[] intArray = (int[]) array;
        for (int i : intArray) {
            buffer.putInt(i);
        }
    }

    @Override
    public void load(Object array, ByteBuffer buffer) {
        int[] intArray = (int[]) array;
        for(int i=0; i<intArray.length; ++i) {
            intArray[i] = buffer.getInt();
        }
    }
}

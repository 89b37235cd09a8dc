/*
 * Writes each short as two bytes in the buffer's byte order, advancing its position, and reads
 * them back in order; 6 shorts use 12 bytes.
 */
package com.belvovio.parser.internal.arrayio;

import java.nio.ByteBuffer;

class ShortArrayIO extends ArraySaverLoader {
    @Override
    public void save(Object array, ByteBuffer buffer) {
        short[] shortArray = (short[]) array;
        for (short s : shortArray) {
            buffer.putShort(s);
        }
    }

    @Override
    public void load(Object array, ByteBuffer buffer) {
        short[] shortArray = (short[])array;
        for(int i=0; i<shortArray.length; ++i) {
            shortArray[i] = buffer.getShort();
        }
    }
}

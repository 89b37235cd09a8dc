/*
 * Writes each double as eight bytes in the buffer's byte order, advancing its position, and reads
 * them back in the same order; 4 doubles use 32 bytes.
 */
package com.belvovio.parser.internal.arrayio;

import java.nio.ByteBuffer;

class DoubleArrayIO extends ArraySaverLoader {
    @Override
    public void save(Object array, ByteBuffer buffer) {
        double[] doubleArray = (double[]) array;
        for (double d : doubleArray) {
            buffer.putDouble(d);
        }
    }

    @Override
    public void load(Object array, ByteBuffer buffer) {
        double[] doubleArray = (double[]) array;
        for(int i=0; i<doubleArray.length; ++i) {
            doubleArray[i] = buffer.getDouble();
        }
    }
}

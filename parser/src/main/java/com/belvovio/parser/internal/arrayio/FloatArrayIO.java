/*
 * Writes each float as four bytes in the buffer's byte order and reads them back in the same
 * order. A buffer that is too short throws partway through.
 */
package com.belvovio.parser.internal.arrayio;

import java.nio.ByteBuffer;

class FloatArrayIO extends ArraySaverLoader {
    @Override
    public void save(Object array, ByteBuffer buffer) {
        float[] floatArray = (float[]) array;
        for (float f : floatArray) {
            buffer.putFloat(f);
        }
    }

    @Override
    public void load(Object array, ByteBuffer buffer) {
        float[] floatArray = (float[])array;
        for(int i=0; i<floatArray.length; ++i) {
            floatArray[i] = buffer.getFloat();
        }
    }
}

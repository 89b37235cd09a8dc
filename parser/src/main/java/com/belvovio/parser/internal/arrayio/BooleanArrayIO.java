/*
 * Packs a boolean array at one byte per element, 1 for true and 0 for false, so 3 elements take 3
 * bytes. Load treats any nonzero byte as true.
 */
package com.belvovio.parser.internal.arrayio;

import java.nio.ByteBuffer;

class BooleanArrayIO extends ArraySaverLoader {
    @Override
    public void save(Object array, ByteBuffer buffer) {
        boolean[] boolArray = (boolean[]) array;
        for (boolean b : boolArray) {
            buffer.put(b ? (byte) 1 : (byte) 0);
        }
    }

    @Override
    public void load(Object array, ByteBuffer buffer) {
        boolean[] boolArray = (boolean[]) array;
        for(int i=0; i<boolArray.length; ++i) {
            boolArray[i] = buffer.get() != 0;
        }
    }
}

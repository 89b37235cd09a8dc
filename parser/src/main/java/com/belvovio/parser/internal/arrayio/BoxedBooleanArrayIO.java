/*
 * Uses the same one-byte-per-element layout as the primitive boolean codec, but for Boolean
 * arrays. Elements must be non-null because each is unboxed, and load always stores true or false.
 */
package com.belvovio.parser.internal.arrayio;

import java.nio.ByteBuffer;

class BoxedBooleanArrayIO extends ArraySaverLoader {
    @Override
    public void save(Object array, ByteBuffer buffer) {
        Boolean[] boolArray = (Boolean[])array;
        for (Boolean b : boolArray) {
            buffer.put(b ? (byte) 1 : (byte) 0);
        }
    }

    @Override
    public void load(Object array, ByteBuffer buffer) {
        Boolean[] boolArray = (Boolean[])array;
        for(int i=0; i<boolArray.length; ++i) {
            boolArray[i] = buffer.get() != 0;
        }
    }
}

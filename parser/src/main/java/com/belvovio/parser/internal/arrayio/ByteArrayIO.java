/*
 * Copies bytes with bulk put and get. If fewer bytes remain than the array holds, nothing is
 * transferred and an exception is thrown.
 */
package com.belvovio.parser.internal.arrayio;

import java.nio.ByteBuffer;

class ByteArrayIO extends ArraySaverLoader {
    @Override
    public void save(Object array, ByteBuffer buffer) {
        buffer.put((byte[]) array);
    }

    @Override
    public void load(Object array, ByteBuffer buffer) {
        buffer.get((byte[]) array);
    }
}

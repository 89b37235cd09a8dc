/*
 * Writes each Character as a 2-byte char in the buffer's byte order and reads them back the same
 * way. Elements must be non-null because each is unboxed.
 */
package com.belvovio.parser.internal.arrayio;

import java.nio.ByteBuffer;

class BoxedCharArrayIO extends ArraySaverLoader {
    @Override
    public void save(Object array, ByteBuffer buffer) {
        Character[] charArray = (Character[]) array;
        for (Character c : charArray) {
            buffer.putChar(c);
        }
    }

    @Override
    public void load(Object array, ByteBuffer buffer) {
        Character[] charArray = (Character[])array;
        for(int i=0; i<charArray.length; ++i) {
            charArray[i] = buffer.getChar();
        }
    }

}

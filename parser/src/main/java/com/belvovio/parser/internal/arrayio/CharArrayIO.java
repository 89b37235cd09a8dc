/*
 * Writes each char as two bytes in the buffer's byte order, advancing its position, and reads them
 * back in the same order; 5 chars use 10 bytes.
 */
package com.belvovio.parser.internal.arrayio;

import java.nio.ByteBuffer;

class CharArrayIO extends ArraySaverLoader {
    @Override
    public void save(Object array, ByteBuffer buffer) {
        char[] charArray = (char[]) array;
        for (char c : charArray) {
            buffer.putChar(c);
        }
    }

    @Override
    public void load(Object array, ByteBuffer buffer) {
        char[] charArray = (char[])array;
        for(int i=0; i<charArray.length; ++i) {
            charArray[i] = buffer.getChar();
        }
    }
}

/*
 * Collects written chars in one char array that grows on demand and exposes it to readers as a
 * single chunk. Content never exceeds capacity chars, and a 0 char is kept just after the last
 * written char. ensureCapacity shortens any write that does not fit, and writes are dropped once
 * the buffer is full. reset empties the buffer for reuse but keeps the array.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.G;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.system.b;

class CharBufferWriter extends InputSource implements CharChunkSource {
    /**
     * Upper limit on stored chars. The array itself may be one slot longer to hold the trailing 0.
     */
    private final int capacity;
    /**
     * Stays null until the first write that fits.
     */
    private char[] buffer;

    public CharBufferWriter() {
        this(32768);
    }

    public CharBufferWriter(int bufferSize) {
        capacity = bufferSize;
    }

    // Grows the buffer as needed and returns how many chars still fit under the capacity.
    private int ensureCapacity(int needed) {
        // Clamps the request to the room left. For example, capacity 10, count 8 and needed 5 give
        // 2. A full buffer gives 0, so callers write nothing.
        if (count + needed > capacity) {
            needed = capacity - count;
        }
        if (needed > 0) {
            if (buffer == null) {
                // The extra slot holds the 0 written after the last char.
                buffer = new char[needed + 1];
            } else if (buffer.length <= count + needed) {
                char[] old = buffer;
                // Doubling the new end means later writes reallocate less often. For example,
                // count 10 plus 5 needed gives 30, and the array becomes 31 long. The cap keeps
                // the array at most capacity + 1 long.
                int newLen = (count + needed) * 2;
                if (newLen > capacity) {
                    newLen = capacity;
                }
                buffer = new char[newLen + 1];
                if (count > 0) {
                    G.a(b.bG(old), 0, b.bG(buffer), 0, count * 2);
                }
            }
        }
        return needed;
    }

    @Override
    public boolean readChunk(char[][] outChars, int[] outStart, int[] outStartIndex, int[] outEnd) {
        // A fresh request (null slot) gets the whole buffer from 0 to count, and an empty buffer
        // marks the end at once. Any later request only sets the end flag, so the content is
        // handed out once until reset.
        if (outChars[0] == null) {
            outChars[0] = buffer;
            outStart[0] = 0;
            outEnd[0] = count;
            outStartIndex[0] = 0;
            if (outEnd[0] == 0) {
                atEnd = true;
            }
        } else {
            atEnd = true;
        }
        return true;
    }

    @Override
    public int truncateAt(int chunkIndex, int charOffset) {
        // Only places a 0 at chunkIndex. count is unchanged, so later writes continue after the
        // old end.
        buffer[chunkIndex] = 0;
        return chunkIndex;
    }

    @Override
    public void skip(int chunkCount) {
    }

    public final void reset() {
        // The array is kept so the next writes reuse it.
        count = 0;
        atEnd = false;
    }

    @Override
    public final void writeChar(int codeUnit) {
        // Values above 65535 do not fit in one char, so they are stored as a high/low surrogate
        // pair.
        if (codeUnit > 65535) {
            int written = ensureCapacity(2);
            if (written > 0) {
                buffer[count] = CharUtils.highSurrogate(codeUnit);
                buffer[count + 1] = CharUtils.lowSurrogate(codeUnit);
                count += written;
                buffer[count] = 0;
            }
        } else {
            int written = ensureCapacity(1);
            if (written > 0) {
                buffer[count++] = (char) codeUnit;
                buffer[count] = 0;
            }
        }
    }

    public final void writeString(String text) {
        int length = text.length();
        int written = ensureCapacity(length);
        if (written > 0) {
            // When the room left is shorter than the string, only its first written chars are
            // stored.
            r.a(text, 0, buffer, count, written);
            count += written;
            buffer[count] = 0;
        }
    }

    @Override
    public final void writeChars(char[] chars, int offset, int length) {
        // As in writeString, only the first written chars of the range are kept when room is
        // short.
        int written = ensureCapacity(length);
        if (written > 0) {
            G.a(b.bG(chars), offset * 2, b.bG(buffer), count * 2, written * 2);
            count += written;
            buffer[count] = 0;
        }
    }

    public final boolean isEmpty() {
        return count == 0;
    }

    @Override
    public final boolean isFull() {
        // True once content reaches capacity, after which every write stores nothing.
        return count >= capacity;
    }
}

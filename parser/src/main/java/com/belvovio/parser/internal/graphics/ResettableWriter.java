/*
 * Byte writer that can also be reset and given a capacity.
 */
package com.belvovio.parser.internal.graphics;

public interface ResettableWriter extends ByteWriter {
    void reset();

    void setCapacity(int capacity);
}

/*
 * Short-typed Storage adding primitive short reads and writes, addressed by either an int or a
 * long index.
 */
package com.belvovio.parser.internal.buffer;

import com.belvovio.parser.internal.core.common.graphics.engine.storage.Storage;

public interface ShortBuffer extends Storage<Short> {
    short getShort(int index);
    void setShort(int index, short value);
    short getShortAt(long index);
    void setShortAt(long index, short value);
}

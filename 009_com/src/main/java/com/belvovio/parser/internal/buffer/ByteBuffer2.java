/*
 * Byte-typed Storage contract: single-byte access by int or long index, plus bulk copying of a
 * byte range out to, or in from, a Stream.
 */
package com.belvovio.parser.internal.buffer;

import com.belvovio.parser.internal.core.common.graphics.engine.storage.Storage;
import com.belvovio.parser.internal.io2.Stream;

public interface ByteBuffer2 extends Storage<Byte> {
    byte getByte(int index);

    void setByte(int index, byte value);

    byte getByteAt(long index);

    void setByteAt(long index, byte value);

    void copyTo(Stream stream, long dataOffset, long dataSize);

    int readFrom(Stream stream, long dataOffset, long dataSize);
}

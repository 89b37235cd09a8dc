/*
 * Defines how raw data bytes are read from an offset stream and written to a stream.
 */
package com.belvovio.parser.internal.streams;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.io2.Stream;

public interface StreamDataHandler
{
    byte[] readBytes(OffsetStream streamContainer);

    void writeBytes(byte[] data, Stream stream);
}

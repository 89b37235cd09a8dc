package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.streamio;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.io.ByteReader;

/**
 * Base protocol for handling data stored within input and output stream handlers.
 */
public interface StreamDataHandler {
    /**
     * Reads and returns the bytes held by the given stream container.
     */
    byte[] readBytes(OffsetStream streamContainer);

    /**
     * Writes the given bytes into the target stream.
     */
    void writeBytes(byte[] data, ByteReader stream);
}

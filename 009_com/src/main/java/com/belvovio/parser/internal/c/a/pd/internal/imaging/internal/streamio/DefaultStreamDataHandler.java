/*
 * Implements StreamDataHandler without state: each method rejects null arguments, then hands reads
 * from an OffsetStream and writes to a ByteReader to StreamIO.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.streamio;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.streams.StreamIO;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.io.ByteReader;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;

/**
 * Default handler for data stored within input and output stream handlers.
 */
public class DefaultStreamDataHandler implements StreamDataHandler {
    @Override
    public byte[] readBytes(OffsetStream streamContainer) {
        // A null container raises ArgumentNullException before StreamIO is reached.
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }

        return StreamIO.readBytes(streamContainer);
    }

    @Override
    public void writeBytes(byte[] data, ByteReader stream) {
        // Both arguments are checked before writing, so a null array or stream fails without
        // touching the stream.
        if (data == null) {
            throw new ArgumentNullException("data");
        }
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        StreamIO.writeBytes(data, stream);
    }
}

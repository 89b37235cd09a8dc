/*
 * RLE-encodes a byte array for an area with RleEncoder. The main output is collected in a
 * ByteBufferSink and output sent to the NullSink is discarded; the collected bytes are returned.
 */
package com.belvovio.parser.internal.core.graphics.imaging.tools.rleoutput;

import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.shared.imaging.system.compression.RleEncoder;

public final class RawPixelEncoder {
    public static byte[] encodeRaw(byte[] data, Rectangle2 area) {
        int bufferSize = RleEncoder.bufferSize(area.getWidth(), area.getHeight());
        ByteBufferSink sink = new ByteBufferSink();
        NullSink alternativeSink = new NullSink();

        RleEncoder rleEncoder = new RleEncoder(bufferSize, area.getWidth(), area.getHeight(), area.getHeight(), sink, alternativeSink, false);

        rleEncoder.encode(data, 0, data.length);
        // The result is the last block the sink received, and it is null if the encoder never
        // wrote to the sink.
        return sink.getBuffer();
    }
}

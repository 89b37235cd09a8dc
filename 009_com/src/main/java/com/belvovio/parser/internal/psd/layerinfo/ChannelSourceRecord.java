/*
 * Writes one channel source as four bytes, matching the four bytes per source that LayerTableBlock
 * counts in its length.
 */
package com.belvovio.parser.internal.psd.layerinfo;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.components.external.imaging.core.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.imaging.pixels.ByteConverter;

public class ChannelSourceRecord {
    private char value;

    public char getValue() {
        return value;
    }

    public void writeTo(OffsetStream streamContainer, int depth) {
        if (streamContainer == null) {
            throw new ArgumentNullException2("streamContainer");
        }

        // Only the low eight bits of the char survive the byte cast, so 0x0141 is written as the
        // short 0x0041. The fixed pair 0, 1 follows it.
        streamContainer.write(ByteConverter.shortToBytes((short) ((byte) value & 0xff)));
        streamContainer.write(new byte[]{0, 1});
    }

}

/*
 * Serializes one channel entry as a fixed 26-byte run: two shorts, five ints and two flag bytes,
 * written in field order. LayerTableBlock writes one entry per channel and counts 26 bytes for
 * each in its own length, so the field list here and that count must stay in step.
 */
package com.belvovio.parser.internal.psd.layerinfo;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.components.external.imaging.core.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.imaging.pixels.ByteConverter;

public class ChannelInfo {
    private short x;
    private short y;
    private int width;
    private int height;
    private int depth;
    private int format;
    private int flags;
    private boolean hasAlpha;
    private boolean isLinked;

    public short getX() {
        return x;
    }

    /**
     * The depth argument is not written; the entry's own depth field is. A null stream is rejected
     * before any byte goes out.
     */
    public void writeTo(OffsetStream streamContainer, int depth) {
        if (streamContainer == null) {
            throw new ArgumentNullException2("streamContainer");
        }

        streamContainer.write(ByteConverter.shortToBytes(x));
        streamContainer.write(ByteConverter.shortToBytes(y));
        streamContainer.write(ByteConverter.intToBytes(width));
        streamContainer.write(ByteConverter.intToBytes(height));

        streamContainer.write(ByteConverter.intToBytes(this.depth));
        streamContainer.write(ByteConverter.intToBytes(format));
        streamContainer.write(ByteConverter.intToBytes(flags));

        streamContainer.writeByte(hasAlpha ? (byte) 1 : (byte) 0);
        streamContainer.writeByte(isLinked ? (byte) 1 : (byte) 0);
    }

}

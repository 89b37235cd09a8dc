/*
 * Parses an INFO chunk into header fields read in a fixed order: two big-endian shorts for left
 * and top, one byte each for bit depth and flag bits, an int length, a scale byte and a mode byte.
 * Only left, top and scale are readable from outside, and callers may overwrite left and top after
 * parsing.
 */
package com.belvovio.parser.internal.core.common.imaging.toolkit.chunks;

import com.belvovio.parser.internal.c.a.i.format.djvu.DjvuImage;
import com.belvovio.parser.internal.c.a.i.t.djvu.StreamReader;
import com.belvovio.parser.internal.core.common.chunktypes.ChunkType;

public class HeaderBlock extends Chunk {
    private int left;
    private int top;
    private byte bitDepth;
    private int length;
    private byte flagBits;
    private float scale;
    private int mode;

    public HeaderBlock(StreamReader reader, Chunk parent, DjvuImage context) {
        super(reader, parent, context);
    }

    @Override
    public int getType() {
        return ChunkType.INFO;
    }

    public final int getLeft() {
        return left;
    }

    public final void setLeft(int value) {
        if (!(left == value)) {
            left = value;
        }
    }

    public final int getTop() {
        return top;
    }

    public final void setTop(int value) {
        if (!(top == value)) {
            top = value;
        }
    }

    private void setBitDepth(byte value) {
        if (!(bitDepth == value)) {
            bitDepth = value;
        }
    }

    private void setLength(int value) {
        if (!(length == value)) {
            length = value;
        }
    }

    private void setFlagBits(byte value) {
        if (!(flagBits == value)) {
            flagBits = value;
        }
    }

    public float getScale() {
        return scale;
    }

    private void setScale(float value) {
        if (!(scale == value)) {
            scale = value;
        }
    }

    private void setMode(int value) {
        if (!(mode == value)) {
            mode = value;
        }
    }

    @Override
    protected void parse(StreamReader reader) {
        setLeft(reader.readShortBE());
        setTop(reader.readShortBE());
        setBitDepth(reader.readByte());
        setFlagBits(reader.readByte());
        setLength(reader.readInt());
        // The byte is masked to 0..255 and divided by 10 in floating point, so a stored 25 gives a
        // scale of 2.5 and 255 gives 25.5.
        setScale((float) (reader.readUnsignedByte() & 255) / 10);
        // Only the low three bits are kept, giving a mode from 0 to 7; a byte of 13 (binary 1101)
        // yields 5.
        setMode((int) reader.readByte() & 7);
    }
}

/*
 * Record type 50 holds two 32-bit integers followed by a counted list of 4-byte colors. readFrom
 * reads the two integers and the count, checks that count against the bytes left in the buffer,
 * and then decodes each color. writeTo emits the same layout in the same order and takes the count
 * from the array length. getSize mirrors this as 12 header bytes plus 4 bytes per color.
 */
package com.belvovio.parser.internal.c.a.i.t.records3;

import java.awt.Color;
import java.io.IOException;

public final class ColorArrayRecord extends com.belvovio.parser.internal.core.drawing.imaging.metafile.records.BaseRecord {
    int firstValue;
    int secondValue;
    Color[] colors;

    @Override
    public void readFrom(byte[] data, int start, int length) throws com.belvovio.parser.internal.codecs.imaging.metafiles.emf.exceptions.FormatException2, IOException {
        this.firstValue = com.belvovio.parser.internal.codecs.imaging.metafiles.emf.util.ByteCodec.readInt32(data, start);
        start += 4;

        this.secondValue = com.belvovio.parser.internal.codecs.imaging.metafiles.emf.util.ByteCodec.readInt32(data, start);
        start += 4;

        int colorsCount = com.belvovio.parser.internal.codecs.imaging.metafiles.emf.util.ByteCodec.readInt32(data, start);
        start += 4;

        // Rejects a negative count and any count whose colors would overrun the array. With 40
        // bytes of data and start at 12, at most (40 - 12) / 4 = 7 colors pass. The bound is
        // data.length, the end of the whole buffer, not the length argument.
        if (colorsCount < 0 || colorsCount > (data.length - start) / 4) {
            throw new IOException("Invalid color count: " + colorsCount);
        }

        this.colors = new Color[colorsCount];
        // start moves 4 bytes after each color, so color i is read 4 * i bytes past the end of the
        // count.
        for (int i = 0; i < colorsCount; start += 4, i++) {
            this.colors[i] = com.belvovio.parser.internal.codecs.imaging.metafiles.emf.util.ByteCodec.readColor(data, start);
        }
    }

    @Override
    public int getType() {
        return 50;
    }

    @Override
    public int getSize() {
        // A record that has not been read reports 12; with 3 colors the size is 12 + 3 * 4 = 24.
        return 12 + (this.colors == null ? 0 : this.colors.length) * 4;
    }

    @Override
    public int writeTo(byte[] data, int start) {
        com.belvovio.parser.internal.codecs.imaging.metafiles.emf.util.ByteCodec.writeInt32(data, start, this.firstValue);
        start += 4;

        com.belvovio.parser.internal.codecs.imaging.metafiles.emf.util.ByteCodec.writeInt32(data, start, this.secondValue);
        start += 4;

        // colors must be set before writing; the count written is its length, so reading and then
        // writing round-trips the count.
        com.belvovio.parser.internal.codecs.imaging.metafiles.emf.util.ByteCodec.writeInt32(data, start, this.colors.length);
        start += 4;

        for (int i = 0; i < this.colors.length; start += 4, i++) {
            com.belvovio.parser.internal.codecs.imaging.metafiles.emf.util.ByteCodec.writeColor(data, start, this.colors[i]);
        }

        return start;
    }
}

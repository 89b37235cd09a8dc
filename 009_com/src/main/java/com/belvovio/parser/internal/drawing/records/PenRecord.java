/*
 * Reads and writes a fixed 20-byte pen payload of five 4-byte fields: index, width, dash style, an
 * ignored slot and a color. render builds a stroke from the width and dash style, pairs it with
 * the color in a Pen, and stores that Pen in the writer under the index.
 */
package com.belvovio.parser.internal.drawing.records;

import com.belvovio.parser.internal.core.drawing.imaging.metafile.shapes.Pen;

import java.awt.Color;
import java.awt.Stroke;
import java.io.IOException;

public final class PenRecord extends com.belvovio.parser.internal.core.drawing.imaging.metafile.records.BaseRecord {
    // Fields
    int index;

    int width;

    int dashStyle;

    /**
     * Decoded from, and encoded back to, a 4-byte slot through the codec's color helpers.
     */
    Color color;

    // Methods
    @Override
    public void parse(byte[] buffer, int offset, int end) throws com.belvovio.parser.internal.core.drawing.imaging.metafile.errors.RecordFormatException, IOException {
        this.index = com.belvovio.parser.internal.core.drawing.imaging.metafile.io.ByteCodec.readInt(buffer, offset);
        offset += 4;

        this.width = com.belvovio.parser.internal.core.drawing.imaging.metafile.io.ByteCodec.readInt(buffer, offset);
        offset += 4;

        this.dashStyle = com.belvovio.parser.internal.core.drawing.imaging.metafile.io.ByteCodec.readInt(buffer, offset);
        offset += 4;

        // Skip an unused field
        offset += 4;

        // Color is the last field and sits at payload byte 16.
        this.color = com.belvovio.parser.internal.core.drawing.imaging.metafile.io.ByteCodec.readColor(buffer, offset);
        offset += 4;
    }

    @Override
    public int getType() {
        return 0x0026;
    }

    @Override
    public int getSize() {
        // Five 4-byte fields: index, width, dash style, the skipped slot and the color.
        return 0x0014; // 20.
    }

    @Override
    public int writeTo(byte[] buffer, int offset) {
        com.belvovio.parser.internal.core.drawing.imaging.metafile.io.ByteCodec.writeInt(buffer, offset, this.index);
        offset += 4;

        com.belvovio.parser.internal.core.drawing.imaging.metafile.io.ByteCodec.writeInt(buffer, offset, this.width);
        offset += 4;

        com.belvovio.parser.internal.core.drawing.imaging.metafile.io.ByteCodec.writeInt(buffer, offset, this.dashStyle);
        offset += 4;

        // The slot that parse skips is always written back as zero, so its original value is not
        // kept.
        com.belvovio.parser.internal.core.drawing.imaging.metafile.io.ByteCodec.writeInt(buffer, offset, 0);
        offset += 4;

        com.belvovio.parser.internal.core.drawing.imaging.metafile.io.ByteCodec.writeColor(buffer, offset, this.color);
        offset += 4;

        return offset;
    }

    @Override
    public void render(com.belvovio.parser.internal.core.drawing.imaging.metafile.context.RecordWriter writer, com.belvovio.parser.internal.metafile.Metafile metafile, int depth) throws com.belvovio.parser.internal.core.drawing.imaging.metafile.errors.RecordFormatException {
        // The stroke comes from width and dash style alone; color is added separately when the Pen
        // is built.
        Stroke stroke = Pen.createStroke(this.width, this.dashStyle);
        Pen pen = new Pen(stroke, this.color);
        writer.putObject(this.index, pen);
    }
}

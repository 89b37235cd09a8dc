/*
 * Reads, writes and replays a 12-byte record made of a 32-bit flags value and a rectangle of four
 * 16-bit values. read and write use the same reversed field order, and render passes the flags and
 * the rectangle to the context's raster operation.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes2;

import com.belvovio.parser.internal.imaging.formats.graphics.wmf.exceptions.FormatException2;
import com.belvovio.parser.internal.imaging.formats.graphics.wmf.io.ByteCodec;
import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.imaging.formats.graphics.wmf.records.BaseRecord;
import com.belvovio.parser.internal.imaging.formats.graphics.wmf.rendering.RenderContext;
import java.awt.Rectangle;
import java.io.IOException;

public final class RectangleRecord extends BaseRecord {
    Rectangle bounds;
    int flags;

    @Override
    public void read(byte[] data, int index, int size) throws FormatException2, IOException {
        flags = ByteCodec.readInt(data, index);
        index += 4;
        // stored in reverse order: height, width, y, x
        bounds = new Rectangle(ByteCodec.readShort(data, index + 6), ByteCodec.readShort(data, index + 4), ByteCodec.readShort(data, index + 2), ByteCodec.readShort(data, index));
    }

    @Override
    public int getType() {
        return 0x061D;
    }

    @Override
    public int getSize() {
        return 12;
    }

    @Override
    public int write(byte[] data, int index) {
        ByteCodec.writeInt(data, index, flags);
        index += 4;
        // The cast keeps only the low 16 bits of each field.
        ByteCodec.writeShort(data, index, (short) bounds.height);
        index += 2;
        ByteCodec.writeShort(data, index, (short) bounds.width);
        index += 2;
        ByteCodec.writeShort(data, index, (short) bounds.y);
        index += 2;
        ByteCodec.writeShort(data, index, (short) bounds.x);
        index += 2;
        return index;
    }

    @Override
    public void render(RenderContext context, Metafile container, int recordIndex) throws FormatException2 {
        // No source image is passed, and the same bounds serve as both rectangles.
        context.performRasterOperation(flags, null, bounds, bounds);
        super.render(context, container, recordIndex);
    }
}

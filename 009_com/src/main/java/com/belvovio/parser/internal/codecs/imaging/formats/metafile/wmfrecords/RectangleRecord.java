/*
 * Record, type code 1565, that reads a 32-bit raster operation followed by a rectangle and renders
 * them through the painter's patBlt.
 */
package com.belvovio.parser.internal.codecs.imaging.formats.metafile.wmfrecords;

import com.belvovio.parser.internal.codecs.imaging.formats.metafile.exceptions.ImageCodecException;
import com.belvovio.parser.internal.codecs.imaging.formats.metafile.io.ByteReader;
import com.belvovio.parser.internal.codecs.imaging.formats.metafile.painting.Painter;
import com.belvovio.parser.internal.records.bases.Record;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;

import java.awt.Rectangle;
import java.io.IOException;

public final class RectangleRecord extends Record {
    Rectangle bounds;
    int rasterOp;

    public RectangleRecord() {
    }

    @Override
    public void read(byte[] src, int offset, int recordSize) throws ImageCodecException, IOException {
        this.rasterOp = ByteReader.readInt32(src, offset);
        offset += 4;
        // The four 16-bit words are stored in reverse: offset+6 is x, +4 is y, +2 is width and
        // offset itself is height.
        this.bounds = new Rectangle(ByteReader.readInt16(src, offset + 6), ByteReader.readInt16(src, offset + 4), ByteReader.readInt16(src, offset + 2), ByteReader.readInt16(src, offset));
    }

    @Override
    public int getType() {
        return 1565;
    }

    @Override
    public void render(Painter p, RenderContext ctx, int recordSize) throws ImageCodecException {
        // The same rectangle fills both rectangle arguments, with null as the second argument.
        p.patBlt(this.rasterOp, null, this.bounds, this.bounds);
        super.render(p, ctx, recordSize);
    }
}

/*
 * Record type 95 parses an index, offset/size pairs for an optional data block and a points block,
 * a style, a cap, an inline brush and a counted list of integers. On render, it bundles all of
 * these into one PathStyle and stores it under the index in the canvas object table.
 */
package com.belvovio.parser.internal.render.records;

import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.imaging.graphics.formats.metafile.paint.DataBlock;
import com.belvovio.parser.internal.imaging.graphics.formats.metafile.paint.PathStyle;
import com.belvovio.parser.internal.c.a.e.i.ax.BaseRecord;
import com.belvovio.parser.internal.imaging.graphics.formats.metafile.errors.ImageCodecException;
import com.belvovio.parser.internal.imaging.graphics.formats.metafile.rendering.Canvas;
import com.belvovio.parser.internal.imaging.graphics.formats.metafile.util.ByteReader;
import com.belvovio.parser.internal.imaging.graphics.formats.metafile.data.BrushData;

import java.io.IOException;

public final class PolyPathRecord extends BaseRecord {

    int index;
    int style;
    int cap;
    BrushData brush;
    int[] points;
    DataBlock path;

    @Override
    public void parse(byte[] buffer, int offset, int length) throws ImageCodecException, IOException {
        // the data offsets below count from 8 bytes before the parameters
        int baseOffset = offset - 8;

        this.index = ByteReader.readInt(buffer, offset);
        offset += 4;

        int dataOffset = ByteReader.readInt(buffer, offset);
        offset += 4;

        int dataSize = ByteReader.readInt(buffer, offset);
        offset += 4;

        int pointsOffset = ByteReader.readInt(buffer, offset);
        offset += 4;

        int pointsSize = ByteReader.readInt(buffer, offset);
        offset += 4;

        this.style = ByteReader.readInt(buffer, offset);
        offset += 4;

        this.cap = ByteReader.readInt(buffer, offset);
        offset += 4;

        this.brush = new BrushData();
        // BrushData.read returns the bytes it consumed, so the point count is read directly after
        // a brush of any size.
        int brushSize = this.brush.read(buffer, offset);
        offset += brushSize;

        int pointsCount = ByteReader.readInt(buffer, offset);
        offset += 4;

        // Rejects a negative count, and any count whose 4-byte values would run past the end of
        // the whole buffer, before the array is allocated; for example, 40 bytes left after the
        // offset allow at most 10 values.
        if (pointsCount < 0 || pointsCount > (buffer.length - offset) / 4) {
            throw new IOException("Invalid points count: " + pointsCount);
        }

        this.points = new int[pointsCount];
        for (int i = 0; i < pointsCount; i++) {
            this.points[i] = ByteReader.readInt(buffer, offset);
            offset += 4;
        }

        // A data offset of zero or less means there is no data block, so path stays null and
        // PathStyle receives it as null.
        if (dataOffset > 0) {
            this.path = new DataBlock();
            this.path.load(buffer, baseOffset + dataOffset, dataSize, baseOffset + pointsOffset, pointsSize);
        }
    }

    @Override
    public int getRecordType() {
        return 95;
    }

    @Override
    protected void renderBuffer(Canvas canvas, RenderContext context, int version) throws ImageCodecException {
        PathStyle data = new PathStyle(this.style, this.cap, this.brush, this.points, this.path);
        canvas.storeObject(this.index, data);
    }
}

/*
 * Parses records that carry an object index, a data type, and two offset/size pairs that locate a
 * data block and a points block elsewhere in the buffer. On render, it builds a PathData from the
 * loaded data and stores it under that index in the canvas object table. Subclasses supply only
 * the record type.
 */
package com.belvovio.parser.internal.render.records;

import com.belvovio.parser.internal.imaging.graphics.formats.metafile.paint.DataBlock;
import com.belvovio.parser.internal.imaging.graphics.formats.metafile.paint.PathData;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.c.a.e.i.ax.BaseRecord;
import com.belvovio.parser.internal.imaging.graphics.formats.metafile.errors.ImageCodecException;
import com.belvovio.parser.internal.imaging.graphics.formats.metafile.rendering.Canvas;
import com.belvovio.parser.internal.imaging.graphics.formats.metafile.util.ByteReader;

import java.io.IOException;

public abstract class PathRecordBase extends BaseRecord {

    int index;
    int dataType;
    DataBlock path;

    @Override
    public void parse(byte[] buffer, int offset, int length) throws ImageCodecException, IOException {
        // the data offsets below count from 8 bytes before the parameters
        int baseOffset = offset - 8;

        this.index = ByteReader.readInt(buffer, offset);
        offset += 4;

        this.dataType = ByteReader.readInt(buffer, offset);
        offset += 4;

        int dataOffset = ByteReader.readInt(buffer, offset);
        offset += 4;

        int dataSize = ByteReader.readInt(buffer, offset);
        offset += 4;

        int pointsOffset = ByteReader.readInt(buffer, offset);
        offset += 4;

        int pointsSize = ByteReader.readInt(buffer, offset);
        offset += 4;

        // DataBlock.load receives both regions, but only its data is handed to PathData when the
        // record is rendered.
        this.path = new DataBlock();
        // Example: parameters starting at offset 108 give a base of 100, so a data offset of 40
        // loads the data block from position 140.
        this.path.load(buffer, baseOffset + dataOffset, dataSize, baseOffset + pointsOffset, pointsSize);
    }

    @Override
    public void renderBuffer(Canvas canvas, RenderContext context, int version) throws ImageCodecException {
        // A new PathData is built from the loaded data each time the record is rendered.
        PathData path = new PathData(this.path.getData());
        canvas.storeObject(this.index, path);
    }
}

/*
 * Base for drawing records made of two 16-bit parameters followed by a point list; subclasses only
 * supply the record type. read decodes the parameters and hands the rest of the record to
 * PointsList, and write emits them in the same order. play turns the points into a PathData and
 * pushes it to the render context.
 */
package com.belvovio.parser.internal.core.imaging.formats.drawing.records;

import com.belvovio.parser.internal.core.imaging.formats.drawing.exceptions.FormatException2;
import com.belvovio.parser.internal.core.imaging.formats.drawing.context.RenderContext;
import com.belvovio.parser.internal.core.imaging.formats.drawing.codec.ByteCodec;
import com.belvovio.parser.internal.core.imaging.formats.drawing.base.BaseRecord;
import com.belvovio.parser.internal.core.imaging.formats.drawing.shapes.PathData;
import com.belvovio.parser.internal.core.imaging.formats.drawing.shapes.PointsList;
import com.belvovio.parser.internal.metafile.Metafile;

import java.io.IOException;

public abstract class DrawRecord extends BaseRecord {
    short firstParam;
    short secondParam;
    PointsList points;

    /**
     * Package-private, so only classes in this package can subclass it.
     */
    DrawRecord() {
    }

    @Override
    public void read(byte[] metaStream, int offset, int recordSize) throws FormatException2, IOException {
        int recordOffset = offset;
        firstParam = ByteCodec.readShort(metaStream, recordOffset);
        recordOffset += 2;
        secondParam = ByteCodec.readShort(metaStream, recordOffset);
        recordOffset += 2;

        points = new PointsList();
        // The length is recordSize minus the bytes consumed by the header. For example,
        // offset 0 and recordSize 20 pass 16.
        points.read(metaStream, recordOffset, recordSize - (recordOffset - offset), false);
    }

    @Override
    public int getSize() {
        // Two 2-byte parameters plus whatever size the point list reports.
        return 4 + points.getSize();
    }

    @Override
    public int write(byte[] metaStream, int offset) {
        int result = offset;
        ByteCodec.writeShort(metaStream, result, firstParam);
        result += 2;
        ByteCodec.writeShort(metaStream, result, secondParam);
        result += 2;
        // The offset comes from PointsList.write, so the result is the position just past the last
        // point byte.
        result = points.write(metaStream, result);
        return result;
    }

    @Override
    public void play(RenderContext ps, Metafile gdi, int depth) throws FormatException2 {
        // The PathData is built from the current points each time the record is played.
        ps.push(new PathData(points.getPoints()));
        super.play(ps, gdi, depth);
    }
}

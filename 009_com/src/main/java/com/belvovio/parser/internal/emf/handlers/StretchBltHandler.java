/*
 * Reads one large record into a ComplexShapeRecord. The fields come in this order: bounds, three
 * points, four ints for origin and size, a RectCodec value, a color and an int, then the offset
 * and size fields of two embedded DIB blocks around stride, count and flags. The four fields of
 * each block are kept only as locals and used to build a DibRecord. That DibRecord reads the block
 * using the record's base position and its size, and the two results become the palette and the
 * brush.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.emf.records.ComplexShapeRecord;
import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.core.graphics.imaging.tools.codecs.RectCodec;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.ColorIo;
import com.belvovio.parser.internal.core.graphics.imaging.tools.wmfconvert.DibRecord;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.PointCodec;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.RectangleIo;

public class StretchBltHandler extends HeaderHandler {
    @Override
    public boolean read(EmfRecord[] recordRef, BinaryReader reader, ObjectTable objectTable) {
        // The base is 8 bytes back from the entry position and is taken before any field is
        // consumed, so both DIB blocks are located from the same point.
        long recordPosition = reader.getBaseStream().getPosition() - 8;
        ComplexShapeRecord r = new ComplexShapeRecord(recordRef[0]);
        r.setBounds(RectangleIo.readRectangle(reader));
        // Exactly three points are read in a fixed order, with no count before them.
        Point2[] matrices = new Point2[3];
        matrices[0] = PointCodec.readPoint(reader);
        matrices[1] = PointCodec.readPoint(reader);
        matrices[2] = PointCodec.readPoint(reader);
        r.setMatrices(matrices);
        r.setOriginX(reader.readInt32());
        r.setOriginY(reader.readInt32());
        r.setWidth(reader.readInt32());
        r.setHeight(reader.readInt32());
        r.setPen(RectCodec.read(reader));
        r.setOffsetX(ColorIo.readColor(reader));
        r.setOffsetY(reader.readInt32());
        // These four values describe the first block and must be read in this order; they are not
        // stored on the record.
        int bitmapOffset = reader.readInt32();
        int paletteSize = reader.readInt32();
        int paletteOffset = reader.readInt32();
        int imageSize = reader.readInt32();
        // Stride, count and flags sit between the two groups of block fields, so moving these
        // reads would misalign everything after them.
        r.setStride(reader.readInt32());
        r.setCount(reader.readInt32());
        r.setFlags(reader.readInt32());
        // The same four values for the second block, which feed the second DibRecord.
        int brushOffset = reader.readInt32();
        int brushPaletteSize = reader.readInt32();
        int brushPaletteOffset = reader.readInt32();
        int brushImageSize = reader.readInt32();
        // Both DIB reads run only after every fixed field is consumed, and each one combines its
        // four values with the base position and r.getSize().
        DibRecord dib = new DibRecord(recordPosition, r.getSize(), bitmapOffset, paletteSize, paletteOffset, imageSize);
        r.setPalette(dib.readRecord(reader));
        DibRecord image = new DibRecord(recordPosition, r.getSize(), brushOffset, brushPaletteSize, brushPaletteOffset, brushImageSize);
        r.setBrush(image.readRecord(reader));
        recordRef[0] = r;
        return true;
    }
}

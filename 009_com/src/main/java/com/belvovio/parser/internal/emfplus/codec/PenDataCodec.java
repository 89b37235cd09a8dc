/*
 * Reads and writes the body of an EmfPlusPen: eight scalar fields, two point records through
 * PointFCodec, then optional parts whose presence the pen type selects. writePenData walks the
 * same fields in the same order as readPenData, so the two must change together.
 */
package com.belvovio.parser.internal.emfplus.codec;

import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusPen;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;

public final class PenDataCodec {

    public static EmfPlusPen readPenData(final BinaryReader reader) {
        final EmfPlusPen penData = new EmfPlusPen();

        // The pen type is read first and kept because it is needed again at the end to decide
        // which optional parts follow.
        penData.setPenType(reader.readInt32());
        penData.setPenAlignment(reader.readInt32());
        penData.setMiterLimit(reader.readSingle());
        penData.setStartCap(reader.readInt32());
        penData.setEndCap(reader.readInt32());
        penData.setDashStyle(reader.readInt32());
        penData.setPenWidth(reader.readSingle());
        penData.setDashOffset(reader.readSingle());

        // These two values go in through copyTransformMatrixTo and copyCompoundArrayTo, while
        // writePenData reads them back through getTransformMatrix and getCompoundArray.
        penData.copyTransformMatrixTo(PointFCodec.readPointF(reader));

        penData.copyCompoundArrayTo(PointFCodec.readPointF(reader));

        // the pen type flags select the optional parts that follow
        penData.setBrush(OptionalPartsCodec.readOptionalParts(penData.getPenType(), reader));

        return penData;
    }

    public static void writePenData(final EmfPlusPen penData, final BinaryWriter writer) {
        writer.writeInt32(penData.getPenType());
        writer.writeInt32(penData.getPenAlignment());
        writer.writeSingle(penData.getMiterLimit());
        writer.writeInt32(penData.getStartCap());
        writer.writeInt32(penData.getEndCap());
        writer.writeInt32(penData.getDashStyle());
        writer.writeSingle(penData.getPenWidth());
        writer.writeSingle(penData.getDashOffset());

        PointFCodec.writePointF(penData.getTransformMatrix(), writer);
        PointFCodec.writePointF(penData.getCompoundArray(), writer);

        // The flags come from getPenType(), so the brush must hold a part for each bit set in it;
        // for example, pen type 1 needs fill options.
        OptionalPartsCodec.writeOptionalParts(penData.getBrush(), penData.getPenType(), writer);
    }
}

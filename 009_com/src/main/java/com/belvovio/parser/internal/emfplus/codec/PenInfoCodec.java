/*
 * Reads and writes an EmfPlusPenInfo as a fixed sequence of floats and 32-bit integers, ending
 * with two point records from PointFCodec. Both methods walk the fields in the same order.
 */
package com.belvovio.parser.internal.emfplus.codec;

import com.belvovio.parser.internal.core.shared.imaging.fileformats.emf.emfplus.objects.EmfPlusPenInfo;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;

public final class PenInfoCodec {
    public static EmfPlusPenInfo readPenInfo(final BinaryReader reader) {
        final EmfPlusPenInfo penInfo = new EmfPlusPenInfo();

        penInfo.setWidth(reader.readSingle());
        penInfo.setHeight(reader.readSingle());
        penInfo.setOffset(reader.readSingle());
        // Any positive integer counts as enabled, while zero and negative values count as
        // disabled; writePenInfo writes only 1 or 0, so a stored 5 comes back as 1.
        penInfo.setEnabled(reader.readInt32() > 0);
        penInfo.setStartCap(reader.readInt32());
        penInfo.setEndCap(reader.readInt32());
        penInfo.setLineJoin(reader.readInt32());
        penInfo.setMiterLimit(reader.readSingle());
        penInfo.setDashOffset(reader.readSingle());
        // Here the two point records are assigned with plain setters, unlike PenDataCodec, which
        // uses copy methods.
        penInfo.setTransformMatrix(PointFCodec.readPointF(reader));
        penInfo.setCompoundArray(PointFCodec.readPointF(reader));

        return penInfo;
    }

    public static void writePenInfo(final EmfPlusPenInfo penInfo, final BinaryWriter writer) {
        writer.writeSingle(penInfo.getWidth());
        writer.writeSingle(penInfo.getHeight());
        writer.writeSingle(penInfo.getOffset());
        writer.writeInt32(penInfo.isEnabled() ? 1 : 0);
        writer.writeInt32(penInfo.getStartCap());
        writer.writeInt32(penInfo.getEndCap());
        writer.writeInt32(penInfo.getLineJoin());
        writer.writeSingle(penInfo.getMiterLimit());
        writer.writeSingle(penInfo.getDashOffset());
        // The two point records come last in both directions, so the field order above must match
        // readPenInfo exactly.
        PointFCodec.writePointF(penInfo.getTransformMatrix(), writer);
        PointFCodec.writePointF(penInfo.getCompoundArray(), writer);
    }
}

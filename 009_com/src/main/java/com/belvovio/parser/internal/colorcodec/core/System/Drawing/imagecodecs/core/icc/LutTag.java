/*
 * Reads an offset-based transform tag. After the header come five 32-bit offsets, relative to the
 * tag start, for input curves, a matrix, intermediate curves, a lookup table and output curves. A
 * zero offset means that stage is absent and is skipped. Each present stage is read by seeking to
 * its offset, so stage order in the file does not matter. The curves land in the third, second and
 * first curve slots.
 */
package com.belvovio.parser.internal.colorcodec.core.System.Drawing.imagecodecs.core.icc;

import com.belvovio.parser.exceptions.System.NotSupportedException;
import com.belvovio.parser.exceptions.core.System.Drawing.imagecodecs.core.icc.IccInvalidProfileException;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

class LutTag extends ColorTransformBase {
    private int entryCount;

    @Override
    public void read(IccStreamReader reader) {
        // The tag start is saved because every offset below is relative to it; for example, offset
        // 32 with the tag at 400 seeks to 432.
        long deltaOffset = reader.getPosition();
        signature = TypeCast.toInt32(reader.readUInt32(), 10);
        checkSignature();
        this.reserved = reader.readUInt32();
        inputChannels = reader.readByte();
        outputChannels = reader.readByte();
        entryCount = reader.readUInt16();
        long[] offsets = reader.readUInt64s(5);

        // in curve
        if (TypeCast.toUInt32(Long.valueOf(offsets[0]), 10) != 0) {
            reader.setPosition(deltaOffset + TypeCast.toInt64(Long.valueOf(offsets[0]), 10));
            readCurves(getThirdCurves(), reader);
        }

        // matrix
        if (TypeCast.toUInt32(Long.valueOf(offsets[1]), 10) != 0) {
            reader.setPosition(deltaOffset + TypeCast.toInt64(Long.valueOf(offsets[1]), 10));
            // Twelve s15.16 values are read here, compared with the nine in LutBToATag.
            getMatrixTransform(reader.readFixed16s(12));
        }

        // intermediate curve
        if (TypeCast.toUInt32(Long.valueOf(offsets[2]), 10) != 0) {
            reader.setPosition(deltaOffset + TypeCast.toInt64(Long.valueOf(offsets[2]), 10));
            readCurves(getSecondCurves(), reader);
        }

        // clut
        if (TypeCast.toUInt32(Long.valueOf(offsets[3]), 10) != 0) {
            reader.setPosition(deltaOffset + TypeCast.toInt64(Long.valueOf(offsets[3]), 10));
            getClut((byte) 0, (byte) 0).read(reader);
        }

        // out curve
        if (TypeCast.toUInt32(Long.valueOf(offsets[4]), 10) != 0) {
            reader.setPosition(deltaOffset + TypeCast.toInt64(Long.valueOf(offsets[4]), 10));
            readCurves(getFirstCurves(), reader);
        }
    }

    @Override
    protected void checkSignature() {
        // 'mBA '
        if (signature != 1833058592) {
            throw new IccInvalidProfileException();
        }
    }

    /**
     * Curves sit back to back after the offset, and each must be 'curv' or 'para'; any other type
     * throws NotSupportedException.
     */
    private static void readCurves(TransferCurve[] curves, IccStreamReader reader) {
        long start = reader.getPosition();
        for (byte c = 0; TypeCast.toInt32(c, 6) < curves.length; c++) {
            long position = reader.getPosition();
            int signature = TypeCast.toInt32(reader.readUInt32(), 10);
            // The type is peeked and the position restored so the curve's own read starts at its
            // signature.
            reader.setPosition(position);
            switch (signature) {
                case 1668641398: // 'curv'
                case 1885434465: // 'para'
                    curves[TypeCast.toInt32(c, 6)] = (TransferCurve) IccTagData.create(signature);
                    curves[TypeCast.toInt32(c, 6)].read(reader);
                    // each curve is padded to a four-byte boundary
                    reader.setPosition(start + ((reader.getPosition() - start + 3) & ~3L));
                    break;

                default:
                    throw new NotSupportedException("Only CurveType and ParametricCurveType tags can be here");
            }
        }
    }

}

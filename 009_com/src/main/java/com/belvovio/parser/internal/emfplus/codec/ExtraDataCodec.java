/*
 * Reads and writes an ExtraData structure whose contents are selected entirely by bits of the
 * caller's flags. Bit 2 adds a six-field matrix first. Bits 4, 8 and 16 together decide whether
 * zero, one or two path elements follow, which two-slot position each fills, and whether each is
 * read as float pairs or integer pairs. writeExtraData walks the same decision tree so that the
 * bytes it writes match what readExtraData expects back.
 */
package com.belvovio.parser.internal.emfplus.codec;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.drawing.imaging.formats.emf.emfplus.objects.EmfPlusExtraData;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusHeaderElement;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusInfoElement;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusPathElement;

/**
 * Specifies how to read/write the ExtraData record.
 * <p>
 * This class is immutable and thread-safe.
 */
public final class ExtraDataCodec {

    /**
     * Reads a ExtraData record.
     *
     * @param flags  The ExtraData flags.
     * @param reader The reader.
     * @return EmfPlusExtraData structure that represents the ExtraData record.
     */
    public static EmfPlusExtraData readExtraData(int flags, BinaryReader reader) {
        EmfPlusExtraData extraData = new EmfPlusExtraData();
        // The matrix is read before any path element, so bit 2 shifts the offset of everything
        // that follows.
        if ((flags & 2) > 0) {
            extraData.setMatrix(SixFieldCodec.readSix(reader));
        }

        // Slot 0 and slot 1 are fixed positions, so a lone element in slot 1 (flags 8 without 16)
        // keeps its index.
        EmfPlusPathElement[] path = new EmfPlusPathElement[2];
        // With bit 4 clear, bit 8 enables elements, and bit 16 then adds slot 0; for example flags
        // 0x18 reads two float-pair elements into slots 0 and 1.
        if ((flags & 4) == 0) {
            if ((flags & 8) != 0) {
                if ((flags & 16) == 0) {
                    path[1] = PointFPairArrayCodec.readPointFPairs(reader);
                } else {
                    path[0] = PointFPairArrayCodec.readPointFPairs(reader);
                    path[1] = PointFPairArrayCodec.readPointFPairs(reader);
                }
            }
        } else if ((flags & 8) == 0) {
            if ((flags & 16) == 0) {
                path[0] = PointPairArrayCodec.readPointPairs(reader);
            } else {
                path[0] = PointFPairArrayCodec.readPointFPairs(reader);
            }
        }

        // When the flags select no element, null is stored instead of an array holding two nulls.
        extraData.setElements(path[0] == null && path[1] == null ? null : path);
        return extraData;
    }

    /**
     * Writes a ExtraData record.
     *
     * @param data   The data to write.
     * @param flags  The ExtraData flags.
     * @param writer The writer.
     */
    public static void writeExtraData(EmfPlusExtraData data, int flags, BinaryWriter writer) {
        if ((flags & 2) > 0) {
            SixFieldCodec.writeSix(data.getMatrix(), writer);
        }

        // Precondition: when the flags select an element, the elements array must be non-null and
        // hold that slot, since the branches below index it directly.
        EmfPlusPathElement[] path = data.getElements();
        if ((flags & 4) == 0) {
            if ((flags & 8) != 0) {
                if ((flags & 16) == 0) {
                    PointFPairArrayCodec.writePointFPairs(TypeHelper.cast(path[1],
                            EmfPlusInfoElement.class), writer);
                } else {
                    PointFPairArrayCodec.writePointFPairs(TypeHelper.cast(path[0], EmfPlusInfoElement.class), writer);
                    PointFPairArrayCodec.writePointFPairs(TypeHelper.cast(path[1], EmfPlusInfoElement.class), writer);
                }
            }
        } else if ((flags & 8) == 0) {
            if ((flags & 16) == 0) {
                PointPairArrayCodec.writePointPairs(TypeHelper.cast(path[0], EmfPlusHeaderElement.class),
                        writer);
            } else {
                PointFPairArrayCodec.writePointFPairs(TypeHelper.cast(path[0], EmfPlusInfoElement.class),
                        writer);
            }
        }
    }
}

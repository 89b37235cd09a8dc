package com.belvovio.parser.internal.emfplus.codec;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusHeaderElement;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusInfoElement;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusPathElement;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusTransformData;

/**
 * Specifies how to read/write OptionalField structure.
 * <p>
 * This class is immutable and thread-safe.
 */
public final class OptionalFieldCodec {

    /**
     * Is OptionalField structure present.
     *
     * @param flags Flags.
     * @return boolean value that indicates if the OptionalField structure is present.
     */
    public static boolean hasExtraFlags(int flags) {
        return (flags & (2 + 4 + 8 + 16 + 64 + 128)) != 0;
    }

    /**
     * Reads a OptionalField structure.
     *
     * @param flags  The OptionalField flags.
     * @param reader The reader.
     * @return EmfPlusTransformData structure that represents the OptionalField structure.
     */
    public static EmfPlusTransformData readOptionalField(int flags, BinaryReader reader) {
        EmfPlusTransformData optionalField = new EmfPlusTransformData();
        if ((flags & 2) == 2) {
            optionalField.setMatrix(SixFieldCodec.readSix(reader));
        }

        EmfPlusPathElement pathElement = null;
        if ((flags & 4) != 0) {
            if ((flags & 8) == 0) {
                pathElement = PointPairArrayCodec.readPointPairs(reader);
            } else {
                pathElement = PointFPairArrayCodec.readPointFPairs(reader);
            }
        }
        optionalField.setPathElement(pathElement);

        if ((flags & 64) == 64) {
            optionalField.setPoint(GradientInfoCodec.readGradientInfo(reader));
        }

        return optionalField;
    }

    /**
     * Writes a OptionalField structure.
     *
     * @param data   The data to write.
     * @param flags  The OptionalField flags.
     * @param writer The writer.
     */
    public static void writeOptionalField(
            EmfPlusTransformData data,
            int flags,
            BinaryWriter writer) {
        if ((flags & 2) == 2) {
            SixFieldCodec.writeSix(data.getMatrix(), writer);
        }

        if ((flags & 4) != 0) {
            if ((flags & 8) == 0) {
                PointPairArrayCodec.writePointPairs(TypeHelper.cast(data.getPathElement(),
                        EmfPlusHeaderElement.class), writer);
            } else {
                PointFPairArrayCodec.writePointFPairs(TypeHelper.cast(data.getPathElement(),
                        EmfPlusInfoElement.class), writer);
            }
        }

        if ((flags & 64) == 64) {
            GradientInfoCodec.writeGradientInfo(data.getPoint(), writer);
        }
    }
}

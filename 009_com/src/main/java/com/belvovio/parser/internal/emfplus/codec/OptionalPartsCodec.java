/*
 * Reads and writes up to two optional parts of an EmfPlusBrushOptions, chosen by bit flags in a
 * type value the caller supplies. Bit 1 selects a MatrixObjectCodec part for the fill options and
 * bit 2 a StringCodec part for the line options; when both are set the fill part comes first in
 * the stream.
 */
package com.belvovio.parser.internal.emfplus.codec;

import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusBrushOptions;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;

public final class OptionalPartsCodec {

    public static EmfPlusBrushOptions readOptionalParts(final int type, final BinaryReader reader) {
        final EmfPlusBrushOptions brush = new EmfPlusBrushOptions();

        // For example, type 3 reads both parts, type 2 only the line options, and type 0 reads
        // nothing and returns an object with neither set.
        if ((type & 1) > 0) {
            brush.setFillOptions(MatrixObjectCodec.readMatrixObject(reader));
        }
        if ((type & 2) > 0) {
            brush.setLineOptions(StringCodec.readString(reader));
        }
        return brush;
    }

    /**
     * The type must be the same value used when reading; a flag that is set while its part is null
     * passes null to the matching writer.
     */
    public static void writeOptionalParts(final EmfPlusBrushOptions brush, final int type, final BinaryWriter writer) {

        if ((type & 1) > 0) {
            MatrixObjectCodec.writeMatrixObject(brush.getFillOptions(), writer);
        }
        if ((type & 2) > 0) {
            StringCodec.writeString(brush.getLineOptions(), writer);
        }
    }
}

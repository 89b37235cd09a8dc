/*
 * Reads and writes an EmfPlusIdLength as two 32-bit integers, the id followed by the length.
 */
package com.belvovio.parser.internal.emfplus.codec;

import com.belvovio.parser.internal.core.shared.imaging.fileformats.emf.emfplus.objects.EmfPlusIdLength;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;

public final class IdLengthCodec {

    public static EmfPlusIdLength readIdLength(final BinaryReader reader) {
        final EmfPlusIdLength stringData = new EmfPlusIdLength();

        stringData.setId(reader.readInt32());

        // The length is stored as read, with no range check, and writeIdLength emits it unchanged,
        // so zero or negative values round-trip as they are.
        stringData.setLength(reader.readInt32());

        return stringData;
    }

    public static void writeIdLength(final EmfPlusIdLength stringData, final BinaryWriter writer) {
        writer.writeInt32(stringData.getId());
        writer.writeInt32(stringData.getLength());
    }
}

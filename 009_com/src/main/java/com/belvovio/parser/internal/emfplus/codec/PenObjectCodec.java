/*
 * Reads and writes an EmfPlusDataBlock: a header, a 32-bit type, and a body chosen by that type,
 * decoded by PenDataCodec for 0 and by PenInfoCodec for 1. SizedObjectCodec and SizedPenCodec call
 * it to produce the object they wrap.
 */
package com.belvovio.parser.internal.emfplus.codec;

import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusDataBlock;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusObjectBase;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusPen;
import com.belvovio.parser.internal.core.shared.imaging.fileformats.emf.emfplus.objects.EmfPlusPenInfo;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public final class PenObjectCodec {

    public static EmfPlusDataBlock readPenObject(final BinaryReader reader) {
        final EmfPlusDataBlock penObject = new EmfPlusDataBlock();

        penObject.setHeader(HeaderCodec.readHeader(reader));

        penObject.setType(reader.readInt32());
        // obj starts as null, so any type other than 0 or 1 leaves the block with no body; no body
        // bytes are read for it and no exception is raised.
        EmfPlusObjectBase obj = null;

        switch (penObject.getType()) {
            case 0: {
                obj = PenDataCodec.readPenData(reader);
                break;
            }
            case 1: {
                obj = PenInfoCodec.readPenInfo(reader);
                break;
            }
        }
        penObject.setObject(obj);

        return penObject;
    }

    public static void writePenObject(final EmfPlusDataBlock penObject, final BinaryWriter writer) {

        HeaderCodec.writeHeader(penObject.getHeader(), writer);

        writer.writeInt32(penObject.getType());

        // For a type other than 0 or 1, only the header and type are written, matching the read
        // side, which consumes no body for such types.
        switch (penObject.getType()) {
            case 0: {
                // The stored object must be of the class the type implies: EmfPlusPen for 0 and
                // EmfPlusPenInfo for 1.
                PenDataCodec.writePenData(TypeHelper.CastTo(penObject.getObject(), EmfPlusPen.class), writer);
                break;
            }
            case 1: {
                PenInfoCodec.writePenInfo(TypeHelper.CastTo(penObject.getObject(), EmfPlusPenInfo.class), writer);
                break;
            }
        }
    }
}

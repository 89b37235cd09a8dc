/*
 * Reads and writes one object entry: a 32-bit type code followed by a payload chosen by that code.
 * Codes 1 through 5 hold a bounds pair, 0x10000000 a rectangle and 0x10000001 path data. The write
 * switch mirrors the read switch, so an entry round-trips through the same bytes.
 */
package com.belvovio.parser.internal.emfplus.codec;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.shared.imaging.fileformats.emf.emfplus.objects.EmfPlusBoundsPair;
import com.belvovio.parser.internal.core.shared.imaging.fileformats.emf.emfplus.objects.EmfPlusObjectEntry;
import com.belvovio.parser.internal.core.shared.imaging.fileformats.emf.emfplus.objects.EmfPlusPathData;
import com.belvovio.parser.internal.core.shared.imaging.fileformats.emf.emfplus.objects.EmfPlusRectObject;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusStructure;

/**
 * EmfPlus object codec.
 */
public final class EmfPlusObjectCodec {
    /**
     * An unknown type code consumes only the 4-byte type and leaves the entry's data null, so the
     * stream stays just after the code.
     */
    public static EmfPlusObjectEntry readObject(BinaryReader reader) {
        EmfPlusObjectEntry entry = new EmfPlusObjectEntry();
        entry.setType(reader.readInt32());
        EmfPlusStructure data = null;

        switch (entry.getType()) {
            case 0x00000001:
                // Codes 1 to 5 share one codec, and the first argument is the code minus one; for
                // example, type 3 passes 2.
                data = BoundsPairCodec.readBoundsPair(0, reader);
                break;
            case 0x00000002:
                data = BoundsPairCodec.readBoundsPair(1, reader);
                break;
            case 0x00000003:
                data = BoundsPairCodec.readBoundsPair(2, reader);
                break;
            case 0x00000004:
                data = BoundsPairCodec.readBoundsPair(3, reader);
                break;
            case 0x00000005:
                data = BoundsPairCodec.readBoundsPair(4, reader);
                break;
            case 0x10000000:
                data = new EmfPlusRectObject();
                ((EmfPlusRectObject) data).setRect(RectFCodec.readRectF(reader));
                break;
            case 0x10000001:
                data = PathDataCodec.readPathData(reader);
                break;
        }
        entry.setData(data);
        return entry;
    }

    public static void writeObject(EmfPlusObjectEntry obj, BinaryWriter writer) {
        writer.writeInt32(obj.getType());
        // An unknown type writes only the type code, matching the reader, which reads nothing
        // further for it.
        switch (obj.getType()) {
            case 0x00000001:
            case 0x00000002:
            case 0x00000003:
            case 0x00000004:
            case 0x00000005:
                // The cast assumes the entry's data matches its type code; a pair read for codes 1
                // to 5 is written back without the index argument.
                BoundsPairCodec.writeBoundsPair(TypeHelper.CastTo(obj.getData(), EmfPlusBoundsPair.class), writer);
                break;
            case 0x10000000:
                RectFCodec.writeRectF(TypeHelper.CastTo(obj.getData(), EmfPlusRectObject.class).getRect(), writer);
                break;
            case 0x10000001:
                PathDataCodec.writePathData(TypeHelper.CastTo(obj.getData(), EmfPlusPathData.class), writer);
                break;
        }
    }
}

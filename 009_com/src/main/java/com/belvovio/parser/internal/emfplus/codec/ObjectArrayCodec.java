/*
 * Reads and writes an array of object entries after a header, bounded both by a stored count and
 * by the object's byte size.
 */
package com.belvovio.parser.internal.emfplus.codec;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.core.shared.imaging.system.collections.Generic.ItemList;
import com.belvovio.parser.internal.core.shared.imaging.fileformats.emf.emfplus.objects.EmfPlusObjectEntry;
import com.belvovio.parser.internal.core.shared.imaging.fileformats.emf.emfplus.objects.EmfPlusRecordSet;

/**
 * Object array codec.
 */
public final class ObjectArrayCodec {
    public static EmfPlusRecordSet readObjectArray(BinaryReader reader, int objSize) {
        long startPos = reader.getBaseStream().getPosition();
        EmfPlusRecordSet res = new EmfPlusRecordSet();
        res.setHeader(HeaderCodec.readHeader(reader));
        // The stored value is one less than the entry count, and writeObjectArray writes length -
        // 1 to match; for example, 3 entries store 2.
        int size = reader.readInt32();
        ItemList<EmfPlusObjectEntry> objects = new ItemList<>();
        // Reading can end early: after each entry, the bytes consumed since startPos, header
        // included, are compared with objSize.
        for (int i = 0; i < size + 1; i++) {
            objects.addItem(EmfPlusObjectCodec.readObject(reader));
            // stop once the declared object size has been consumed
            if ((int) (reader.getBaseStream().getPosition() - startPos) >= objSize)
                break;
        }
        res.setRecords(objects.toArray(new EmfPlusObjectEntry[0]));
        return res;
    }

    public static void writeObjectArray(EmfPlusRecordSet objArray, BinaryWriter writer) {
        HeaderCodec.writeHeader(objArray.getHeader(), writer);
        // Stores length - 1 so that readObjectArray's size + 1 loop restores the count.
        writer.writeInt32(objArray.getRecords().length - 1);

        for (EmfPlusObjectEntry obj : objArray.getRecords()) {
            EmfPlusObjectCodec.writeObject(obj, writer);
        }
    }
}

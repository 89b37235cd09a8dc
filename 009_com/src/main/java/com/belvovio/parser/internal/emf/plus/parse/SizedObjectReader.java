/*
 * Reads a declared size, then object data, and checks that the object data used exactly that many
 * bytes.
 */
package com.belvovio.parser.internal.emf.plus.parse;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.lib.imaging.engine.emfplusrecords.SizedObject;
import com.belvovio.parser.internal.core.lib.imaging.engine.errors.ReaderException;

class SizedObjectReader {
    public static SizedObject readSizedObject(BinaryReader reader){
        SizedObject object = new SizedObject();
        object.setSize(reader.readInt());
        long offset = reader.getStream().getPosition();
        object.setObjectData(ObjectDataReader.readObjectData(reader));
        // paddingSize holds the bytes consumed by readObjectData, and any mismatch, more or fewer,
        // throws; for example, a size of 20 with 24 bytes consumed throws.
        int paddingSize = (int)(reader.getStream().getPosition() - offset);
        if(object.getSize() != paddingSize){
            throw new ReaderException("Readed more bytes than the object size.");
        }

        return object;
    }
}

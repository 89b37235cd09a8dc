/*
 * Reads an object's type word and id, then content chosen by the id: 1 for bitmap info, 0 for an
 * image object.
 */
package com.belvovio.parser.internal.emf.plus.parse;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.lib.imaging.engine.emfplusrecords.ObjectData;
import com.belvovio.parser.internal.core.lib.imaging.engine.emfplusrecords.ObjectDataContent;

public class ObjectDataReader {
    public static ObjectData readObjectData(BinaryReader reader){
        ObjectData objectData = new ObjectData();

        objectData.setType(IntegerReader.readInteger(reader));
        objectData.setId(reader.readInt());

        ObjectDataContent content = null;
        // Any other id leaves content null and reads nothing more, so the stream stops right after
        // the id.
        switch (objectData.getId())
        {
            case 1:
                content = BitmapInfoReader.readBitmapInfo(reader);
                break;

            case 0:
                content = ImageObjectReader.readImageObject(reader);
                break;
        }
        objectData.setContent(content);

        return objectData;
    }
}

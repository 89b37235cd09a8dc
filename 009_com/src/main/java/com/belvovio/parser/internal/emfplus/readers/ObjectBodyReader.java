/*
 * Reads an object body as a type tag, then a type int, then a payload chosen by that type: pen
 * data for 0 and extended properties for 1.
 */
package com.belvovio.parser.internal.emfplus.readers;

import com.belvovio.parser.internal.emfplus.records.ObjectBodyData;
import com.belvovio.parser.internal.emfplus.records.ObjectBody;

public class ObjectBodyReader {
    public static ObjectBody readObjectBody(com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader binaryReader)
    {
        ObjectBody body = new ObjectBody();
        body.setTypeTag(RecordTypeReader.readTypeTag(binaryReader));
        body.setType(binaryReader.readInt());
        ObjectBodyData data = null;
        // Any other type leaves data null and reads nothing more, so the stream stays positioned
        // right after the type int.
        switch (body.getType())
        {
            case 0:
                data = PenDataReader.readPenData(binaryReader);
                break;
            case 1:
                data = ExtendedPropsReader.readExtendedProps(binaryReader);
                break;
        }

        body.setData(data);
        return body;
    }
}

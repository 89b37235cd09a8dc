/*
 * Reads a multi-valued MAPI property from storage streams. The tag's low 16 bits give the type,
 * and the size of the lengths stream divided by the type's size gives the value count. Each value
 * is read whole from its own per-index stream and parsed as the base type; the result carries the
 * tag's upper 16 bits as its id.
 */
package com.aspose.email;

import com.aspose.email.private_.collections.ListUtil;
import com.aspose.email.private_.diagnostics.Assertions;
import com.aspose.ms.System.IO.StorageStream;
import java.util.ArrayList;

final class MultiValuePropertyReader extends PropertyReaderBase
{
    protected final MessageObjectProperty readProperty(LegacyContext context, ValueHolder value, byte[] propertyDetails)
    {
        super.readProperty(context, value, propertyDetails);
        long id = readPropertyTag(propertyDetails);
        MapiType mapiType = (MapiType)MapiType.toEnum((int)(id & 0xffffL), MapiType.class);
        StorageStream stream = context.getStream(TagMapper.streamNames.lengthsStreamName(id));
        // If the lengths stream is missing and Assertions.fail returns, count stays 0 and the
        // property gets an empty list.
        long count = 0;
        if(stream != null)
        {
            // Example: a 24-byte lengths stream with a type size of 8 means three value streams
            // are read.
            count = stream.getLength() / MapiPropertyInfo.getTypeSize(mapiType);
        }
        else
        {
            Assertions.fail("lengths stream is not found for MV property");
        }

        ArrayList<Object> values = new ArrayList<Object>();
        for (int i = 0; i < count; i++)
        {
            StorageStream subStream = context.getStream(TagMapper.streamNames.valueStreamName(id, i));
            // Missing value streams are skipped, so the list can hold fewer values than count.
            if (subStream != null)
            {
                byte[] data = new byte[(int)subStream.getLength()];
                subStream.read(data, 0, (int)subStream.getLength());
                ListUtil.add(values, parseValue(data, 0, MapiPropertyInfo.getBaseType(mapiType), value));
                // Rewinding means a later read of the same stream starts at 0.
                subStream.setPosition(0L);
            }
        }

        return new MessageObjectProperty((int)(id >> 16), mapiType, propertyDetails[4] & 0xff, values);
    }
}

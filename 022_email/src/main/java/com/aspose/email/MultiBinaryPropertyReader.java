/*
 * Reads a multi-valued binary property. The stream named after the tag holds one fixed-size entry
 * per value and so fixes the count. Each value's bytes sit in a separate stream named from the tag
 * and the value's index. Each stream that is found is read whole, passed through readValue with
 * the element type, and added in order to the returned property's list.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.Debug;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

class MultiBinaryPropertyReader extends PropertyReader
{
    @Override
    protected MessageObjectProperty openProperty(PropertyStorage topStorage, PropertyReadContext context, byte[] electronicId)
    {
        super.openProperty(topStorage, context, electronicId);
        long tag = readTag(electronicId);
        int typeId = MapiHelper.lowWord(tag);

        /**
         *  Read value count from matching stream
        */
        MemoryStream property = topStorage.getStream(GlobalNames.formatLong(tag));
        long len = 0;
        if (property != null)
        {
            // The count is the stream length divided by the entry size. For example, a 24-byte
            // stream with an entry size of 8 gives 3 values.
            len = property.getLength() / MapiHelper.getTypeSize(typeId);
        }
        else
        {
            // Without the count stream, len stays 0, so the property comes back with an empty
            // list.
            Debug.fail(StringDecoder.decode(new byte[]{}));
        }

        /**
         *  Read values
        */
        List<byte[]> items = new List<byte[]>();
        for (int i = 0; i < len; i++)
        {
            MemoryStream propStream = topStorage.getStream(GlobalNames.formatLongWithCount(tag, i));
            // An index whose stream is missing is skipped, so the list can be shorter than len.
            if (propStream != null)
            {
                /**
                 *  Read property data
                */
                byte[] data = new byte[(int) propStream.getLength()];
                propStream.read(data, 0, data.length);
                items.addItem((byte[]) (byte[]) readValue(data, 0, MapiHelper.getPropertyId(typeId), context));

                /**
                 *  Reset stream position
                */
                propStream.setPosition(0);
            }
        }

        return new MessageObjectProperty((int) (tag >> 16), typeId, getFlags(electronicId), items);
    }
}

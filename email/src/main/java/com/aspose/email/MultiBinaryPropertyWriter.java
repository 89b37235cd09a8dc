/*
 * Writes a multi-value binary property after the base header. A length stream is registered under
 * the property tag, and each byte array is stored as its own stream named from the tag and its
 * index.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class MultiBinaryPropertyWriter extends PropertyWriter
{
    @Override
    public void writeProperty(StorageNode writer, Stream dataStream, MessageObjectProperty property, EncodingHolder context)
    {
        super.writeProperty(writer, dataStream, property, context);

        MemoryStream vs = new MemoryStream();
        writer.addStream(MessageTexts.formatLong(property.getPropertyTag()), vs);

        int propertyTag = 0;
        for (byte[] bs : (ICollection<byte[]>) property.toList())
        {
            // Each length takes 8 bytes here, not 4, so three arrays give 24 bytes in the length
            // stream.
            vs.write(BitConverter.getBytesInt64(Array.boxing(bs).getLongLength()), 0, 8);
            MemoryStream ds = new MemoryStream();
            ds.write(bs, 0, bs.length);
            writer.addStream(MessageTexts.formatLongWithCount(property.getPropertyTag(), propertyTag++), ds);
        }
    }
}

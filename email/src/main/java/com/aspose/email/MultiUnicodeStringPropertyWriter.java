/*
 * Writes a multi-value Unicode string property after the base header. A length stream is
 * registered under the property tag. Each string is stored as its own stream named from the tag
 * and item index, and its byte count is appended to the length stream.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class MultiUnicodeStringPropertyWriter extends PropertyWriter
{
    @Override
    public void writeProperty(StorageNode writer, Stream dataStream, MessageObjectProperty property, EncodingHolder context)
    {
        super.writeProperty(writer, dataStream, property, context);

        MemoryStream vs = new MemoryStream();
        writer.addStream(MessageTexts.formatLong(property.getPropertyTag()), vs);

        int propertyTag = 0;
        for (String item : (ICollection<String>) property.toList())
        {
            // The Unicode encoding is used whatever the context holds, so "ab" becomes 4 bytes and
            // its length entry is 4.
            byte[] bs = Encoding.getUnicode().getBytes(StringHelper.concat(new String[]{item, ""}));
            vs.write(BitConverter.getBytesInt32(bs.length), 0, 4);

            MemoryStream ds = new MemoryStream();
            ds.write(bs, 0, bs.length);
            writer.addStream(MessageTexts.formatLongWithCount(property.getPropertyTag(), propertyTag++), ds);
        }
    }
}

/*
 * Writes a multi-valued string property as Unicode. After the base header, each item's byte length
 * goes as a 4-byte int into a stream named after the tag, and each item's bytes go into their own
 * stream named with the tag and the item index.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class AnsiStringListPropertyWriter extends PropertyWriter
{	
    @Override
    public void writeProperty(StorageNode store, Stream buf, MessageObjectProperty prop, EncodingHolder specifics)
    {
        super.writeProperty(store, buf, prop, specifics);

        MemoryStream temp = new MemoryStream();
        store.addStream(MessageTexts.formatLong(prop.getPropertyTag()), temp);

        ICollection collection = prop.toList();
        int index = 0;
        for (Object item : collection)
        {
            String str = StringUtil.concat(new String[]{ (String) item, "" });
            byte[] ar = TextEncoding.getUnicodeEncoding().getBytes(str);

            // Three items give a 12-byte length stream and substreams indexed 0, 1 and 2.
            temp.write(BitConverter.getBytesInt32(ar.length), 0, 4);

            MemoryStream innerTmp = new MemoryStream();
            innerTmp.write(ar, 0, ar.length);
            store.addStream(MessageTexts.formatLongWithCount(prop.getPropertyTag(), index), innerTmp);
            index++;
        }
    }
}

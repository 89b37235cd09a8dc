/*
 * Writes a multi-valued binary property. After the base header, each entry's length goes into a
 * stream named after the tag, and each entry's bytes go into their own stream named with the tag
 * and the entry index.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class BinaryListPropertyWriter extends PropertyWriter
{
    @Override
    public void writeProperty(StorageNode store, Stream buf, MessageObjectProperty prop, EncodingHolder specifics)
    {
        super.writeProperty(store, buf, prop, specifics);

        MemoryStream temp = new MemoryStream();
        store.addStream(MessageTexts.formatLong(prop.getPropertyTag()), temp);

        java.util.Iterator<byte[]> iterator = ((ICollection<byte[]>)prop.toList()).iterator();
        int index = 0;
        while (iterator.hasNext())
        {
            byte[] ar = iterator.next();

            // write array element size first before actual array data
            temp.write(BitConverter.getBytesInt64(Array.boxing(ar).getLongLength()), 0, 8);

            MemoryStream innerTmp = new MemoryStream();
            innerTmp.write(ar, 0, ar.length);
            store.addStream(MessageTexts.formatLongWithCount(prop.getPropertyTag(), index), innerTmp);
            index++;
        }
    }
}

/*
 * Writes a list of 8-bit strings. After the base header, the value holder encodes each string into
 * its own stream, named from the tag and the element's zero-based index. The byte length of each
 * encoded string is appended as 4 bytes to a shared length stream named from the tag.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

class StringListPropertyWriter extends BasePropertyWriter {
    @Override
    public void write(NamedStreamCollection storage, Stream root,
                      MessageObjectProperty prop, ValueHolder v) {
        super.write(storage, root, prop, v);
        MemoryStream detailes = new MemoryStream();
        storage.addStream(ImapTextFormatter.formatLong(prop.getPropertyTag()), detailes);

        ICollection collection = prop.toList();
        int i = 0;
        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            Object string = iterator.next();
            // The recorded length is that of the encoded bytes, for example 3 for "abc" in a
            // single-byte code page.
            byte[] buffer = v.getValue().getBytes(StringHelper.concat(new String[] { (String)string, "" }));
            detailes.write(BitConverter.getBytesInt32(buffer.length), 0, 4);
            MemoryStream str = new MemoryStream();
            str.write(buffer, 0, buffer.length);
            // Indexes start at 0 and follow the collection's iteration order, so the length
            // entries and element streams line up one to one.
            storage.addStream(ImapTextFormatter.formatLongWithInt(prop.getPropertyTag(), i++), str);
        }
    }
}

/*
 * Writes a list of byte arrays. After the base header, a stream named from the tag receives an
 * 8-byte length for each element. Each element's bytes go into their own stream, named from the
 * tag and the element's zero-based index.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

class BytesListPropertyWriter extends BasePropertyWriter {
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
            byte[] buffer = (byte[]) iterator.next();
            // For example, a 5-byte element writes 5 as a 64-bit value into the length stream.
            detailes.write(BitConverter.getBytesInt64(Array.boxing(buffer).getLongLength()), 0, 8);
            MemoryStream str = new MemoryStream();
            str.write(buffer, 0, buffer.length);
            storage.addStream(ImapTextFormatter.formatLongWithInt(prop.getPropertyTag(), i++), str);
        }
    }
}

/*
 * A list of longs stored in a stream as unsigned 32-bit values, four bytes each. The Stream
 * constructor rewinds and reads length / 4 entries, and toStream writes every entry into a new
 * MemoryStream.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class StreamLongList extends List<Long> {
    StreamLongList() {
    }

    StreamLongList(Stream stream) {
        stream.setPosition(0);
        // Trailing bytes that do not make a full entry are ignored: a 10-byte stream gives 2
        // entries.
        final int count = (int) stream.getLength() / 4;

        readEntries(stream, count);
    }

    final void readEntries(Stream stream, int count) {
        final BinaryReader reader = new BinaryReader(stream, TextEncoding.getBinaryDefault());
        for (int i = 0; i < count; i++) {
            addItem(reader.readUInt32());
        }
    }

    final MemoryStream toStream() {
        final MemoryStream stream = new MemoryStream();
        final BinaryWriter writer = new BinaryWriter(stream, TextEncoding.getBinaryDefault());
        for (long i = 0; (i & 0xffffffffL) < (long) size(); i++) {
            writer.writeUInt32(getEntry(i) & 0xffffffffL);
        }
        return stream;
    }

    final long getEntry(long index) {
        // Only the low 32 bits of the index are used before it is narrowed to an int.
        return (long) get_Item((int) (index & 0xffffffffL));
    }
}

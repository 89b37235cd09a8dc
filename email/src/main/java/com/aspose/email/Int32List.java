/*
 * Integer list that loads from and saves to a stream as consecutive 32-bit values. Loading rewinds
 * the stream first, and toStream writes every item into a new memory stream.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * Defines integer list
 */
class Int32List extends List {
    Int32List() {
    }

    Int32List(Stream stream) {
        stream.setPosition(0);
        // Trailing bytes that do not fill a whole item are ignored, so a 10-byte stream yields 2
        // items.
        readItems(stream, (int) stream.getLength() / 4);
    }

    final void readItems(Stream stream, int itemCount) {
        BinaryReader reader = new BinaryReader(stream, EncodingHelper.getDefaultEncoding());
        for (int i = 0; i < itemCount; i++) {
            addItem(reader.readInt32());
        }
    }

    final MemoryStream toStream() {
        MemoryStream stream = new MemoryStream();
        BinaryWriter writer = new BinaryWriter(stream, EncodingHelper.getDefaultEncoding());
        for (long i = 0; (i & 0xffffffffL) < this.size(); i++) {
            // Masking to 32 bits keeps the written bytes equal to the stored int; for example, -1
            // is written as 0xFFFFFFFF.
            writer.writeUInt32(itemAt(i) & 0xffffffffL);
        }
        return stream;
    }

    final long itemAt(long index) {
        return (long) super.get_Item((int) index);
    }
}

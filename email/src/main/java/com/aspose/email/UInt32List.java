/*
 * List of unsigned 32-bit values held as longs, loaded from and written to binary streams at four
 * bytes per item.
 */
package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class UInt32List extends List<Long> {
    UInt32List() {
    }

    UInt32List(Stream stream) {
        stream.setPosition(0);

        // The stream is rewound first and only whole 4-byte items are read: a 10-byte stream
        // yields 2 items and the trailing 2 bytes are ignored.
        int count = (int) stream.getLength() / 4;
        readItems(stream, count);
    }

    final void readItems(Stream stream, int count) {
        BinaryReader reader = new BinaryReader(stream, AsciiEncoder.getEncoding());
        for (int i = 0; i < count; i++) {
            addItem(reader.readUInt32());
        }
    }

    final MemoryStream toMemoryStream() {
        MemoryStream stream = new MemoryStream();
        BinaryWriter writer = new BinaryWriter(stream, AsciiEncoder.getEncoding());
        for (long i = 0; (i & 0xFFFFFFFFL) < size(); i++) {
            writer.writeUInt32(getItem(i) & 0xFFFFFFFFL);
        }
        return stream;
    }

    /**
     * The index is masked to its unsigned 32-bit value before the cast to int.
     */
    final long getItem(long index) {
        return super.get_Item((int) (index & 0xFFFFFFFFL));
    }
}

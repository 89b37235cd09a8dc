/*
 * List of unsigned 32-bit entries stored as longs, loaded from a stream and written back to one as
 * 4-byte values.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class RecordIndex extends List<Long> {
    RecordIndex() {

    }

    RecordIndex(Stream src) {
        // Rewinds first so the whole stream is read. The cast binds before the division, so a
        // 10-byte stream gives 10 / 4 = 2 entries and its last 2 bytes are ignored.
        src.setPosition(0);
        this.readFrom(src, (int) src.getLength() / 4);
    }

    final void readFrom(Stream input, int count) {
        BinaryReader sr = new BinaryReader(input, TextEncoding.getUtf8());
        for (int i = 0; i < count; i++)
            this.addItem(sr.readUInt32());
    }

    final MemoryStream toStream() {
        MemoryStream dest = new MemoryStream();
        BinaryWriter sw = new BinaryWriter(dest, TextEncoding.getUtf8());
        // The mask keeps the index comparison unsigned, and each value is masked to 32 bits before
        // it is written.
        for (long i = 0; (i & 0xFFFFFFFFL) < this.size(); i++)
            sw.writeUInt32(this.getAt(i) & 0xFFFFFFFFL);

        return dest;

    }

    final long getAt(long i) {
        // The index is masked and then narrowed to int for the list lookup.
        return super.get_Item((int) (i & 0xFFFFFFFFL));
    }
}

/*
 * Keeps directory entries in index order, looks them up by unsigned 32-bit index, and serializes
 * them back to back, padded to whole blocks.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class DirectoryEntryList extends List<DirectoryEntry> {
    final DirectoryEntry getEntry(long index) {
        return super.get_Item((int) (index & 0xFFFFFFFFL));
    }

    final DirectoryEntry tryGetEntry(long index) {
        // Returns null for the 0xFFFFFFFF marker or an index past the end, so sibling and child
        // links can be followed without range checks.
        return index == 0xFFFFFFFFL || (index & 0xFFFFFFFFL) >= size() ? null : getEntry(index);
    }

    final Stream toStream(BlockLayout sectors) {
        MemoryStream dataStream = new MemoryStream();
        com.aspose.email.internal.io.BinaryWriter writer = new com.aspose.email.internal.io.BinaryWriter(dataStream,
                com.aspose.email.internal.text.TextEncoding.getUnicode());

        for (long i = 0; (i & 0xFFFFFFFFL) < size(); i++) {
            DirectoryEntry entry = getEntry(i);
            entry.write(writer);
        }

        // pad the last block with empty entries
        DirectoryEntry empty = new DirectoryEntry();
        // Example: with 512-byte blocks, five entries (640 bytes) get three empty records to reach
        // 1024. The loop ends only when the block size is a multiple of 128.
        while (dataStream.getLength() % sectors.getBlockSize() != 0) {
            empty.write(writer);
        }
        return dataStream;
    }
}

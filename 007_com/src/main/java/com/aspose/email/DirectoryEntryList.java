/*
 * Holds directory entries with list position as entry index, and turns them into a byte stream
 * padded to whole sectors.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

class DirectoryEntryList extends List<DirectoryEntry> {
    DirectoryEntry getEntry(long index) {
        return super.get_Item((int) index);
    }

    /**
     * Returns null for the 0xFFFFFFFF marker or any index past the end, so sibling and child links
     * can be followed without separate range checks.
     */
    DirectoryEntry tryGetEntry(long index) {
        if (index == 4294967295L || (index & 0xFFFFFFFFL) >= this.size())
            return null;

        return getEntry(index);
    }

    MemoryStream toStream(SectorLayout sectorLayout) {
        long directoryEntrySize = 0;

        for (DirectoryEntry entry : this) {
            directoryEntrySize += entry.streamSize;
        }

        MemoryStream memoryStream = new MemoryStream((int) directoryEntrySize);
        BinaryWriter writer = new BinaryWriter(memoryStream, TextEncoding.getUnicode());
        for (long i = 0; (i & 0xFFFFFFFFL) < this.size(); i++) {
            this.getEntry(i).writeTo(writer);
        }

        DirectoryEntry emptyEntry = new DirectoryEntry();
        // Pads with empty 128-byte records until the length is a multiple of the sector size; with
        // 512-byte sectors, five entries (640 bytes) get three empty ones to reach 1024.
        while ((memoryStream.getLength() % sectorLayout.getSectorSize()) != 0) {
            emptyEntry.writeTo(writer);
        }
        return memoryStream;
    }
}

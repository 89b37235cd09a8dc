/*
 * Keeps directory entries in order, addressed by unsigned 32-bit ids, and serializes them back to
 * back into a memory stream.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.private_.text.Encoding;

import java.util.ArrayList;

class DirectoryEntryCollection extends ArrayList<DirectoryEntry>
{
    DirectoryEntry getEntry(final long n) {
        return super.get((int)(n & 0xFFFFFFFFL));
    }
    
    DirectoryEntry findEntry(final long n) {
        // The all-ones id and any id past the end return null, where getEntry would throw instead.
        if (n != 4294967295L && (n & 0xFFFFFFFFL) >= 0L && (n & 0xFFFFFFFFL) < this.size()) {
            return this.getEntry(n);
        }
        return null;
    }
    
    MemoryStream serialize() {
        final MemoryStream memoryStream = new MemoryStream();
        final BinaryWriter binaryWriter = new BinaryWriter(memoryStream, Encoding.UNICODE);
        for (long n = 0L; (n & 0xFFFFFFFFL) < this.size(); ++n) {
            this.getEntry(n).writeTo(binaryWriter);
        }
        // pad with empty entries up to a whole sector
        final DirectoryEntry directoryEntry = new DirectoryEntry();
        // With 128-byte entries and a sector size of 512, five entries fill 640 bytes, and three
        // empty entries bring the total to 1024; an empty collection gives an empty stream.
        while (memoryStream.getLength() % SectorUtil.getSectorSize() != 0L) {
            directoryEntry.writeTo(binaryWriter);
        }
        return memoryStream;
    }
}

/*
 * Holds directory records indexed by their 32-bit entry id and writes them out as one directory
 * stream padded to whole sectors.
 */
package com.aspose.email;

import com.belvovio.parser.internal.collections.generic.GenericList;
import com.belvovio.parser.internal.imaging.stream.ByteStream;
import com.belvovio.parser.internal.system.io.MemoryObjectStream;
import com.belvovio.parser.internal.c.a.e.util.binary.BinaryDataWriter;
import com.belvovio.parser.internal.encoding.unicode.Encoding;

class DirectoryEntryList extends GenericList<DirectoryEntry> {
    final DirectoryEntry getEntry(long id) {
        // The id is masked to 32 bits and used directly as the list index, without a range check.
        return super.get_Item((int)(id & 0xffffffffL));
    }

    final DirectoryEntry tryGetEntry(long id) {
        // 0xffffffff is the no-entry link and yields null, as does any id past the end of the
        // list.
        if (id == 0xffffffffL)
            return null;

        if ((id & 0xffffffffL) >= size())
            return null;

        return getEntry(id);
    }

    final ByteStream serializeEntries(SectorSize size) {
        MemoryObjectStream stream = new MemoryObjectStream();
        BinaryDataWriter wr = new BinaryDataWriter(stream, Encoding.getUnicode());

        for (long ii = 0; (ii & 0xffffffffL) < size(); ii++)
            getEntry(ii).write(wr);

        // Align the stream to sector size
        // with dummy fake root elements
        DirectoryEntry dummyEntry = new DirectoryEntry();
        // Each pad is a 128-byte empty record, so 5 entries (640 bytes) in 512-byte sectors get
        // three pads to reach 1024.
        while (stream.getLength() % size.getSize() != 0)
            dummyEntry.write(wr);

        return stream;
    }
}

/*
 * Holds a list of unsigned 32-bit values. The list can be loaded from and saved to a stream as
 * consecutive 4-byte entries, using BinaryReader and BinaryWriter with the default encoding.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class SectorIndexList extends List<java.lang.Long>
{
    SectorIndexList()
    {
    }

    SectorIndexList(Stream stream)
    {
        stream.setPosition(0);
        // One entry per 4 bytes, read from position 0; a 10-byte stream yields 2 entries and its
        // last 2 bytes are ignored.
        int entries = (int)stream.getLength() / 4;
        this.readEntries(stream, entries);
    }

    final void readEntries(Stream s, int entries)
    {
        BinaryReader r = new BinaryReader(s, EncodingProvider.getDefault());
        for (int i = 0; i < entries; i++)
        {
            this.addItem(r.readUnsignedInt());
        }
    }

    final MemoryStream toStream()
    {
        MemoryStream s = new MemoryStream();
        BinaryWriter w = new BinaryWriter(s, EncodingProvider.getDefault());
        for(long i = 0; (i & 0xFFFFFFFFL) < this.size(); i++)
        {
            // Each value is masked to its low 32 bits before writing, matching the unsigned ints
            // that readEntries reads back.
            w.writeUnsignedInt((getEntry(i)) & 0xFFFFFFFFL);
        }
        return s;
    }

    final long getEntry(long index)
    {
        // The index is cut to its low 32 bits and cast to int for the list lookup.
        return super.get_Item((int)(index & 0xFFFFFFFFL));
    }
}

/*
 * Keeps directory entries in index order, resolves 32-bit link values to entries, and turns the
 * list into one stream padded with unused entries to a whole number of blocks.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class DirectoryEntryList extends List<DirectoryEntry>
{
    final DirectoryEntry getEntry(long position)
    {
        // Uses the low 32 bits of position as the list index, with no range check, unlike
        // findEntry.
        return super.get_Item((int)(0xFFFFFFFFL & position));
    }
    
    final DirectoryEntry findEntry(long position)
    {
        // Returns null for the 0xFFFFFFFF no-link value or an index past the end, so a walk over
        // the links can stop on either.
        return position != 4294967295L && ((position & 0xFFFFFFFFL) < this.size()) ? this.getEntry(position) : null;
    }
    
    final Stream serialize(BlockLayout blockLayout)
    {
        MemoryStream stream = new MemoryStream();
        BinaryWriter writer = new BinaryWriter(stream, TextEncoding.unicode());
        long i = 0L;
        
        while ((i & 0xFFFFFFFFL) < this.size())
        {
            this.getEntry(i).write(writer);
            i += 1L;
        }
        
        // Pad with empty entries up to a whole block
        DirectoryEntry empty = new DirectoryEntry();
        
        // If each entry writes 128 bytes and a block is 512, five entries (640 bytes) get three
        // empty ones to reach 1024.
        while (stream.getLength() % blockLayout.getBlockSize() != 0L)
            empty.write(writer);
        
        return stream;
    }
}

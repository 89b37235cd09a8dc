/*
 * Contract for a record with a count, size, flags and header, whose key and data come from a
 * BlockStore and which writes itself at a packed offset.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;

interface RecordSource {
    int getCount();

    int getSize();

    EntryInfo2 getHeader();

    void setHeader(EntryInfo2 entryInfo2);

    int getFlags();

    void setKey(BlockStore blockStore);

    byte[] getData(BlockStore blockStore);

    void write(PackedOffset packedOffset, BlockStore blockStore, IGenericList<TaggedOffset> generators);

}

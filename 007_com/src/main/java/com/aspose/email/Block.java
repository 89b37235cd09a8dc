package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;

interface Block {
    int getIndex();

    int getCount();

    EntryInfo2 getFormat();

    void setFormat(EntryInfo2 format);

    int getSize();

    void setName(BlockStore value);

    byte[] getValue(BlockStore value);

    void readInto(PackedKey key, BlockStore value, IGenericList list);
}

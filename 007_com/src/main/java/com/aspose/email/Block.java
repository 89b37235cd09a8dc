package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;

interface Block {
    int getIndex();

    int getCount();

    BlockFormat getFormat();

    void setFormat(BlockFormat format);

    int getSize();

    void setName(BlockStore value);

    byte[] getValue(BlockStore value);

    void readInto(PackedKey key, BlockStore value, IGenericList list);
}

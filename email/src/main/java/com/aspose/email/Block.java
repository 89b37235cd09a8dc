/*
 * Describes a block with an id, count, size and owning trailer that exposes or reads its bytes
 * through a BlockStore.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;

interface Block {
    int getId();

    int getCount();

    BlockTrailer getOwner();

    void setOwner(BlockTrailer format);

    int getSize();

    void setName(BlockStore value);

    byte[] getValue(BlockStore value);

    void readInto(PackedKey key, BlockStore value, IGenericList list);
}

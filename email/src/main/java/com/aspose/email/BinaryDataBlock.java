/*
 * Holds the raw bytes of one data block with its padding and trailer; the encoded body is the
 * stored array itself, the size is the array length, and the only entry it reports is its
 * trailer's block id.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;

/**
 * A data block: up to 8176 bytes of node data.
 */
class BinaryDataBlock extends ContentSource {
    private final byte[] data;

    BinaryDataBlock(byte[] data, int padding, BlockTrailer trailer) {
        this.data = data;
        setPadding(padding);
        setTrailer(trailer);
    }

    final byte[] getData() {
        return data;
    }

    final BinaryDataBlock copy() {
        // The data array is cloned, but the trailer object is shared with the original.
        return new BinaryDataBlock(data.clone(), getPadding(), getTrailer());
    }

    @Override
    final int getBlockType() { return 0; }

    @Override
    final int getSize() { return data.length; }

    @Override
    public byte[] encodeBody(StorageFile storage) {
        // Returns the held array itself, so a caller that changes it changes this block.
        return data;
    }

    @Override
    public void setBody(StorageFile storage) {
        freeSelf(storage);
    }

    @Override
    public void addEntries(PackedId nodeId, StorageFile storage, IGenericList<BlockId> list) {
        // A block without a trailer adds no entries.
        if (getTrailer() != null) {
            list.addItem(getTrailer().getBlockId());
        }
    }
}

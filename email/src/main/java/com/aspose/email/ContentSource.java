package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;

/**
 * A block read from or written to the storage file: a data block, a data tree block (XBLOCK, XXBLOCK)
 * or a subnode block (SLBLOCK, SIBLOCK).
 */
abstract class ContentSource {
    private BlockTrailer trailer;
    private int padding;

    /** 0 data block, 1 XBLOCK, 2 XXBLOCK, 3 SLBLOCK, 4 SIBLOCK. */
    abstract int getBlockType();

    /** The size of the block's data in bytes (without padding and trailer). */
    abstract int getSize();

    /** The data the block holds (for a data tree: the data of all its data blocks). */
    public abstract byte[] encodeBody(StorageFile storage);

    /** Drops the block and the blocks it references. */
    public abstract void setBody(StorageFile storage);

    /** Adds the IDs of the data blocks the block holds or references. */
    public abstract void addEntries(PackedId nodeId, StorageFile storage, IGenericList<BlockId> list);

    final void release(PstStorage storage) {
        setBody(storage);
    }

    final void collectBlockIds(PackedId nodeId, PstStorage storage, IGenericList<BlockId> list) {
        addEntries(nodeId, storage, list);
    }

    final BlockTrailer getTrailer() { return trailer; }
    final void setTrailer(BlockTrailer value) { trailer = value; }
    final BlockTrailer getHeader() { return trailer; }
    final int getPadding() { return padding; }
    final void setPadding(int value) { padding = value; }
    /** The padding, under the name the data tree blocks use. */
    final int getFlags() { return padding; }

    /** Frees this block itself. */
    final void freeSelf(StorageFile storage) {
        if (trailer != null) {
            BlockEntry entry = storage.getBlockDescriptor(trailer.getBlockId());
            if (entry != null) {
                storage.tryRelocate(entry, entry.getSize(), padding);
            }
        }
    }
}

/*
 * Maps a numeric key to a BlockHandle, either read from a raw entry or built directly, and exposes
 * the key as the SeekableRegion position, so seek rewrites the key. slice returns a new entry with
 * the same key and the same handle object.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

/**
 * Leaf entry mapping a key to a block handle.
 */
class LeafEntry implements SeekableRegion {

    private long key;
    private BlockHandle handle;

    /**
     * Version 0 reads 24 bytes: an 8-byte key, then the handle from 8-byte fields at offsets 8 and
     * 16. Any other version reads 12 bytes, using 4-byte fields at offsets 0, 4 and 8, and the
     * masks keep the 32-bit values non-negative in a long.
     */
    public LeafEntry(byte[] rawBytes, int version) {
        if (version == 0) {
            key = BitConverter.toUInt64(rawBytes, 0);
            handle = new BlockHandle(BitConverter.toUInt64(rawBytes, 8), BitConverter.toInt64(rawBytes, 16), version);
        } else {
            key = BitConverter.toUInt32(rawBytes, 0) & 0xFFFFFFFFL;
            handle = new BlockHandle(BitConverter.toUInt32(rawBytes, 4), BitConverter.toUInt32(rawBytes, 8) & 0xFFFFFFFFL, version);
        }
    }

    public LeafEntry(long nodeKey, BlockHandle blockRef) {
        this.key = nodeKey;
        this.handle = blockRef;
    }

    public final BlockHandle getHandle() {
        return handle;
    }

    public final void setHandle(BlockHandle value) {
        handle = value;
    }

    public final long getKey() {
        return key;
    }

    final BlockHandle getChild() { return handle; }
    final void setChild(BlockHandle value) { handle = value; }
    final long getLowKey() { return key; }

    /**
     * Reports size 0 for every entry, whatever its version.
     */
    @Override
    public final int getSize() {
        return 0;
    }

    @Override
    public final long getPosition() {
        return key;
    }

    @Override
    public final void seek(long pos) {
        key = pos;
    }

    @Override
    public final SeekableRegion slice() {
        return new LeafEntry(key, handle);
    }
}

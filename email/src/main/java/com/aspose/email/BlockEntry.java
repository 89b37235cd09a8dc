package com.aspose.email;

import com.aspose.email.system.BitConverter;

/**
 * An entry of the block B-tree (BBTENTRY): the reference of a block, its stored size and its reference count.
 */
class BlockEntry implements SeekableRegion {
    private BlockHandle handle;
    private short size;
    private short refCount;

    BlockEntry(BlockHandle handle, int size, int refCount) {
        this.handle = handle;
        this.size = (short) size;
        this.refCount = (short) refCount;
    }

    /**
     * Reads the entry from its bytes in a page.
     *
     * @param data The entry bytes (24 bytes in the Unicode format, 12 in the ANSI format).
     * @param format 0 for the Unicode format, 1 for the ANSI format.
     */
    BlockEntry(byte[] data, int format) {
        if (format == 0) {
            this.handle = new BlockHandle(BitConverter.toUInt64(data, 0), BitConverter.toUInt64(data, 8), format);
            this.size = (short) BitConverter.toUInt16(data, 16);
            this.refCount = (short) BitConverter.toUInt16(data, 18);
        } else {
            this.handle = new BlockHandle(BitConverter.toUInt32(data, 0), BitConverter.toUInt32(data, 4), format);
            this.size = (short) BitConverter.toUInt16(data, 8);
            this.refCount = (short) BitConverter.toUInt16(data, 10);
        }
    }

    final BlockHandle getHandle() {
        return handle;
    }

    final BlockHandle getBlockHandle() {
        return handle;
    }

    /** The stored size of the block in bytes (unsigned 16 bit). */
    @Override
    public final int getSize() {
        return size & 0xffff;
    }

    final short getRefCount() {
        return refCount;
    }

    final void setRefCount(int value) {
        refCount = (short) value;
    }

    /** The reference count, under the name the block writers use. */
    final int getFlags() {
        return refCount & 0xffff;
    }

    final int getType() {
        return refCount & 0xffff;
    }

    @Override
    public final int getEntryType() {
        return 2;
    }

    @Override
    public long getPosition() {
        return handle.getBlockId().getId();
    }

    @Override
    public void seek(long pos) {
        handle = new BlockHandle(pos, handle.getOffset(), 0);
    }

    @Override
    public SeekableRegion slice() {
        return new BlockEntry(handle, size, refCount);
    }
}

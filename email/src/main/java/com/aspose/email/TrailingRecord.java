package com.aspose.email;

import com.aspose.email.system.BitConverter;

/**
 * A block B-tree entry of the 4K-page format: it also holds the size of the block once inflated
 * (a block whose stored size is smaller is compressed).
 */
class TrailingRecord extends BlockEntry {
    private final int uncompressedSize;

    TrailingRecord(byte[] data, int format) {
        super(data, format);
        this.uncompressedSize = format == 0 ? (int) BitConverter.toUInt32(data, 20) : BitConverter.toUInt16(data, 10);
    }

    private TrailingRecord(BlockHandle handle, int size, int refCount, int uncompressedSize) {
        super(handle, size, refCount);
        this.uncompressedSize = uncompressedSize;
    }

    final int getUncompressedSize() {
        return uncompressedSize;
    }

    @Override
    public SeekableRegion slice() {
        return new TrailingRecord(getHandle(), getSize(), getRefCount(), uncompressedSize);
    }
}

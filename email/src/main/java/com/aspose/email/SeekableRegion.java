package com.aspose.email;

/**
 * An entry of a B-tree page of the storage file: an intermediate entry (LeafEntry, type 0),
 * a node entry of the node B-tree (NodeRecord, type 1) or a block entry of the block B-tree
 * (BlockEntry, type 2). The key is the node or block ID the page is ordered by.
 */
interface SeekableRegion {
    /** The kind of entry for intermediate and node entries (0 or 1); a block entry gives its block size here. */
    int getSize();

    long getPosition();

    void seek(long pos);

    SeekableRegion slice();

    /** The kind of entry: 0 intermediate, 1 node, 2 block. */
    default int getEntryType() {
        return getSize();
    }

    default long getKey() {
        return getPosition();
    }

    default void setKey(long key) {
        seek(key);
    }

    default SeekableRegion copy() {
        return slice();
    }
}

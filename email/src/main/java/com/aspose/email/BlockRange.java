package com.aspose.email;

/**
 * The ROOT structure of the file header: end of file, allocation map state and the roots of the two B-trees.
 */
class BlockRange {
    private long fileEof;
    private long lastAMapOffset;
    private long aMapFree;
    private long pMapFree;
    private BlockHandle nodeTreeRoot;
    private BlockHandle blockTreeRoot;
    private int aMapValid;
    private long aMapFreeFieldOffset;
    private long validFlagOffset;

    final long getFileEof() { return fileEof; }
    final void setFileEof(long value) { fileEof = value; }
    final long getLastAMapOffset() { return lastAMapOffset; }
    final void setLastAMapOffset(long value) { lastAMapOffset = value; }
    final long getAMapFree() { return aMapFree; }
    final void setAMapFree(long value) { aMapFree = value; }
    final long getPMapFree() { return pMapFree; }
    final void setPMapFree(long value) { pMapFree = value; }
    /** The root page of the node B-tree. */
    final BlockHandle getNodeTreeRoot() { return nodeTreeRoot; }
    final void setNodeTreeRoot(BlockHandle value) { nodeTreeRoot = value; }
    /** The root page of the block B-tree. */
    final BlockHandle getBlockTreeRoot() { return blockTreeRoot; }
    final void setBlockTreeRoot(BlockHandle value) { blockTreeRoot = value; }
    final int getAMapValid() { return aMapValid; }
    final void setAMapValid(int value) { aMapValid = value; }
    final long getAMapFreeFieldOffset() { return aMapFreeFieldOffset; }
    final void setAMapFreeFieldOffset(long value) { aMapFreeFieldOffset = value; }
    final long getValidFlagOffset() { return validFlagOffset; }
    final void setValidFlagOffset(long value) { validFlagOffset = value; }
}

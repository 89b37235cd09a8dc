package com.aspose.email;

/**
 * The storage file as the data tree blocks of the second level (XXBLOCK) use it.
 */
interface StorageFile extends BlockStore {
    /** The block B-tree entry of the block. */
    BlockEntry getSubnodeId(BlockId id);
}

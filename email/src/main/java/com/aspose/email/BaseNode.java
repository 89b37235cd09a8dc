/*
 * Abstract Block base that holds an owning BlockTrailer and an integer id; subclasses supply the
 * flag lookup, entry lookup and BlockRef creation against a BlockStore.
 */
package com.aspose.email;

abstract class BaseNode implements Block {

    private BlockTrailer owner;
    private int id;

    @Override
    public BlockTrailer getOwner() {
        return owner;
    }

    @Override
    public void setOwner(BlockTrailer owner) {
        this.owner = owner;
    }

    @Override
    public int getId() {
        return id;
    }

    public void setId(int value) {
        id = value;
    }

    /**
     * Each abstract operation receives the BlockStore as an argument instead of keeping it in a
     * field.
     */
    abstract int getFlags(BlockStore context);

    abstract BlockId getEntry(int i, BlockStore context);

    abstract BlockRef createResult(PackedKey packedKey, BlockId rootBlockId, byte[] stackBlock, BlockStore context);

    abstract BlockRef createRootResult(PackedKey rootKey, byte[] stackBlock, BlockStore context);
}

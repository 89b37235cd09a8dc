package com.aspose.email;

abstract class BaseNode implements Block {

    private EntryInfo2 owner;
    private int id;

    @Override
    public EntryInfo2 getFormat() {
        return owner;
    }

    @Override
    public void setFormat(EntryInfo2 owner) {
        this.owner = owner;
    }

    @Override
    public int getIndex() {
        return id;
    }

    public void setId(int value) {
        id = value;
    }

    abstract int getFlags(BlockStore context);

    abstract BlockId getEntry(int i, BlockStore context);

    abstract BlockRef createResult(PackedKey packedKey, BlockId rootBlockId, byte[] stackBlock, BlockStore context);

    abstract BlockRef createRootResult(PackedKey rootKey, byte[] stackBlock, BlockStore context);
}

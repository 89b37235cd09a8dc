/*
 * Base for node types that stores the owning PstFileHandle and an int count, and leaves parsing,
 * loading, sizing and block id lookup to subclasses.
 */
package com.aspose.email;

abstract class NdbNodeBase implements NdbNode {
    private PstFileHandle owner;
    private int nodeKey;

    abstract BlockRef parseNode(PackedKey packedKey, BlockId blockId, byte[] data, NdbDoer pstDoer);

    abstract BlockRef loadNode(PackedKey packedKey, byte[] data, NdbDoer pstDoer);

    abstract int computeSize(NdbDoer pstDoer);

    abstract BlockId readBlockId(int index, NdbDoer pstDoer);

    @Override
    public final PstFileHandle getListener() {
        return this.owner;
    }

    @Override
    public final void setListener(final PstFileHandle owner) {
        this.owner = owner;
    }

    @Override
    public final int getCount() {
        return this.nodeKey;
    }

    public final void setNodeKey(final int nodeKey) {
        this.nodeKey = nodeKey;
    }
}

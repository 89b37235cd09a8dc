/*
 * Abstract NdbBlockStore base: subclasses create nodes by NodeId or by an int, and build and list
 * ChildRecord children through an NdbDoer. This class only keeps a BlockTrailer for
 * getRoot/setRoot and an int that setIndex stores and getFreeCount returns.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;

abstract class AbstractNdbNode implements NdbBlockStore {
    abstract ChildRecord createNode(NodeId nid, NdbDoer subtree);

    abstract ChildRecord createNodeById(int language, NdbDoer subtree);

    abstract void buildChildren(NodeId key, RecordHeader2 href, ChildRecord last, IGenericList<ChildRecord> cursor, NdbDoer ctx);

    private BlockTrailer owner;

    private int index;

    @Override
    public final BlockTrailer getRoot() {
        return owner;
    }

    @Override
    public final void setRoot(BlockTrailer value) {
        owner = value;
    }

    @Override
    public final int getFreeCount() {
        return index;
    }

    public final void setIndex(int value) {
        index = value;
    }

    abstract IGenericList<ChildRecord> getChildren(NdbDoer ctx);
}

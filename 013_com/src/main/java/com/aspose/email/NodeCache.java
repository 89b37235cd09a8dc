/*
 * Base for caches of NdbNode objects: it holds a listener and a count, and subclasses find nodes
 * by key or by position, store a node with its entry, and list nodes, each given an NdbDoer.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;

/**
 * Provides node cache functionality for NDB nodes.
 */
abstract class NodeCache implements INodeCache
{
    private CacheListener listener;

    @Override
    public final CacheListener getListener()
    {
        return listener;
    }

    @Override
    public final void setListener(CacheListener value)
    {
        listener = value;
    }

    /**
     * Changed only through setCount; nothing here updates it when nodes are stored.
     */
    private int count;

    @Override
    public final int getCount()
    {
        return count;
    }

    public final void setCount(int value)
    {
        this.count = value;
    }

    abstract NdbNode findNode(NodeKey key, NdbDoer doer);

    abstract NdbNode getNodeAt(int index, NdbDoer doer);

    abstract void storeNode(NodeKey key, NodeEntry entry, NdbNode node, IGenericList<NdbNode> nodes, NdbDoer doer);

    abstract IGenericList<NdbNode> getNodes(NdbDoer doer);
}

/*
 * Holds the header and integer flags shared by message-part handlers. Subclasses supply four
 * lookups that take a ResolveContext: listing entries, resolving an entry by position or by node
 * reference, and collecting matches into a result list.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;

abstract class AbstractIndexedSlot implements MessagePartHandler {

    private ChunkDescriptor header;
    private int flags;

    @Override
    public final ChunkDescriptor getHeader() {
        return this.header;
    }

    @Override
    public final void setHeader(ChunkDescriptor value) {
        this.header = value;
    }

    /**
     * Returns the flags.
     */
    @Override
    public final int getFlags() {
        return this.flags;
    }

    /**
     * Sets the flags.
     */
    public final void setIndex(int value) {
        // Despite its name, setIndex writes the same field that getFlags returns.
        this.flags = value;
    }

    abstract IGenericList listFor(ResolveContext context);

    abstract IndexEntry2 resolveNodeAt(int index, ResolveContext context);

    abstract void collectInto(NodeReference node, RecordHeader header, IndexEntry2 entry, IGenericList results, ResolveContext context);

    abstract IndexEntry2 resolveNode(NodeReference node, ResolveContext context);
}

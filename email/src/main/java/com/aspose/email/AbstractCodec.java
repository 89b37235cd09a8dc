/*
 * Base for handlers that encode entries and records into a BlockStore. It holds the
 * ChunkDescriptor header and a version number for every subclass.
 */
package com.aspose.email;

abstract class AbstractCodec implements MessagePartHandler
{
    private int version;
    private ChunkDescriptor header;

    abstract BlockRecord encodeEntry(NodeId creationTime, TaggedOffset values,
            byte[] buffer, BlockStore sheetName);

    abstract BlockRecord encodeRecord(NodeId creationTime, byte[] buffer,
            BlockStore sheetName);

    abstract int measure(BlockStore sheetName);

    abstract TaggedOffset entryAt(int index, BlockStore sheetName);

    @Override
    public final ChunkDescriptor getHeader()
    {
        return this.header;
    }

    @Override
    public final void setHeader(ChunkDescriptor value)
    {
        this.header = value;
    }

    /**
     * Returns the value set by setVersion; no other field backs the flags.
     */
    @Override
    public final int getFlags()
    {
        return this.version;
    }

    public final void setVersion(int value)
    {
        this.version = value;
    }
}

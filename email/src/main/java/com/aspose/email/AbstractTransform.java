/*
 * Holds an id and an EntryInfo2 header for a RecordSource and leaves the transform, size and state
 * methods to subclasses.
 */
package com.aspose.email;

abstract class AbstractTransform implements RecordSource {

    private int id;

    private EntryInfo2 info;

    abstract BlockHandle beginTransform(PackedOffset sectors, TaggedOffset freeSpace, byte[] part, BlockStore source);

    abstract BlockHandle transform(PackedOffset sectors, byte[] part, BlockStore source);

    abstract int computeSize(BlockStore source);

    abstract TaggedOffset createState(int id, BlockStore store);

    @Override
    public final EntryInfo2 getHeader() {
        return info;
    }

    @Override
    public final void setHeader(EntryInfo2 value) {
        info = value;
    }

    /**
     * Returns the id set by setId; there is no separate flags field.
     */
    @Override
    public final int getFlags() {
        return id;
    }

    public final void setId(int value) {
        id = value;
    }
}

package com.aspose.email;

/** 
 Block package descriptor internal class.
*/
class BlockRecord
{
    private final long offset;
    private TaggedOffset header;

    /** 
     Creates a new package descriptor class.
     
     @param data The descriptor header.
     @param offset The descriptor offset.
     @param kind The size type format.
    */
    public BlockRecord(long data, long offset, int kind)
    {
        header = TaggedOffset.fromValue(data, kind);
        this.offset = offset;
    }

    /** 
     Gets block descriptor header.
    */
    public final TaggedOffset getHeader()
    {
        return header;
    }

    public final void setHeader(TaggedOffset value)
    {
        header = value;
    }

    /** 
     Gets block descriptor offset.
    */
    public final long getOffset()
    {
        return offset;
    }
}

/*
 * Holds bookkeeping for one block: mark, limit, position and length as longs, an int of flags, and
 * links to the previous and next BlockHandle. Every value is read and written through plain
 * accessors with no checks, so the class enforces no ordering between mark, position and limit.
 */
package com.aspose.email;

class BlockEntry
{
    private long mark;
    
    public final long getMark()
    {
        return this.mark;
    }
    
    public final void setMark(long value)
    {
        this.mark = value;
    }
    
    private long limit;
    
    public final long getLimit()
    {
        return this.limit;
    }
    
    public final void setLimit(long value)
    {
        this.limit = value;
    }
    
    private long position;
    
    public final long getPosition()
    {
        return this.position;
    }
    
    public final void setPosition(long value)
    {
        this.position = value;
    }
    
    /**
     * Writes the endPosition field declared at the end of the class, which starts at -1 until this
     * is called.
     */
    public final void setEndPosition(long value)
    {
        this.endPosition = value;
    }
    
    private long length;
    
    public final long getLength()
    {
        return length;
    }
    
    public final void setLength(long value)
    {
        length = value;
    }
    
    /**
     * The previous and next links are stored exactly as given, with no check that the neighbouring
     * blocks point back to this entry.
     */
    private BlockHandle previous;
    
    public final BlockHandle getPrevious()
    {
        return previous;
    }
    
    public final void setPrevious(BlockHandle value)
    {
        previous = value;
    }
    
    private BlockHandle next;
    
    public final BlockHandle getNext()
    {
        return next;
    }
    
    public final void setNext(BlockHandle value)
    {
        next = value;
    }
    
    private int flags;
    
    public final int getFlags()
    {
        return flags;
    }
    
    public final void setFlags(int value)
    {
        flags = value;
    }
    
    private long startPosition = -1;
    
    public final void setStartPosition(long value)
    {
        this.startPosition = value;
    }
    
    private long endPosition = -1;
}

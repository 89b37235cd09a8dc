/*
 * Exposes the entry under a shared ChunkBuffer's read cursor: the entry at readCursor.index
 * supplies code, mask, size, packed data and source size, while readCursor.position indexes the
 * buffer's char array. Mask 0x80000000 is reported as literal and 0xC0000000 as match. Match
 * entries have their length and first and last chars packed in the data word and decoded by
 * ChunkBuffer, while other entries read chars directly. readInto delegates to ChunkBuffer.read and
 * advances the shared read offset. Copies share the same ChunkBuffer, so every cursor sees and
 * moves the same read state.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ArrayComparer;
import com.aspose.email.system.Struct;

class BufferCursor extends Struct
{
    /**
     * Shared buffer that every getter dereferences, so after the no-argument constructor the
     * getters throw NullPointerException until copyTo has filled it.
     */
    private ChunkBuffer context;
    
    public BufferCursor()
    {
        super();
    }
    
    BufferCursor(ChunkBuffer context)
    {
        super();
        this.context = context;
    }
    
    public final long getCode()
    {
        return this.context.entries[this.context.readCursor.index].getCode();
    }
    
    public final boolean isLiteral()
    {
        return this.context.entries[this.context.readCursor.index].getMask() == 0x80000000l;
    }
    
    public final boolean isMatch()
    {
        return this.context.entries[this.context.readCursor.index].getMask() == 0xC0000000l;
    }
    
    public final char[] getChars()
    {
        return this.context.chars;
    }
    
    public final int getIndex()
    {
        return this.context.readCursor.position;
    }
    
    public final int getSize()
    {
        return this.context.entries[this.context.readCursor.index].getSize();
    }
    
    public final int getRaw()
    {
        return this.context.entries[this.context.readCursor.index].getData();
    }
    
    public final long getExtra()
    {
        return this.context.entries[this.context.readCursor.index].getSourceSize();
    }
    
    public final int getValue()
    {
        return getRaw();
    }
    
    /**
     * Entries with mask 0x80000000 report their stored size, entries with mask 0xC0000000 decode
     * the length from the packed data word, and any other mask yields 0.
     */
    public final int getDistance()
    {
        if (isLiteral())
        {
            return getSize();
        }
        
        if (!isMatch())
        {
            return 0;
        }
        
        return ChunkBuffer.decodeLength(getValue());
    }
    
    /**
     * Match entries decode the first char from the packed data word; all others read the char
     * array at the cursor position.
     */
    public final char getFirstChar()
    {
        if (!isMatch())
        {
            return getChars()[getIndex()];
        }
        
        return ChunkBuffer.decodeFirstChar(getValue());
    }
    
    /**
     * For a non-match the last char sits at position + size - 1, e.g. position 10 and size 4 read
     * chars[13].
     */
    public final char getLastChar()
    {
        if (!isMatch())
        {
            return getChars()[getIndex() + getSize() - 1];
        }
        
        return ChunkBuffer.decodeLastChar(getValue());
    }
    
    /**
     * The bound is inclusive, so a code of exactly 0x20000000 still counts as small.
     */
    public final boolean isSmall()
    {
        return getCode() <= 0x20000000l;
    }
    
    public final int readInto(char[] dest, int pos, int size)
    {
        // The one-element array lets read put a different cursor object in the slot; whichever
        // cursor ends up there is copied back into the shared read cursor before the offset is
        // advanced by the count read.
        ChunkBuffer.Cursor[] cursor = new ChunkBuffer.Cursor[] { this.context.readCursor };
        int retVal = this.context.read(cursor, dest, pos, size);
        cursor[0].copyFrom(this.context.readCursor);
        this.context.readCursor.offset += retVal;
        return retVal;
    }
    
    /**
     * Only the buffer reference is copied, so source and target move the same read state.
     */
    public void copyTo(BufferCursor target)
    {
        target.context = this.context;
    }
    
    public BufferCursor copy()
    {
        BufferCursor result = new BufferCursor();
        copyTo(result);
        return result;
    }
    
    @Override
    public Object clone()
    {
        return copy();
    }
    
    private boolean sameAs(BufferCursor instance)
    {
        // Equality is decided by ArrayComparer.areEqual on the two contexts, and hashCode likewise
        // depends only on the context.
        return ArrayComparer.areEqual(instance.context, this.context);
    }
    
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.context == null) ? (0) : (this.context.hashCode()));
        return result;
    }
    
    @Override
    public boolean equals(Object obj)
    {
        // With assertions enabled a null argument raises AssertionError; with them disabled the
        // null check below returns false.
        assert obj != null;
        {
            if (ArrayComparer.referenceEquals(null, obj))
            {
                return false;
            }
            
            if (ArrayComparer.referenceEquals(this, obj))
            {
                return true;
            }
            
            if (!(obj instanceof BufferCursor))
            {
                return false;
            }
            
            return sameAs((BufferCursor)obj);
        }
    }
    
    
	@Override
	public Object Clone() 
	{
		return copy();
	}

	
	@Override
	public void CloneTo(Object target) 
	{
		copyTo((BufferCursor)target);
	}

}

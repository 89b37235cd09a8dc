/*
 * Fills a ChunkBuffer's entry array at writeCursor.position with skip, literal, match and command
 * entries. lastPos tracks the char position where the last entry ended, so each new entry's length
 * is measured from it. Callers reserve slots with hasRoom or writeAt, which grow the array up to
 * maxSize, before writing. beginBlock, setTag, setTagAndLength and resetTo set a nonzero mode, and
 * endBlock then resets the buffer and clears mode, lastPos and dirty. setBuffer and advanceBy
 * shift the write offset, read position and lastPos together when the char array moves.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Alignment;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.system.Array;

class ChunkWriter
{
    
    /**
     * Upper bound on the entry array length; ensureCapacity never allocates beyond it.
     */
    protected int maxSize;
    
    /**
     * 0 means inactive, 0x05 is set by beginBlock and the tag setters, and 0x0A by resetTo;
     * endBlock tests only the low byte.
     */
    protected byte mode;
    
    /**
     * Char position where the last written entry ended; skip and literal lengths are measured from
     * it.
     */
    protected int lastPos;
    
    protected ChunkBuffer context;
    
    /**
     * Set when a block or tag begins and cleared only by endBlock.
     */
    protected boolean dirty;
    
    
    /**
     * Installs buf as the buffer's chars and replaces the entry array with a fresh one of 64
     * slots.
     */
    public ChunkWriter(ChunkBuffer context, char[] buf, int maxSize)
    {
        this.maxSize = maxSize;
        this.context = context;
        this.context.chars = buf;
        {
            int capacity = 64;
            this.context.entries = (ChunkBuffer.Entry[])Array.unboxing(Array.createInstance(TypeHelper.getType(ChunkBuffer.Entry.class), capacity));
        }
    }
    
    /**
     * Records the gap from lastPos to newPos as an entry with mask and code 0, e.g. lastPos 20 and
     * newPos 32 store length 12.
     */
    final void writeSkip(int newPos)
    {
        this.context.entries[this.context.writeCursor.position++].set(0x00000000L, 0l, 0l, newPos - this.lastPos, 0);
        this.lastPos = newPos;
    }
    
    public final void writeCommand(long code, int pos, int size, int extra)
    {
        // Stores mask 0xC0000000 with a fixed source size of 0x01000000; the length is size - pos
        // and extra is kept as given.
        writeEntry(0xC0000000L, code, 0x01000000l, pos, size, extra);
    }
    
    /**
     * The size argument acts as an end position: the stored length is size - pos and lastPos moves
     * to size. No bounds check is made, so the slot must already be reserved through hasRoom or
     * writeAt.
     */
    final void writeEntry(long mask, long code, long sourceSize, int pos, int size, int extra)
    {
        this.context.entries[this.context.writeCursor.position++].set(mask, code, sourceSize, size - pos, extra);
        this.lastPos = size;
    }
    
    /**
     * Arguments are shifted: the entry spans lastPos to pos and size is stored as its extra value,
     * e.g. lastPos 10 and pos 15 give length 5 and lastPos becomes 15.
     */
    public void writeLiteral(long sourceSize, int pos, int size)
    {
        writeEntry(0x40000000L, 0l, sourceSize, this.lastPos, pos, size);
    }
    
    /**
     * Stores mask 0x80000000, a fixed source size of 0x01000000, length size - pos and extra 0.
     */
    public final void writeMatch(long code, int pos, int size)
    {
        writeEntry(0x80000000L, code, 0x01000000l, pos, size, 0);
    }
    
    /**
     * Returns early only when both the array and the offset are unchanged; otherwise the array is
     * replaced and, if minPos moved, e.g. offset 100 to 140, advanceBy(40) shifts the positions.
     */
    public final void setBuffer(char[] buf, int minPos)
    {
        if (buf == this.context.chars && minPos == this.context.writeCursor.offset)
        {
            return;
        }
        
        this.context.chars = buf;
        if (minPos != this.context.writeCursor.offset)
        {
            advanceBy(minPos - this.context.writeCursor.offset);
        }
    }
    
    public final void beginBlock()
    {
        this.mode = 0x05;
        this.dirty = true;
        // A snapshot is copied so the read cursor starts where writing currently stands.
        this.context.readCursor.copyFrom(this.context.writeCursor.copy());
    }
    
    /**
     * While the length is at most half of maxSize the new size is Alignment.max of double the
     * length and position + need; past that it jumps straight to maxSize, e.g. with maxSize 1000 a
     * length of 64 goes to 128 and 600 goes to 1000. It fails without reallocating if fewer than
     * need free slots would remain, and copies only the first position entries.
     */
    private boolean ensureCapacity(int need)
    {
        int newSize = 0;
        if (this.context.entries.length <= this.maxSize / 2)
        {
            newSize = Alignment.max(this.context.entries.length * 2, (this.context.writeCursor.position + need));
        }
        else
        {
            newSize = this.maxSize;
        }
        
        if ((newSize - this.context.writeCursor.position) < need)
        {
            return false;
        }
        
        ChunkBuffer.Entry[] destinationArray = (ChunkBuffer.Entry[])Array.unboxing(Array.createInstance(TypeHelper.getType(ChunkBuffer.Entry.class), newSize));
        Array.copy(Array.boxing(this.context.entries), 0, Array.boxing(destinationArray), 0, this.context.writeCursor.position);
        this.context.entries = destinationArray;
        return true;
    }
    
    public byte setTag(byte tag)
    {
        this.context.tag = tag;
        this.mode = 0x05;
        this.dirty = true;
        return tag;
    }
    
    public final byte setTagAndLength(byte tag, int length)
    {
        this.context.tag = tag;
        this.context.length = length;
        this.mode = 0x05;
        this.dirty = true;
        return tag;
    }
    
    /**
     * Reallocates only when position + need exceeds the current length; false means maxSize cannot
     * hold the request.
     */
    public final boolean hasRoom(int need)
    {
        if ((this.context.writeCursor.position + need) > this.context.entries.length)
        {
            return ensureCapacity(need);
        }
        
        return true;
    }
    
    /**
     * A pos different from lastPos needs one more slot for the skip entry recording the gap,
     * written before the caller's entries so their lengths are measured from pos.
     */
    public final boolean writeAt(int need, int pos)
    {
        if (pos != this.lastPos)
        {
            ++need;
        }
        
        if ((this.context.writeCursor.position + need) > this.context.entries.length && !ensureCapacity(need))
        {
            return false;
        }
        
        if (pos != this.lastPos)
        {
            writeSkip(pos);
        }
        
        return true;
    }
    
    /**
     * Moves the write offset, the read cursor position and lastPos by the same amount, so their
     * distances to each other are kept.
     */
    protected void advanceBy(int increment)
    {
        this.context.writeCursor.offset += increment;
        this.context.readCursor.position += increment;
        this.lastPos += increment;
    }
    
    /**
     * Acts only when mode's low byte is nonzero, so calling it again after a reset, or before any
     * block, does nothing.
     */
    public void endBlock()
    {
        if ((this.mode & 0x00FF) > 0)
        {
            this.context.reset();
            this.lastPos = 0;
            this.dirty = false;
            this.mode = 0;
        }
    }
    
    /**
     * Sets tag 0x02 and mode 0x0A and moves the write offset and lastPos to start, without
     * clearing entries or the write position.
     */
    public final void resetTo(int start)
    {
        this.context.tag = 0x02;
        this.mode = 0x0A;
        this.context.writeCursor.offset = start;
        this.lastPos = start;
    }
    
    public final boolean isActive()
    {
        return this.mode != 0;
    }
    
    public final ChunkBuffer getContext()
    {
        return this.context;
    }
    
    public final boolean isDirty()
    {
        return this.dirty;
    }
}

/*
 * Builds records in a shared ChunkBuffer, each covering a span of the buffer's source char array
 * measured from the writer's current position. Callers make room with reserve or advanceIfNeeded
 * first. The write methods index the record array directly, so writing past its end throws
 * ArrayIndexOutOfBoundsException. advanceTo records an untyped gap, and writeOpen, writeMarker and
 * writeClose record typed spans; each write moves position forward. markComplete copies the write
 * position into the read position, which is where TextCursor reads the current record.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntRange;
import com.aspose.email.internal.interop.Boxing;
import com.aspose.email.system.Array;

class ChunkWriter {
    /**
     * Zero means inactive; restart sets 10, and setType, setTypeWithLevel and markComplete set 5.
     */
    protected byte state;
    protected ChunkBuffer context;
    /**
     * The record array always starts at 64 slots; n only caps later growth in ensureCapacity.
     */
    public ChunkWriter(ChunkBuffer context, char[] src, int n) {
        
        this.capacity = n;
        this.context = context;
        this.context.text = src;
        this.context.records = (ChunkBuffer.Record[]) Array.unboxing(
                Array.createInstance(Boxing.typeOf(ChunkBuffer.Record.class), 64));
    }
    
    /**
     * Writes a record with zero kind and codes whose length is the gap from position to
     * nextPosition, e.g. 12 to 20 gives 8.
     */
    final void advanceTo(int nextPosition) {
        int length = (int)(nextPosition - position);

        //record
        this.context.records[this.context.writePosition.position++].set(0, 0, 0, length, 0);
        position = nextPosition;
    }

    public final void writeMarker(long markerType, int nextPosition, int markerLength, int d) {
        emitRecord(0xC0000000L, markerType, 0x01000000L, nextPosition, markerLength, d);
    }

    /**
     * Stores its fifth argument minus its fourth as the record length, then moves position to the
     * fifth argument. writeOpen passes position and nextPosition, so at position 10 a call with
     * nextPosition 15 records length 5.
     */
    final void emitRecord(long recordType, long arg1, long typeCode, int recordLength, int nextPosition, int d) {
        int chunkLength = (int)(nextPosition - recordLength);

        this.context.records[this.context.writePosition.position++].set(recordType, arg1, typeCode, chunkLength, d);
        position = nextPosition;
    }
    
    public void writeOpen(long typeCode, int nextPosition, int recordLength) {

        emitRecord(0x40000000L, 0, typeCode, position, nextPosition, recordLength);
    }
    
    public final void writeClose(long typeCode, int nextPosition, int d) {

        emitRecord(0x80000000L, typeCode, 0x01000000L, nextPosition, d, 0);
    }
    
    public final void setSource(final char[] chars, int n) {
        if (chars != context.text || n != context.writePosition.offset) {
            context.text = chars;
            if (n != context.writePosition.offset) {
                shift(n - context.writePosition.offset);
            }
        }
    }
    
    public final void markComplete() {

        state = 5;
        dirty = true;
        context.readPosition.assign(context.writePosition.snapshot());
    }
    
    private boolean ensureCapacity(int n) {
        int n2;
        // Below half the cap, the array grows to double its size or to just fit, whichever is
        // larger; otherwise it jumps to the cap. With cap 200, 64 slots, 60 used and n 10 it
        // becomes 128; from 128 it becomes 200.
        if (context.records.length <= capacity / 2) {
            n2 = IntRange.max(context.records.length * 2, context.writePosition.position + n);
        } else {
            n2 = capacity;
        }

        // Returns false and leaves the array untouched when even the new size can't hold n more
        // records.
        if (n2 - context.writePosition.position < n) {
            return false;
        }
        ChunkBuffer.Record[] array = (ChunkBuffer.Record[]) Array.unboxing(
                Array.createInstance(Boxing.typeOf(ChunkBuffer.Record.class), n2));
        Array.copy(Array.boxing(context.records), 0, Array.boxing(array), 0, context.writePosition.position);
        context.records = array;
        return true;
    }
    
    public byte setType(byte t) {

        context.type = t;
        state = 5;
        dirty = true;
        return t;
    }
    
    public final byte setTypeWithLevel(byte t, int level) {

        context.type = t;
        context.level = level;
        state = 5;
        dirty = true;
        return t;
    }
    
    public final boolean reserve(int n) {

        if (context.writePosition.position + n > context.records.length) {
            return ensureCapacity(n);
        }
        return true;
    }
    
    public final boolean advanceIfNeeded(int delta, int position) {

        int n = delta;
        // A differing position needs one extra slot for the gap record that advanceTo writes.
        if (position != this.position) {
            ++n;
        }
        if (context.writePosition.position + n > context.records.length && !ensureCapacity(n)) {
            return false;
        }
        if (position != this.position) {
            advanceTo(position);
        }
        return true;
    }
    
    protected void shift(int n) {

        context.writePosition.offset += n;
        context.readPosition.position += n;
        position += n;
    }
    
    public void reset() {

        if ((state & 0xff) > 0) {
            context.reset();          
            position = 0;
            dirty = false;
            state = 0;
        }
    }

    protected boolean dirty;
    protected int position;
    protected int capacity;

    public final void restart(int initialOffset) {

        context.type = 2;
        state = 10;
        context.writePosition.offset = initialOffset;
        position = initialOffset;
    }
    
    public final boolean isActive() {

        return state != 0;
    }
    
    public final ChunkBuffer getContext() {

        return context;
    }
    
    public final boolean isDirty() {

        return dirty;
    }
}

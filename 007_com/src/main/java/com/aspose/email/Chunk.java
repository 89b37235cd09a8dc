/*
 * Holds, in its single data field, either one byte slice kept as array, offset and packed length,
 * or a ByteSlice array; setFromSlice and setArray pick the mode, and callers must use the matching
 * accessor because the casts assume it. SegmentList also uses the offset and length of its slot 0
 * as a segment count and byte total.
 */
package com.aspose.email;

class Chunk
{
    private Object data;
    private int chunkOffset;
    private int chunkLength;
    
    int getChunkOffset() {
        return this.chunkOffset;
    }
    
    void setChunkOffset(final int chunkOffset) {
        this.chunkOffset = chunkOffset;
    }
    
    int getChunkLength() {
        return this.chunkLength;
    }
    
    void setChunkLength(final int chunkLength) {
        this.chunkLength = chunkLength;
    }
    
    ByteSlice toSlice() {
        return new ByteSlice((byte[])this.data, this.chunkOffset, (long)this.chunkLength);
    }
    
    void setFromSlice(final ByteSlice byteSlice) {
        this.data = byteSlice.getBuffer();
        this.chunkOffset = byteSlice.getOffset();
        // Keeps the whole packed value cut to its low 32 bits, so flags survive and toSlice hands
        // them back unchanged.
        this.chunkLength = (int)byteSlice.getPackedLength();
    }
    
    ByteSlice[] getArray() {
        return (ByteSlice[])this.data;
    }
    
    void setArray(final ByteSlice[] array) {
        this.data = array;
        this.chunkOffset = 0;
        this.chunkLength = 0;
    }
    
    boolean tryAppendSlice(final ByteSlice byteSlice) {
        final ByteSlice slice;
        if (!(slice = this.toSlice()).tryAppend(byteSlice)) {
            return false;
        }
        this.setFromSlice(slice);
        return true;
    }
    
    static Chunk copyChunk(final Chunk chunk) {
        final Chunk chunk2;
        (chunk2 = new Chunk()).data = chunk.data;
        chunk2.chunkOffset = chunk.chunkOffset;
        chunk2.chunkLength = chunk.chunkLength;
        return chunk2;
    }
}

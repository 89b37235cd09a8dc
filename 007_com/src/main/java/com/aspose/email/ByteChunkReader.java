/*
 * Reads bytes across a list of buffer segments, keeping only the current segment's array in buffer
 * with position as the next byte and dataEnd as its exclusive end. nextChunk loads the next
 * segment whenever position reaches dataEnd, so every reader method can cross segment boundaries
 * except readBytes. readByte and unread give single-byte access. readBlocks collects runs of
 * ordinary bytes into an output list and passes parenthesized runs to readSequence. readSequence
 * tracks nesting depth and hands runs that start with byte 14 or 27 to readTokens. Output slices
 * are built over buffer with an offset and length.
 */
package com.aspose.email;

/**
 * 
 * Reads bytes from a list of buffer segments without copying them.
 *
 */
class ByteChunkReader
{
    private static final ByteSlice SPACE = new ByteSlice(" ");

    private SegmentList chunks;
    /**
     * Index of the next segment nextChunk will load, not of the one in buffer.
     */
    private int chunkIndex;
    private byte[] buffer;
    /**
     * Start of the current segment's data inside buffer, since a segment may not begin at array
     * index 0.
     */
    private int dataOffset;
    private int dataEnd, position;

    /**
     * Leaves no current segment: buffer is null and position equals dataEnd at 0, so the first
     * read goes straight to nextChunk.
     */
    ByteChunkReader() {
    	this.chunks = new SegmentList();
    }
    
    ByteChunkReader(SegmentList chunksList) {
        this.chunks = chunksList.copy(false);
        
        this.chunkIndex = 0;
        this.buffer = null;
        this.dataOffset = 0;
        this.dataEnd = 0;
        this.position = 0;

        // Loads the first segment so buffer is ready for reading; with an empty list buffer stays
        // null and position, dataEnd stay 0.
        nextChunk();
    }

    /**
     * Returns 0 once all segments are used up, so a real zero byte cannot be told apart from end
     * of input by the result alone.
     */
    byte readByte()
    {
        byte result;
        
        if (position == dataEnd && !nextChunk())
            return 0;

        result = buffer[position];
        position++;
        return result;
    }

    /**
     * Moves back one byte in the current segment only; it is meant to follow a readByte that
     * returned a byte.
     */
    void unread() {
        position--;
    }

    
    /**
     * Expects position on an opening paren, which is why depth starts at 1; with isQuoted the
     * opening paren and the last counted byte are left out of the output.
     */
    void readSequence(boolean writeOut, SegmentList output, boolean isQuoted)
    {
        int parenDepth = 1;

        // opening paren
        if (writeOut && !isQuoted)
            output.appendOrAdd(new ByteSlice(buffer, position, 1));
        // skip it
        position++;
        
        for (;;)
        {
        	// count forward to the closing paren or to a character that needs special handling
            int[] container1 = new int[] { parenDepth };
        	// The one-element array carries depth in and out, so nesting opened in one segment is
        	// still counted in the next.
        	int qtextCount = CharClassTable.countParenthesizedLength(buffer, position, dataEnd - position, true, container1);
        	parenDepth = container1[0];
        	
            if (qtextCount != 0)
            {
                if (writeOut)
                {
                    // Quoted text drops the last counted byte of the run that brings depth to
                    // zero, e.g. a count of 5 writes 4 bytes.
                    if (parenDepth != 0 || !isQuoted)
                        output.appendOrAdd(new ByteSlice(buffer, position, qtextCount));
                    else
                        output.appendOrAdd(new ByteSlice(buffer, position, qtextCount - 1));
                }
                
                position += qtextCount;
                
                // all out of paren?
                if (parenDepth == 0)
                    return;
            }
            
            // A segment ran out inside the sequence; reading continues in the next one, or stops
            // with the sequence unclosed if none is left.
            if (position == dataEnd)
            {
                if (!nextChunk())
                    return;
            }
            else if (buffer[position] == 14 || buffer[position] == 27) // shift-out or escape character?
            {
                readTokens(writeOut, output); // read past the sequence it starts
            }
        }
    }
    
    /**
     * Consumes the run counted from the special byte and, when writing, tags its slice with the
     * 536870912 flag, unlike plain text slices.
     */
    private void readTokens(boolean writeOut, SegmentList output)
    {
        // sequence starting at the special character
        int qlen = CharClassTable.countQuotedStringLength(buffer, position, dataEnd - position);
        if (writeOut)
            output.appendOrAdd(new ByteSlice(buffer, position, qlen, 536870912L));
        
        position += qlen;
        return;
    }

    /**
     * writeTo fills the cursor with where the segment's bytes sit in the returned array, e.g.
     * offset 10 and length 5 give position 10 and dataEnd 15.
     */
    boolean nextChunk()
    {
        BufferCursor dataCursor = new BufferCursor();

        // if no more chunks available, return false
        if (chunkIndex >= chunks.getCount())
        {
            // Clearing the state makes later calls see position equal to dataEnd and return end of
            // input again.
            buffer = null;
            dataOffset = position = dataEnd = 0;
            return false;
        }

        this.buffer = chunks.getSegment(chunkIndex).writeTo(dataCursor);
        dataOffset = dataCursor.getOffset();
        position = dataOffset;
        dataEnd = dataOffset + dataCursor.getLength();
        chunkIndex += 1;
        return true;
    }

    /**
     * Stops on the first special byte that is not '(' and leaves position on it for the caller;
     * comments are read through, even across segments.
     */
    void readBlocks(boolean writeOut, SegmentList output)
    {
        for (;;)
        {
            int textLength = CharClassTable.countUntilSpecial(buffer, position, dataEnd - position);
            if (writeOut && textLength != 0)
                output.appendOrAdd(new ByteSlice(buffer, position, textLength));
            
            position += textLength;
            if (position == dataEnd)
            {
                if (!nextChunk())
                    return;
            }
            else if (buffer[position] == '(') // comment encountered?
                // read past the comment
                readSequence(writeOut, output, false);
            else // any other special character
            	return;
        }
    }

    /**
     * Returns an empty slice at end of input or when the byte at position lacks flag 1024; the run
     * it returns never extends into the next segment.
     */
    ByteSlice readBytes() {
        if (position == dataEnd && !nextChunk())
            return new ByteSlice();
        
        int wsCount = CharClassTable.skipFlagged((short)1024, buffer, position, dataEnd - position);
        if (wsCount == 0)
            return new ByteSlice();
        
        int startPos = position;
        position += wsCount;
        
        return new ByteSlice(buffer, startPos, wsCount);
    }
}

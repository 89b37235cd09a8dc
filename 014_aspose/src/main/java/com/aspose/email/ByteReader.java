/*
 * Reads bytes from a list of byte segments, one chunk at a time, and copies selected spans into
 * another segment list. The constructor copies the source list and loads its first chunk. After
 * that, every read method shares one cursor made of buffer, chunkStart, chunkEnd and position.
 * nextChunk moves that cursor to the next segment whenever a scan reaches chunkEnd. readRun and
 * readSegment call each other so that parenthesised parts can nest, and escape bytes found inside
 * a segment are sent to readEscape.
 */
package com.aspose.email;

class ByteReader {
    private static final ByteSegment SPACE = new ByteSegment(" ");
    
    /**
     * Private copy of the segments being read; chunkIndex is the index of the next one that
     * nextChunk will load.
     */
    private ByteSegmentList source;
    private int chunkIndex;
    /**
     * Backing array of the current chunk. position runs from chunkStart up to the exclusive bound
     * chunkEnd, and buffer is null once every chunk has been used.
     */
    private byte[] buffer;
    private int chunkStart;
    private int chunkEnd;
    private int position;
    
    ByteReader() {
        source = new ByteSegmentList();
    }
    
    /**
     * The source is copied here, so later changes to the caller's list do not move this reader.
     * nextChunk is called at the end so that the first read already has a buffer.
     */
    ByteReader(ByteSegmentList source) {
        this.source = source.copy(false);
        chunkIndex = 0;
        buffer = null;
        chunkStart = 0;
        chunkEnd = 0;
        position = 0;
        this.nextChunk();
    }
    
    /**
     * At the end of all data this returns 0, which a caller cannot tell apart from a real zero
     * byte. The end of a chunk moves on to the next chunk by itself.
     */
    final byte readByte() {
        if ((position == chunkEnd) && !this.nextChunk())
            return 0;

        return buffer[position++];
    }
    
    /**
     * Steps back one byte within the current chunk only, so it holds just after a readByte that
     * did not have to load a new chunk.
     */
    final void unreadByte() {
        position--;
    }
    
    /**
     * Starts at an opening byte and reads until the nesting count drops from 1 to 0, across chunk
     * boundaries if needed. scanSegment updates the count through the one-element array. With
     * skipText set, the opening byte is left out and so is the last byte of the final scan. For
     * example, if a scan of 4 bytes closes the segment, only 3 are emitted.
     */
    final void readSegment(boolean emitText, ByteSegmentList documentSpec, boolean skipText) {
        int remaining = 1;
        int readCount;

        if (emitText && !skipText) {
            ByteSegment text = new ByteSegment(buffer, position, 1);
            documentSpec.add(text);
        }

        // Steps past the opening byte that was emitted or skipped above.
        position++;
        while (true) {
            int[] remainingRef = {remaining};
            readCount = ByteScanner.scanSegment(buffer, position, chunkEnd - position, true, remainingRef);
            remaining = remainingRef[0];

            if (readCount != 0) {
                if (emitText) {
                    // The length is cut by one only on the scan that closes the segment while
                    // skipText is set.
                    ByteSegment text = new ByteSegment(buffer, position, readCount - ((remaining != 0 || !skipText) ? 0 : 1));
                    documentSpec.add(text);
                }

                position += readCount;
                if (remaining == 0)
                    return;
            }

            // If this chunk is used up and no chunk follows, the segment ends unclosed and the
            // method simply returns.
            if (position == chunkEnd) {
                if (!this.nextChunk())
                    return;
            }
            else {
                // shift-out (14) and escape (27) bytes start an escape sequence
                if (buffer[position] != 14 && buffer[position] != 27)
                    continue;
                readEscape(emitText, documentSpec);
            }
        }
    }

    /**
     * Copies one whole escape sequence as a single segment built with an extra long flag argument,
     * so it stays apart from the plain text around it.
     */
    private void readEscape(boolean emitText, ByteSegmentList documentSpec) {
        int readCount = ByteScanner.scanEscape(buffer, position, chunkEnd - position);
        if (emitText) {
            ByteSegment text = new ByteSegment(buffer, position, readCount, 536870912L);
            documentSpec.add(text);
        }

        position += readCount;
    }
    
    /**
     * Each call uses up one source segment. getBuffer fills the ChunkInfo2 with the offset and
     * length of the live bytes inside the returned array. At the end, every cursor field is reset
     * to zero with a null buffer, and false is returned.
     */
    final boolean nextChunk() {
        ChunkInfo2 chunk = new ChunkInfo2();
        if (chunkIndex >= source.size()) {
            buffer = null;
            chunkStart = 0;
            position = 0;
            chunkEnd = 0;
            return false;
        }
        buffer = source.get(chunkIndex).getBuffer(chunk);
        chunkStart = chunk.getOffset();
        position = chunkStart;
        chunkEnd = chunkStart + chunk.getLength();
        chunkIndex++;
        return true;
    }
    
    /**
     * Emits plain runs chunk after chunk. When the scan stops on a '(', a nested segment is read
     * with its bytes kept, and the loop carries on. It stops at any other byte, which is left
     * unread, or when the data runs out.
     */
    final void readRun(boolean emitText, ByteSegmentList documentSpec) {
        while (true) {
            int readCount = ByteScanner.scanRun(buffer, position, chunkEnd - position);
            if (emitText && readCount != 0) {
                ByteSegment text = new ByteSegment(buffer, position, readCount);
                documentSpec.add(text);
            }

            position += readCount;
            if (position == chunkEnd) {
                if (!this.nextChunk())
                    break;
                continue;
            }
            // a '(' opens a nested segment
            if (buffer[position] != 40)
                break;

            this.readSegment(emitText, documentSpec, false);
        }
    }
    
    /**
     * Returns at most one chunk-local span whose length scanChunk decides, using the 0x400
     * argument. An empty ByteSegment means the data has run out or that nothing could be scanned
     * at the cursor.
     */
    final ByteSegment readChunk() {
        if ((this.position == chunkEnd) && !this.nextChunk())
            return new ByteSegment();

        final int readCount = ByteScanner.scanChunk((short)0x400, buffer, this.position, chunkEnd - this.position);
        if (readCount == 0)
            return new ByteSegment();

        final int startIndex = this.position;
        this.position += readCount;

        return new ByteSegment(buffer, startIndex, readCount);
    }
}

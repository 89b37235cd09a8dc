/*
 * Reads bytes in order across the chunks of a ChunkSource, one chunk's array at a time. It offers
 * single-byte reads, token reads, and scans over whitespace and parenthesised runs; the scans can
 * append the bytes they consume to a target as ByteSegments. buffer, chunkStart, chunkEnd and
 * m_position describe the chunk currently loaded. advanceChunk loads the next chunk, and each read
 * method calls it when m_position reaches chunkEnd. When no chunks remain, buffer becomes null and
 * every position is zero.
 */
package com.aspose.email;

class ChunkedByteReader {
    private static final ByteSegment SPACE = new ByteSegment(" ");

    ChunkedByteReader(com.aspose.email.ChunkSource reader) {
        this.reader = reader.copy(false);
        this.chunkIndex = 0;
        this.buffer = null;
        this.chunkStart = 0;
        this.chunkEnd = 0;
        this.m_position = 0;
        // Loads the first chunk so reads can start at once; with an empty source, buffer stays
        // null and all positions stay 0.
        this.advanceChunk();
    }

    private com.aspose.email.ChunkSource reader;
    private int chunkIndex;
    private byte[] buffer;
    private int chunkStart;
    private int chunkEnd;
    private int m_position;

    /**
     * Leaves buffer null and every index at 0, so the first read goes straight to advanceChunk
     * against the new, separate ChunkSource.
     */
    ChunkedByteReader() {
        this.reader = new ChunkSource();
    }

    /**
     * Moves into the next chunk when the current one is used up. At end of input it returns 0, so
     * callers can't tell a real zero byte from the end.
     */
    final byte readByte() {
        if (this.m_position == this.chunkEnd) {
            if (!this.advanceChunk())
                return (byte) 0;
        }
        return this.buffer[this.m_position++];
    }

    /**
     * Steps back within the loaded chunk only: after advanceChunk has replaced buffer, the
     * previous chunk's bytes can't be reached. Call it only right after a readByte that did not
     * cross into a new chunk.
     */
    final void unreadByte() {
        this.m_position--;
    }

    /**
     * Expects m_position on the opening byte and starts with depth 1 for it, then scans until
     * scanCommentRun brings the depth to 0, following the run across chunks. With append, the
     * opener is added unless ignoreClose is set. With ignoreClose, the last byte of the closing
     * run is left out of the appended segment.
     */
    final void readQuoted(boolean append, ChunkSource target, boolean ignoreClose) {
        int nested = 1;
        if (append && !ignoreClose) {
            target.add(new ByteSegment(this.buffer, this.m_position, 1));
        }
        this.m_position++;
        for (; ; ) {
            // scanCommentRun hands back the updated depth through this one-element array, because
            // Java has no out parameters.
            int[] nestedWrapper = new int[]{nested};
            int runLength = ByteScanner.scanCommentRun(this.buffer, this.m_position, this.chunkEnd - this.m_position, true, nestedWrapper);
            nested = nestedWrapper[0];
            if (runLength != 0) {
                if (append) {
                    if (nested == 0 && ignoreClose)
                        target.add(new ByteSegment(this.buffer, this.m_position, runLength - 1));
                    else
                        target.add(new ByteSegment(this.buffer, this.m_position, runLength));
                }
                this.m_position += runLength;
                if (nested == 0) break;
            }
            // A run still open at the end of the chunk continues in the next chunk; if there is
            // none, the loop ends with the run unclosed.
            if (this.m_position == this.chunkEnd) {
                if (!this.advanceChunk()) break;
                continue;
            }
            // Bytes 0x0E and 0x1B begin an escape sequence, which readEscape consumes whole so its
            // bytes are not scanned as run content.
            if (this.buffer[this.m_position] == 0x0E || this.buffer[this.m_position] == 0x1B)
                this.readEscape(append, target);
        }
    }

    private void readEscape(boolean append, ChunkSource target) {
        int realLength = ByteScanner.scanEscapeSequence(this.buffer, this.m_position, this.chunkEnd - this.m_position);
        if (append) {
            // Unlike plain run bytes, escape bytes are appended with the extra 0x20000000L
            // argument.
            target.add(new ByteSegment(this.buffer, this.m_position, realLength, 0x20000000L));
        }
        this.m_position += realLength;
    }

    /**
     * getData fills info with the offset and length of the valid bytes in the returned array, so
     * chunkEnd is that offset plus that length and reading restarts at the offset. chunkIndex
     * moves on only after a successful load.
     */
    final boolean advanceChunk() {
        ChunkInfo info = new ChunkInfo();
        if (this.chunkIndex >= this.reader.count()) {
            this.buffer = null;
            this.chunkStart = 0;
            this.m_position = 0;
            this.chunkEnd = 0;
            return false;
        }
        this.buffer = this.reader.get(this.chunkIndex).getData(info);
        this.chunkStart = info.getOffset();
        this.m_position = this.chunkStart;
        this.chunkEnd = (this.chunkStart + info.getLength());
        this.chunkIndex++;
        return true;
    }

    /**
     * Skips whitespace runs and parenthesised runs ('(' is 0x28), in any order and across chunks.
     * It stops with m_position on the first other byte, or at end of input.
     */
    final void readAtoms(boolean append, ChunkSource target) {
        for (; ; ) {
            int runLength = ByteScanner.scanWhitespace(this.buffer, this.m_position, this.chunkEnd - this.m_position);
            if (append && runLength != 0)
                target.add(new ByteSegment(this.buffer, this.m_position, runLength));
            this.m_position += runLength;
            if (this.m_position != this.chunkEnd) {
                if (this.buffer[this.m_position] == 0x28) {
                    this.readQuoted(append, target, false);
                } else {
                    break;
                }
            } else {
                if (!this.advanceChunk()) break;
            }
        }
    }

    final ByteSegment readBytes() {
        if (m_position == chunkEnd) {
            if (!advanceChunk())
                return (new ByteSegment());
        }
        // The token is scanned within the loaded chunk only, so a token split between chunks comes
        // back in two calls. A count of 0 returns an empty segment and leaves m_position
        // unchanged.
        int count = ByteScanner.scanToken((short) 1024, buffer, m_position, chunkEnd - m_position);
        if (count == 0)
            return (new ByteSegment());
        int start = m_position;
        m_position += count;
        return (new ByteSegment(buffer, start, count));
    }
}

/*
 * Reads bytes and tokens one after another from the segments of a ChunkedBuffer, and can copy
 * whatever it skips into another ChunkedBuffer. nextChunk loads a segment's backing array and
 * window into data, dataStart and dataEnd. Each read method calls it when position reaches
 * dataEnd, so scans continue across chunk boundaries. readUntilDelimiter skips whitespace and runs
 * opened by byte 0x28, passing those runs to readQuoted, which hands escape bytes to readEscape.
 */
package com.aspose.email;

class ChunkReader
{
    private static final ByteSlice SPACE = new ByteSlice(" ");
    private ChunkedBuffer chunks;
    private int chunkIndex;
    private byte[] data;
    private int dataStart;
    private int dataEnd;
    private int position;

    /**
     * Leaves data null and every offset zero, so the first read calls nextChunk, finds no segments
     * and reports end of input.
     */
    ChunkReader()
    {
        this.chunks = new ChunkedBuffer();
    }

    ChunkReader(ChunkedBuffer buffer)
    {
        this.chunks = buffer.copy(false);
        this.chunkIndex = 0;
        this.data = null;
        this.dataStart = 0;
        this.dataEnd = 0;
        this.position = 0;
        // Loads the first segment at once; with an empty buffer, data stays null and the offsets
        // stay zero.
        this.nextChunk();
    }

    final byte readByte()
    {
        if (position == dataEnd)
        {
            if (!nextChunk())
            {
                // Returns 0 once every chunk has been consumed.
                return 0;
            }
        }

        return data[position++];
    }

    final void unreadByte()
    {
        // Steps back only within the current chunk's array, so the byte being unread must come
        // from the chunk that is currently loaded.
        position--;
    }

    final void readQuoted(boolean consume, ChunkedBuffer buffer, boolean skipLast)
    {
        int nesting = 1;
        int trim = 0;

        // The caller leaves position on the opening byte. That byte is copied only when skipLast
        // is false, and position++ steps past it in every case.
        if (consume && !skipLast)
        {
            buffer.consume(new ByteSlice(data, position, 1));
        }

        position++;

        while (true)
        {
            // the scanner reports the remaining nesting level through the array
            int[] nestingRef = {nesting};
            // scanQuoted returns how many bytes of the current chunk belong to the run and updates
            // nesting through nestingRef, so the depth carries over when a run spans chunks.
            int l = CharClassifier.scanQuoted(data, position, dataEnd - position, true, nestingRef);
            nesting = nestingRef[0];
            if (l != 0)
            {
                if (consume)
                {
                    // When the run closes and skipLast is set, trim drops the last scanned byte
                    // from the copy. For example, l = 4 with nesting 0 copies 3 bytes, while
                    // position still advances by 4.
                    if (nesting == 0 && skipLast)
                    {
                        trim = 1;
                    }

                    buffer.consume(new ByteSlice(data, position, l - trim));
                }

                position += l;

                if (nesting == 0)
                {
                    return;
                }
            }

            if (position == dataEnd)
            {
                if (!nextChunk())
                {
                    // A run that is never closed ends without error when the input runs out.
                    return;
                }
            }
            else if (data[position] == 0xe ||
                data[position] == 0x1b)
            {
                // Bytes 0x0e and 0x1b interrupt the quoted scan and are copied by readEscape as a
                // separate slice.
                readEscape(consume, buffer);
            }
        }
    }

    private void readEscape(boolean consume, ChunkedBuffer buffer)
    {
        int l = CharClassifier.scanEscape(data, position, dataEnd - position);

        if (consume)
        {
            // The escape slice is built with the extra argument 0x20000000L, unlike the plain
            // slices the other methods copy.
            buffer.consume(new ByteSlice(data, position, l, 0x20000000L));
        }

        position += l;
    }

    final boolean nextChunk()
    {
        Cursor2 cursor = new Cursor2();

        // Past the last segment all state is cleared. position and dataEnd both become 0, so later
        // reads call nextChunk again and keep getting false.
        if (chunkIndex >= chunks.count())
        {
            data = null;
            dataStart = 0;
            position = 0;
            dataEnd = 0;
            return false;
        }

        // writeTo fills cursor with the segment's offset and byte count inside the returned array;
        // reading runs from that offset up to offset plus count.
        data = chunks.getSegment(chunkIndex).writeTo(cursor);
        dataStart = cursor.getOffset();
        position = dataStart;
        dataEnd = dataStart + cursor.getCount();
        chunkIndex++;

        return true;
    }

    final void readUntilDelimiter(boolean consume, ChunkedBuffer buffer)
    {
        while (true)
        {
            int length = CharClassifier.scanWhitespace(data, position, dataEnd - position);
            if (consume && length != 0)
            {
                buffer.consume(new ByteSlice(data, position, length));
            }

            position += length;

            if (position == dataEnd)
            {
                if (!nextChunk())
                {
                    return;
                }
            }
            else if (data[position] == 0x28)
            {
                // A run opened by byte 0x28 is skipped whole, nesting included, before whitespace
                // scanning resumes.
                readQuoted(consume, buffer, false);
            }
            else
            {
                // Stops with position on the first byte that is neither whitespace nor 0x28.
                return;
            }
        }

    }

    final ByteSlice readToken()
    {
        if (this.position == dataEnd)
        {
            if (!this.nextChunk())
            {
                return new ByteSlice();
            }
        }

        // scanToken measures the token within the current chunk only, using mask 0x400, so a token
        // is not joined across chunks.
        final int length = CharClassifier.scanToken((short)0x400, this.data, this.position, this.dataEnd - this.position);
        if (length == 0)
        {
            // An empty slice is returned both at end of input and when the current byte cannot
            // start a token; in the second case position does not move.
            return new ByteSlice();
        }

        ByteSlice value = new ByteSlice(this.data, this.position, length);
        this.position += length;
        return value;
    }
}

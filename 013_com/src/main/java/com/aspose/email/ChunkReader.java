/*
 * Reads bytes in order across a list of buffer segments as if they were one stream, and tracks the
 * current segment's array, its bounds and a cursor. Whenever the cursor reaches chunkEnd, the read
 * methods call nextChunk to load the next segment, so callers never handle segment boundaries
 * themselves. readUntilSpecial, readSection and readBytes move the cursor with SegmentScanner.
 * When asked, they append the bytes they pass to a SegmentList as ByteSegment views into the same
 * arrays. Running out of segments ends a read quietly instead of throwing.
 */
package com.aspose.email;

class ChunkReader
{

    /**
     * Holds a copy of the caller's segments made in the constructor; chunkIndex is the index of
     * the next segment nextChunk will load, not the current one.
     */
    private SegmentList chunks;
    private int chunkIndex;
    private byte[] chunkData;
    private int chunkStart;
    private int chunkEnd;
    /**
     * position moves from chunkStart up to chunkEnd, which is exclusive; position == chunkEnd
     * means the current segment is used up.
     */
    private int position;

    private static final ByteSegment SPACE = new ByteSegment(" ");

    ChunkReader()
    {
        chunks = new SegmentList();
    }

    ChunkReader(SegmentList segments)
    {
        chunks = segments.copy(false);
        chunkIndex = 0;
        chunkData = null;
        chunkStart = chunkEnd = position = 0;
        nextChunk();
    }

    final byte readByte()
    {
        // 0 is returned both at the end of data and for a real zero byte, so the value alone
        // cannot tell the two apart.
        if (position == chunkEnd)
        {
            if (!nextChunk())
                return 0;
        }

        return chunkData[position++];
    }

    final void unreadByte()
    {
        // This only steps back inside the current segment, so call it right after a readByte that
        // returned a byte, before any nextChunk.
        position--;
    }

    /**
     * Consumes a nested section that starts at the byte under the cursor, with running as the
     * depth still open. scanSection writes the new depth back through the one-element array. For a
     * comment, the opening byte is not collected and offset 1 drops the last byte of the closing
     * run.
     */
    final void readSection(boolean collect, SegmentList segments, boolean comment)
    {
        int running = 1;
        int offset = 0;

        if (collect && !comment)
            segments.add(new ByteSegment(chunkData, position, 1));

        // Skip the opening character.
        position++;

        while (true)
        {
            final int[] tempRun = {running};
            int run = SegmentScanner.scanSection(chunkData, position, chunkEnd - position, true, tempRun);
            running = tempRun[0];
            if (run != 0)
            {
                if (collect)
                {
                    if (running == 0 && comment)
                        offset = 1;
                    else
                        offset = 0;

                    // Collected pieces point straight into chunkData; for example, a run of 7 with
                    // offset 1 records 6 bytes starting at position.
                    segments.add(new ByteSegment(chunkData, position, run - offset));
                }

                position += run;

                if (running == 0)
                    break;
            }

            if (position == chunkEnd)
            {
                // The data ended before the section closed, and whatever was already collected
                // stays in segments.
                if (!nextChunk())
                    return;
            }
            else if (chunkData[position] == 0xE || chunkData[position] == 0x1B)
            {
                // A 0xE or 0x1B byte starts an escape run, which readEscapeRun skips as one unit
                // before scanning resumes.
                readEscapeRun(collect, segments);
            }
        }
    }

    private void readEscapeRun(boolean collect, SegmentList segments)
    {
        int run = SegmentScanner.scanEscape(chunkData, position, chunkEnd - position);
        if (collect)
        {
            // Unlike text segments, escape runs are recorded with the extra long argument
            // 536870912L.
            segments.add(new ByteSegment(chunkData, position, run,
                    536870912L));
        }

        position += run;
    }

    final boolean nextChunk()
    {
        // getBuffer fills chunkLocation with the segment's offset and length in its array; for
        // example, offset 10 and length 5 give position 10 and chunkEnd 15.
        BufferCursor chunkLocation = new BufferCursor();

        // When no segments are left, every bound is reset to 0, so position == chunkEnd stays true
        // and later reads keep ending.
        if (chunkIndex >= chunks.size())
        {
            chunkData = null;
            chunkStart = 0;
            position = 0;
            chunkEnd = 0;
            return false;
        }

        chunkData = chunks.get(chunkIndex).getBuffer(chunkLocation);
        chunkStart = chunkLocation.getOffset();
        position = chunkStart;
        chunkEnd = chunkStart + chunkLocation.getLength();
        chunkIndex++;
        return true;
    }

    final void readUntilSpecial(boolean collect, SegmentList segments)
    {
        while (true)
        {
            int chunkRun = SegmentScanner.scanText(chunkData, position, chunkEnd - position);
            if (collect && chunkRun != 0)
                segments.add(new ByteSegment(chunkData, position, chunkRun));

            position += chunkRun;

            if (position == chunkEnd)
            {
                if (!nextChunk())
                    return;
                continue;
            }

            // A 0x28 byte opens a section, which is consumed in full before text scanning goes on;
            // any other stop byte ends the call with the cursor left on it.
            if (chunkData[position] != 0x28)
                break;

            readSection(collect, segments, false);

        }
    }

    final ByteSegment readBytes()
    {
        if (position == chunkEnd)
            if (!nextChunk())
                return new ByteSegment();

        // Mask 1024 is applied only over the rest of the current segment, so a run never crosses
        // segments.
        int runLen = SegmentScanner.scanMasked((short) 1024, chunkData, position, chunkEnd - position);

        if (runLen == 0)
            return new ByteSegment();

        int runStart = position;
        position += runLen;
        return new ByteSegment(chunkData, runStart, runLen);
    }

}

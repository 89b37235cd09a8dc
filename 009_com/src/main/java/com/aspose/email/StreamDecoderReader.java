/*
 * Decodes bytes into a char buffer that readChunk hands out. Input comes either from a plain
 * stream read into byteBuffer or segment by segment from a ByteSegmentSource. The first bytes are
 * checked for a byte order mark and the encoding's preamble, and a matching preamble is skipped.
 * While a ChunkListener is set, bytes that leave the decode buffers are copied into
 * pendingSegments. switchEncoding can then install another encoding and drop the decoded chars,
 * and readChunk decodes the kept bytes again through decodeNext. byteCountFor gives the
 * per-encoding bound on chars produced, which sizes the buffers and the free space every decode
 * step must leave.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.b;
import com.belvovio.parser.internal.encoding.unicode.l;
import com.belvovio.parser.internal.encoding.unicode.p;
import com.belvovio.parser.internal.conversion.E;
import com.belvovio.parser.internal.conversion.G;
import com.belvovio.parser.internal.system.io.e;

class StreamDecoderReader extends InputSource {
    private final ReadListener readListener;
    private final EncodingObserver observer;
    private final boolean detectBom;
    /**
     * Byte total beyond which consumed bytes are no longer kept. A value of 0 also makes
     * setListener refuse a non-null listener.
     */
    private final int bufferLimit;
    private final byte[] byteBuffer;
    /**
     * byteStart to byteEnd is the undecoded part of byteBuffer.
     */
    private int byteStart;
    private int byteEnd;
    private e input;
    private ByteSegmentSource byteDecoder;
    private boolean endOfInput;
    private PendingBuffer pendingSegments;
    /**
     * Current segment from byteDecoder: pendingCount bytes at pendingOffset, of which
     * pendingDecoded were already decoded directly from it.
     */
    private byte[] pendingBytes;
    private int pendingOffset;
    private int pendingCount;
    private int pendingDecoded;
    /**
     * Bytes moved out of the decode buffers so far. While it is 0, the larger first-read threshold
     * applies.
     */
    private int charBytesConsumed;
    private l encoding;
    private char[] charBuffer;
    private int charStart;
    private int charCount;
    /**
     * Char bound for one chunkSize-byte chunk. readChunk decodes only while more than this many
     * char slots are free.
     */
    private int maxCharsPerByte;
    private b decoder;
    private byte[] preamble;
    private boolean bomChecked;
    /**
     * Set by switchEncoding when kept bytes must be decoded again.
     */
    private boolean needsFlush;
    private final int chunkSize;
    private ChunkListener flushListener;

    public StreamDecoderReader(e byteStream, boolean segmented, l enc, boolean detectBom,
            int maxAllocation, int bufferLimit, int byteBufferSize, EncodingObserver obs,
            ReadListener readListener) {
        this.readListener = readListener;
        this.observer = obs;
        this.bufferLimit = bufferLimit;
        if (segmented) {
            this.byteDecoder = com.belvovio.parser.internal.c.a.e.i.ht.b.a(byteStream, ByteSegmentSource.class);
        } else {
            this.input = byteStream;
        }
        this.encoding = enc;
        if (observer != null) {
            observer.onEncodingChanged(0, enc);
        }
        this.decoder = this.encoding.a();
        this.preamble = this.encoding.c();
        this.detectBom = detectBom;
        this.chunkSize = 64;
        // For example, this is 65 when encoding.d() is 65001, by the rule in byteCountFor.
        this.maxCharsPerByte = byteCountFor(this.chunkSize);
        // count serves as the char allocation limit, rounded up to a multiple of 1024, so 5000
        // becomes 5120. Integer.MAX_VALUE is kept as is, since adding 1023 to it would overflow.
        this.count = (maxAllocation == Integer.MAX_VALUE) ? maxAllocation : (maxAllocation + 1023) / 1024 * 1024;
        this.charBuffer = new char[E.b(4096, this.count)];
        if (byteDecoder != null) {
            this.byteBuffer = new byte[E.a(this.chunkSize * 2, 8)];
            return;
        }
        this.byteBuffer = new byte[E.a(findSafeSplit(this.charBuffer.length), byteBufferSize)];
    }

    // Keeps consumed bytes for a possible re-decode while a listener is attached.
    private void flushPending(byte[] data, int start, int len, int bytesDecoded, boolean force) {
        if (flushListener == null) {
            charBytesConsumed += len;
            return;
        }
        // Bytes are kept only while the decoded total stays within bufferLimit, or when
        // switchEncoding forces it. Past that point the listener is completed and dropped, and
        // switchEncoding, which needs an active listener, can no longer apply a new encoding.
        if (force || bytesDecoded <= bufferLimit) {
            if (pendingSegments == null) {
                pendingSegments = new PendingBuffer();
            }
            byte[][] dest = new byte[1][];
            int[] offs = new int[1];
            pendingSegments.fetch(len, dest, offs);
            G.a(com.belvovio.parser.internal.c.a.e.s.b.bG(data), start,
                    com.belvovio.parser.internal.c.a.e.s.b.bG(dest[0]), offs[0], len);
            pendingSegments.discard(len);
        } else {
            flushListener.complete();
            flushListener = null;
            preamble = null;
        }
        // Counted in every case, so charBytesConsumed covers every byte passed here.
        charBytesConsumed += len;
    }

    /**
     * Finds a byte count whose char bound from byteCountFor does not exceed maxChars. The
     * shortcuts cover bounds of n, n+1 and n+3: maxChars 100 returns 99 with the n+1 rule and 97
     * with the n+3 rule. Otherwise it scales from maxChars - 4 and steps up until the bound
     * reaches maxChars. It then steps down at least once, and further until the bound fits.
     */
    private int findSafeSplit(int maxChars) {
        if (maxChars == byteCountFor(maxChars)) return maxChars;
        if (maxChars == byteCountFor(maxChars - 1)) return maxChars - 1;
        if (maxChars == byteCountFor(maxChars - 3)) return maxChars - 3;

        int baseline = maxChars - 4;
        int estimate = (int) ((float) (baseline * maxChars) / (float) byteCountFor(baseline));
        while (byteCountFor(estimate) < maxChars) estimate++;
        do { estimate--; } while (byteCountFor(estimate) > maxChars);
        return estimate;
    }

    /**
     * Decodes from data between byteIndex[0] and byteEnd into charBuffer at charCount, advances
     * byteIndex[0] and writes a 0 after the chars. Returns the bytes consumed including any
     * skipped preamble, which callers sum only to see whether progress was made.
     */
    private int decodeChunk(byte[] data, int[] byteIndex, int byteEnd, int totalDecoded) {
        int bomLen = 0;
        // totalDecoded 0 marks the very first bytes of input, the only point where a BOM or
        // preamble is looked for.
        if (totalDecoded == 0) {
            if (detectBom) {
                detectEncoding(data, byteIndex[0], byteEnd);
            }
            if (preamble.length != 0 && byteEnd - byteIndex[0] >= preamble.length) {
                int i = 0;
                while (i < preamble.length && preamble[i] == data[byteIndex[0] + i]) i++;
                if (i == preamble.length) {
                    // A matching preamble is skipped and the listener is completed and dropped, so
                    // no later switchEncoding takes effect.
                    byteIndex[0] += preamble.length;
                    bomLen = preamble.length;
                    if (flushListener != null) {
                        flushListener.complete();
                        flushListener = null;
                    }
                }
            }
            bomChecked = true;
            preamble = null;
        }

        int byteLen = byteEnd - byteIndex[0];
        // When the bound for the bytes would not fit, only as many bytes are decoded as
        // findSafeSplit allows for the free space. One slot of that space is held back for the
        // trailing 0.
        if (byteCountFor(byteLen) >= charBuffer.length - charCount) {
            byteLen = findSafeSplit(charBuffer.length - charCount - 1);
        }
        charCount += decoder.a(data, byteIndex[0], byteLen, charBuffer, charCount);
        charBuffer[charCount] = 0;
        byteIndex[0] += byteLen;
        return bomLen + byteLen;
    }

    /**
     * Returns the next kept segment as an array, a start offset and an end offset (start plus
     * length). When none remain, returns false with all outputs cleared.
     */
    private boolean nextPendingSegment(byte[][] data, int[] offset, int[] size) {
        if (pendingSegments.size() == 0) {
            data[0] = null;
            offset[0] = 0;
            size[0] = 0;
            return false;
        }
        int[] szOut = new int[1];
        pendingSegments.fetch(data, offset, szOut);
        size[0] = offset[0] + szOut[0];
        return true;
    }

    // Switches the encoding when the data starts with a recognised byte order mark.
    private void detectEncoding(byte[] data, int offset, int length) {
        // length is an end index, so length - offset is the bytes available, and fewer than two
        // cannot hold a BOM.
        if (length - offset < 2) return;
        l detected = null;
        // FE FF selects l.o(). FF FE selects l.u() when two 0 bytes follow, and l.t() otherwise.
        if ((data[offset] & 255) == 254 && (data[offset + 1] & 255) == 255) {
            detected = l.o();
        } else if ((data[offset] & 255) == 255 && (data[offset + 1] & 255) == 254) {
            detected = (length - offset >= 4 && data[offset + 2] == 0 && data[offset + 3] == 0
                    ? l.u() : l.t());
        } else if (length - offset >= 3 && ByteArrayUtils.matchesAt(data, offset, new byte[]{})) {
            detected = l.r();
        } else if (length - offset >= 4 && ByteArrayUtils.matchesAt(data, offset, new byte[]{})) {
            detected = new p(true, true);
        }
        if (detected == null) return;
        // A detected encoding resets the decoder, the preamble and the char bound, and ends the
        // keeping of bytes for re-decoding.
        this.encoding = detected;
        this.decoder = encoding.a();
        this.preamble = encoding.c();
        this.maxCharsPerByte = byteCountFor(this.chunkSize);
        if (flushListener != null) {
            flushListener.complete();
            flushListener = null;
        }
    }

    // Moves unread chars to the front, growing the buffer up to the allocation limit if needed.
    private boolean compactBuffer() {
        // Slides the unread chars and their trailing 0 to index 0, but only when that leaves more
        // than maxCharsPerByte free slots. Either enough chars must already be consumed (charStart
        // at least maxCharsPerByte), or the array must be unable to grow further.
        if (charBuffer.length - (charCount - charStart) >= maxCharsPerByte + 1
                && (charStart >= maxCharsPerByte || charBuffer.length >= this.count + maxCharsPerByte + 1)) {
            G.a(com.belvovio.parser.internal.c.a.e.s.b.bG(charBuffer), charStart * 2,
                    com.belvovio.parser.internal.c.a.e.s.b.bG(charBuffer), 0, (charCount - charStart + 1) * 2);
            charCount -= charStart;
            charStart = 0;
            return true;
        }
        // The array is already at its largest size, count + maxCharsPerByte + 1, and sliding did
        // not help.
        if (charBuffer.length >= this.count + maxCharsPerByte + 1) {
            return false;
        }
        // Doubles, capped at count + maxCharsPerByte + 1. With count 8192 and bound 65, a 4096
        // array grows to 8192 and then to 8257.
        long growth = charBuffer.length * 2;
        if (growth > this.count + maxCharsPerByte + 1) {
            growth = this.count + (maxCharsPerByte + 1);
        }
        if (growth > Integer.MAX_VALUE) {
            growth = Integer.MAX_VALUE;
        }
        // Growth that still leaves no more than the bound free is refused.
        if (growth - (charCount - charStart) < maxCharsPerByte + 1) {
            return false;
        }
        char[] newBuffer;
        try {
            newBuffer = new char[(int) growth];
        } catch (OutOfMemoryError oom) {
            throw new DecodingException(StringDecoder.decode(new byte[]{}), oom);
        }
        G.a(com.belvovio.parser.internal.c.a.e.s.b.bG(charBuffer), charStart * 2,
                com.belvovio.parser.internal.c.a.e.s.b.bG(newBuffer), 0, (charCount - charStart + 1) * 2);
        charBuffer = newBuffer;
        charCount -= charStart;
        charStart = 0;
        return true;
    }

    /**
     * Bound on chars from charCount input bytes. It adds one or three for the two listed
     * encoding.d() values and otherwise comes from encoding.b.
     */
    private int byteCountFor(int charCount) {
        switch (encoding.d()) {
            case 65001: return charCount + 1;
            case 54936: return charCount + 3;
            default: return encoding.b(charCount);
        }
    }

    /**
     * While charBytesConsumed is still 0, decoding waits for E.a(4, chunkSize) bytes instead of
     * chunkSize.
     */
    private int readChunkSize() {
        return charBytesConsumed == 0 ? E.a(4, chunkSize) : chunkSize;
    }

    private int availableBytes() {
        return byteEnd - byteStart;
    }

    private boolean hasBytes() {
        return availableBytes() != 0;
    }

    private int pendingRemaining() {
        return pendingCount - pendingDecoded;
    }

    private int decodeBuffered() {
        int[] startIdx = new int[]{byteStart};
        // charBytesConsumed + byteStart is the input position of the buffered bytes, so the BOM
        // check runs only when both are 0.
        int charsRead = decodeChunk(byteBuffer, startIdx, byteEnd, charBytesConsumed + byteStart);
        byteStart = startIdx[0];
        return charsRead;
    }

    @Override
    public boolean readChunk(char[][] chars, int[] start, int[] end, int[] anchor) {
        // With too little free space and no room gained by compacting, returns at once without
        // decoding.
        if (charBuffer.length - charCount <= maxCharsPerByte && !compactBuffer()) {
            return true;
        }

        int charsRead = 0;
        // Runs while input, buffered bytes or a pending re-decode remain. Each pass keeps more
        // than maxCharsPerByte free slots for the next decode.
        while ((!endOfInput || hasBytes() || needsFlush) && charBuffer.length - charCount > maxCharsPerByte) {
            // Enough buffered bytes, or end of input with no re-decode pending, means decoding
            // what is there, even a short tail.
            if (availableBytes() >= readChunkSize() || endOfInput && !needsFlush) {
                charsRead += decodeBuffered();
            } else if (needsFlush) {
                int[] count = new int[]{charsRead};
                decodeNext(count);
                charsRead = count[0];
            } else if (byteDecoder == null) {
                // When fewer than chunkSize bytes fit at the tail, the decoded prefix is passed to
                // flushPending and the undecoded bytes slide to index 0.
                if (byteBuffer.length - byteEnd < chunkSize) {
                    flushPending(byteBuffer, 0, byteStart, charBytesConsumed, false);
                    G.a(com.belvovio.parser.internal.c.a.e.s.b.bG(byteBuffer), byteStart,
                            com.belvovio.parser.internal.c.a.e.s.b.bG(byteBuffer), 0, availableBytes());
                    byteEnd -= byteStart;
                    byteStart = 0;
                }
                int read = input.read(byteBuffer, byteEnd, byteBuffer.length - byteEnd);
                // A read of 0 bytes is taken as end of input. The decode that follows still runs
                // on whatever is buffered.
                if (read == 0) {
                    endOfInput = true;
                } else {
                    byteEnd += read;
                    readListener.onRead();
                }
                charsRead += decodeBuffered();
            } else {
                int[] count = new int[]{charsRead};
                // Segment mode. A false result stops this call so the caller can ask again.
                boolean needMore = fillBuffer(count);
                charsRead = count[0];
                if (!needMore) break;
            }
        }

        if (endOfInput && !hasBytes()) {
            this.atEnd = true;
        }
        chars[0] = charBuffer;
        // When compaction moved the chars, the caller's end is shifted to keep its distance from
        // the new start. For example, start 100, end 130 and charStart 0 give start 0 and end 30.
        if (start[0] != charStart) {
            end[0] = charStart + (end[0] - start[0]);
            start[0] = charStart;
        }
        // anchor receives the end of the valid chars.
        anchor[0] = charCount;
        if (charsRead != 0 || this.atEnd) {
            return true;
        }
        // With no progress and not at the end, this still reports true while a re-decode is
        // pending.
        return needsFlush;
    }

    /**
     * Performs one step of segment reading and adds the bytes consumed to charsRead[0]. Returns
     * false when no next segment is available, when the current segment was used up, or when more
     * bytes are needed before decoding; otherwise returns true.
     */
    private boolean fillBuffer(int[] charsRead) {
        // With no current segment, the source is asked for the next one, which also updates
        // endOfInput.
        if (pendingCount == 0) {
            byte[][] bytes = new byte[1][];
            int[] offset = new int[1];
            int[] endOffset = new int[1];
            boolean[] eofRef = new boolean[1];
            bytes[0] = pendingBytes;
            offset[0] = pendingOffset;
            endOffset[0] = pendingCount;
            eofRef[0] = endOfInput;
            boolean advanced = byteDecoder.nextSegment(bytes, offset, endOffset, eofRef);
            pendingBytes = bytes[0];
            pendingOffset = offset[0];
            pendingCount = endOffset[0];
            endOfInput = eofRef[0];
            if (!advanced) return false;
        } else if (pendingRemaining() == 0) {
            flushPending(pendingBytes, pendingOffset, pendingCount, charBytesConsumed, false);
            byteDecoder.advance(pendingCount);
            pendingCount = 0;
            pendingDecoded = 0;
            return false;
        }

        // Too few bytes remain in the segment to decode alone. Its tail is appended to byteBuffer,
        // which is compacted first if needed, and the segment is released. Decoding waits until
        // byteBuffer holds a full threshold.
        if (pendingRemaining() < readChunkSize()) {
            if (pendingRemaining() != 0) {
                if (byteBuffer.length - byteEnd < pendingRemaining()) {
                    flushPending(byteBuffer, 0, byteStart, charBytesConsumed, false);
                    G.a(com.belvovio.parser.internal.c.a.e.s.b.bG(byteBuffer), byteStart,
                            com.belvovio.parser.internal.c.a.e.s.b.bG(byteBuffer), 0, availableBytes());
                    byteEnd -= byteStart;
                    byteStart = 0;
                }
                if (pendingDecoded != 0) {
                    // The part already decoded directly from the segment is recorded first, so
                    // recorded bytes stay in input order.
                    flushPending(pendingBytes, pendingOffset, pendingDecoded, charBytesConsumed + byteEnd, false);
                }
                G.a(com.belvovio.parser.internal.c.a.e.s.b.bG(pendingBytes), pendingOffset + pendingDecoded,
                        com.belvovio.parser.internal.c.a.e.s.b.bG(byteBuffer), byteEnd, pendingRemaining());
                byteEnd += pendingRemaining();
                byteDecoder.advance(pendingCount);
                pendingCount = 0;
                pendingDecoded = 0;
                if (availableBytes() < readChunkSize()) return false;
            }
            charsRead[0] += decodeBuffered();
        } else if (hasBytes()) {
            // On the very first data, bytes from the segment top up byteBuffer to the first-read
            // threshold. The first decode, which includes the BOM check, then starts from that
            // many bytes.
            if (charBytesConsumed == 0 && byteStart == 0) {
                int needed = E.a(4, chunkSize) - availableBytes();
                G.a(com.belvovio.parser.internal.c.a.e.s.b.bG(pendingBytes), pendingOffset + pendingDecoded,
                        com.belvovio.parser.internal.c.a.e.s.b.bG(byteBuffer), byteEnd, needed);
                byteEnd += needed;
                byteDecoder.advance(needed);
                pendingCount -= needed;
                pendingOffset += needed;
            }
            charsRead[0] += decodeBuffered();
        }

        if (charBuffer.length - charCount > maxCharsPerByte) {
            // Once byteBuffer is empty, the remaining segment bytes are decoded in place, and
            // pendingDecoded tracks how far. Before that, byteBuffer's decoded bytes are recorded
            // and it is reset to empty.
            if (pendingRemaining() != 0 && !hasBytes()) {
                if (byteEnd != 0) {
                    flushPending(byteBuffer, 0, byteStart, charBytesConsumed, false);
                    byteStart = 0;
                    byteEnd = 0;
                }
                int[] offset = new int[]{pendingOffset + pendingDecoded};
                charsRead[0] += decodeChunk(pendingBytes, offset, pendingOffset + pendingCount, charBytesConsumed + pendingDecoded);
                pendingDecoded = offset[0] - pendingOffset;
            }
            return true;
        }
        return true;
    }

    /**
     * Decodes the next kept segment again after an encoding switch. The bytes consumed are added
     * to charCount[0] and charBytesConsumed and removed from pendingSegments. When no segments are
     * left, needsFlush is cleared and normal reading resumes.
     */
    private void decodeNext(int[] charCount) {
        byte[][] bytes = new byte[1][];
        int[] offset = new int[1];
        int[] endOffset = new int[1];
        boolean advanced = nextPendingSegment(bytes, offset, endOffset);
        byte[] segment = bytes[0];
        int segStart = offset[0];
        int segEnd = endOffset[0];
        if (advanced) {
            offset[0] = segStart;
            charCount[0] += decodeChunk(segment, offset, segEnd, charBytesConsumed);
            int bytesUsed = offset[0] - segStart;
            charBytesConsumed += bytesUsed;
            advanceSegments(bytesUsed);
        } else {
            needsFlush = false;
        }
    }

    @Override
    public int truncateAt(int chunkIndex, int charOffset) {
        // Cuts the decoded chars at chunkIndex and restores the trailing 0 there.
        charCount = chunkIndex;
        charBuffer[chunkIndex] = 0;
        return chunkIndex;
    }

    @Override
    public void skip(int skipCount) {
        // Marks skipCount chars as consumed. compactBuffer later reclaims that space.
        charStart += skipCount;
    }

    private void advanceSegments(int count) {
        pendingSegments.consume(count);
    }

    public final boolean switchEncoding(l newEncoding) {
        // The same encoding reported again leaves nothing to redo, so keeping ends, the kept bytes
        // are dropped and false is returned.
        if (encoding.d() == newEncoding.d()) {
            if (flushListener == null) {
                return false;
            }
            flushListener.complete();
            flushListener = null;
            if (pendingSegments == null) {
                return false;
            }
            pendingSegments.clear();
            pendingSegments = null;
            return false;
        }
        // A different encoding is applied only while bytes are still being kept for re-decoding.
        if (flushListener == null || !flushListener.isActive()) {
            return false;
        }

        flushListener.reset();
        encoding = newEncoding;
        decoder = encoding.a();
        preamble = encoding.c();
        if (observer != null) {
            observer.onEncodingChanged(0, newEncoding);
        }
        bomChecked = true;
        maxCharsPerByte = byteCountFor(chunkSize);
        // Bytes still in byteBuffer are kept in full, forced past bufferLimit, so the replay
        // covers them, and the consumed count restarts.
        if (byteEnd != 0 && charBytesConsumed != 0) {
            flushPending(byteBuffer, 0, byteEnd, charBytesConsumed, true);
            byteEnd = 0;
            charBytesConsumed = 0;
        }
        byteStart = 0;
        pendingDecoded = 0;
        flushListener = null;
        // All decoded chars are discarded. needsFlush makes readChunk decode the kept bytes again
        // with the new encoding before any new input.
        charStart = 0;
        charCount = 0;
        needsFlush = pendingSegments != null && pendingSegments.size() != 0;
        return true;
    }

    @Override
    public void setListener(ChunkListener newListener) {
        // A non-null listener is accepted only when bufferLimit is non-zero. null is always
        // accepted and clears the listener.
        if (bufferLimit != 0 || newListener == null) {
            flushListener = newListener;
        }
    }

    public final l getEncoding() {
        return encoding;
    }

    public final boolean isBomChecked() {
        return bomChecked;
    }

    public final void setBomChecked(boolean value) {
        bomChecked = value;
    }
}

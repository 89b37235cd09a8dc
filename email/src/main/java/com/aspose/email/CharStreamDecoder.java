/*
 * Decodes bytes into a char buffer that a caller scans through tryMatch, skip and lookup. At the
 * start of the stream it detects a byte order mark and drops the encoding's preamble. Bytes come
 * from a plain Stream via read or, when chunked, from a TransformStream whose output is peeked and
 * later consumed. Small remnants are staged in byteBuffer so that each decode call sees at least
 * minChunk bytes, or max(4, minChunk) at the start. While a sink is attached, consumed bytes are
 * copied into a pending queue, so changeEncoding can restart and replay them through a new
 * decoder. The unread text lies between charStart and charCount and is followed by a zero char.
 */
package com.aspose.email;

import com.aspose.email.private_.encoding.AlternateEncoding;
import com.aspose.email.private_.encoding.StatefulDecoder;
import com.aspose.email.private_.encoding.TextEncoding;
import com.aspose.email.private_.lang.ObjectCaster;
import com.aspose.ms.System.Buffer;
import com.aspose.email.system.io.Stream;

class CharStreamDecoder extends AbstractMatcher
{
    private StatefulDecoder decoder;
    private boolean detectEncoding;
    private TextEncoding encoding;
    private boolean decoded;
    /**
     * Always set to 64 by the constructor.
     */
    private int minChunk;
    /**
     * Upper bound on the chars that minChunk input bytes can decode to. Decoding stops once free
     * char space falls to this margin.
     */
    private int threshold;
    private char[] charBuffer;
    /**
     * End index of decoded chars in charBuffer, where the trailing zero char sits.
     */
    private int charCount;
    /**
     * Start of the chars not yet consumed, advanced by skip and reset to 0 by compaction.
     */
    private int charStart;
    private byte[] preamble;
    private Resettable progress;
    private Stream input;
    private byte[] rawBuffer;
    /**
     * Length of the chunk last peeked from the TransformStream; rawOffset is its start in
     * rawBuffer and rawPos is how much of it has been decoded.
     */
    private int rawCount;
    private int rawOffset;
    private int rawPos;
    private TransformStream chunkedStream;
    private boolean eof;
    private byte[] byteBuffer;
    /**
     * byteStart to byteEnd is the staged, not yet decoded part of byteBuffer.
     */
    private int byteStart;
    private int byteEnd;
    /**
     * Absolute stream offset of byteBuffer[0], grown whenever staged or chunk bytes are dropped.
     * Adding byteStart gives the offset that decodeBytes uses to recognise the start of the
     * stream.
     */
    private int bytesRead;
    private ChunkQueue pending;
    private IEncodingSink sink;
    /**
     * Set by changeEncoding so that tryMatch decodes queued bytes before reading new input.
     */
    private boolean hasPending;
    /**
     * Once the recorded position passes this limit, the sink is finished and bytes stop being
     * recorded. A value of zero also makes setContext refuse a sink.
     */
    private int flushLimit;
    private StreamSettings observer;
    
    public CharStreamDecoder(
            Stream source,
            boolean chunked,
            TextEncoding enc,
            boolean detectEnc,
            int maxLen,
            int flushLim,
            int minChunkRead,
            StreamSettings setter,
            Resettable progress)
    {
        this.progress = progress;
        this.observer = setter;
        flushLimit = flushLim;
        if (chunked)
            chunkedStream = (TransformStream)ObjectCaster.cast(source, TransformStream.class);
        else
            input = source;
        encoding = enc;
        if (observer != null)
            observer.setValue(0, encoding);
        decoder = encoding.getDecoder();
        preamble = encoding.getPreamble();
        detectEncoding = detectEnc;
        minChunk = 64;
        threshold = maxBytesFor(minChunk);
        // state becomes the maximum length rounded up to a multiple of 1024 (e.g. 5000 gives
        // 5120), with Integer.MAX_VALUE kept as is.
        state = (maxLen == Integer.MAX_VALUE ? maxLen : (maxLen + 1023) / 1024 << 10);
        charBuffer = new char[Math.min(4096, state)];
        // A chunked source only needs a small staging area, 128 bytes with minChunk 64. A plain
        // stream reads into a buffer sized to fill the char buffer, or minChunkRead if that is
        // larger.
        if (chunkedStream != null)
            byteBuffer = new byte[Math.max(minChunk << 1, 8)];
        else
            byteBuffer = new byte[Math.max(alignToCharBoundary(charBuffer.length), minChunkRead)];
    }

    // Keeps already consumed bytes so they can be decoded again after an encoding change.
    private void flushPending(byte[] buf, int offset, int count, int position, boolean drop)
    {
        // Past flushLimit, unless drop is set, replay is given up: the sink is finished and
        // detached, so later calls skip recording. With drop set, the bytes are always queued.
        if (!drop && position > flushLimit)
        {
            sink.finish();
            sink = null;
            preamble = null;
        }
        else
        {
            if (pending == null)
                pending = new ChunkQueue();
            byte[][] writeBuf = { null };
            int[] writeOffset = { 0 };
            pending.reserveWrite(count, writeBuf, writeOffset);
            Buffer.blockCopy(buf, offset, writeBuf[0], writeOffset[0], count);
            pending.commitWrite(count);
        }
    }

    /**
     * Decodes from buf at position[0] up to limit into charBuffer and advances position[0].
     * Returns the bytes consumed, including a skipped preamble. extra is the absolute offset of
     * position[0], and only when it is 0 are the BOM check and preamble skip done.
     */
    private int decodeBytes(byte[] buf, int[] position, int limit, int extra)
    {
        int bomOffset = 0;
        if (extra == 0)
        {
            if (detectEncoding && limit - position[0] >= 2)
            {
                TextEncoding newEnc = null;
                // FE FF picks UTF-16 big-endian, and FF FE picks UTF-16 little-endian unless two
                // zero bytes follow. EF BB BF picks UTF-8, and 00 00 FE FF picks
                // AlternateEncoding(true, true).
                if ((buf[position[0]] & 255) == 0xFE && (buf[position[0] + 1] & 255) == 0xFF)
                    newEnc = TextEncoding.getUtf16Be();
                else if ((buf[position[0]] & 255) == 0xFF && (buf[position[0] + 1] & 255) == 0xFE)
                {
                    if (limit - position[0] >= 4 && buf[position[0] + 2] == 0 && buf[position[0] + 3] == 0)
                        newEnc = TextEncoding.getUtf32Be();
                    else
                        newEnc = TextEncoding.getUtf16Le();
                }
                else if (limit - position[0] >= 3 && (buf[position[0]] & 255) == 0xEF
                        && (buf[position[0] + 1] & 255) == 0xBB && (buf[position[0] + 2] & 255) == 0xBF)
                    newEnc = TextEncoding.getUtf8();
                else if (limit - position[0] >= 4 && buf[position[0]] == 0 && buf[position[0] + 1] == 0
                        && (buf[position[0] + 2] & 255) == 0xFE && (buf[position[0] + 3] & 255) == 0xFF)
                    newEnc = new AlternateEncoding(true, true);

                // A detected encoding replaces the decoder, preamble and threshold. Any attached
                // sink is finished and detached, which also stops recording of pending bytes.
                if (newEnc != null)
                {
                    encoding = newEnc;
                    decoder = encoding.getDecoder();
                    preamble = encoding.getPreamble();
                    threshold = maxBytesFor(minChunk);
                    if (sink != null)
                    {
                        sink.finish();
                        sink = null;
                    }
                }
            }
            // The preamble is skipped only if all of it is buffered and matches byte for byte.
            // With fewer bytes available than the preamble length, nothing is skipped.
            if (preamble.length != 0 && limit - position[0] >= preamble.length)
            {
                int preambleIndex;
                for (preambleIndex = 0; preambleIndex < preamble.length
                        && preamble[preambleIndex] == buf[position[0] + preambleIndex]; ++preambleIndex)
                {
                }
                if (preambleIndex == preamble.length)
                {
                    position[0] += preamble.length;
                    bomOffset = preamble.length;
                    if (sink != null)
                    {
                        sink.finish();
                        sink = null;
                    }
                }
            }

            // Clearing preamble means the start-of-stream checks run once; changeEncoding restores
            // it.
            decoded = true;
            preamble = null;
        }

        int length = limit - position[0];
        // If the input could overflow the free char space, the byte count is cut so that one slot
        // stays for the trailing zero. E.g. with 100 chars free under code page 65001,
        // alignToCharBoundary(99) returns 98, and 98 bytes yield at most 99 chars.
        if (maxBytesFor(length) >= charBuffer.length - charCount)
            length = alignToCharBoundary(charBuffer.length - charCount - 1);

        int decodedChars = decoder.decode(buf, position[0], length, charBuffer, charCount);
        charCount += decodedChars;
        charBuffer[charCount] = 0;

        position[0] += length;
        return bomOffset + length;
    }

    /**
     * Upper bound on the chars decoded from the given number of input bytes. Code pages 65001 and
     * 54936 use fixed allowances of one and three extra chars instead of the encoding's general
     * bound.
     */
    private int maxBytesFor(int charCount)
    {
        if (encoding.getWindowsCodePage() == 65001)
            return charCount + 1;
        if (encoding.getWindowsCodePage() == 54936)
            return charCount + 3;
        return encoding.getMaxCharCount(charCount);
    }

    /**
     * Finds a byte count n whose maxBytesFor(n) does not exceed the argument. It first tries the
     * exact, one-extra and three-extra cases, then makes a proportional guess, steps it up until
     * the bound reaches the target and steps back down until it fits. With code page 65001 and 99,
     * the first check fails (100) and the second returns 98.
     */
    private int alignToCharBoundary(int charCount)
    {
        if (charCount == maxBytesFor(charCount))
            return charCount;
        if (charCount == maxBytesFor(charCount - 1))
            return charCount - 1;
        if (charCount == maxBytesFor(charCount - 3))
            return charCount - 3;

        int guess = charCount - 4;
        guess = (int)((float)(guess * charCount) / maxBytesFor(guess));
        while (maxBytesFor(guess) < charCount)
            ++guess;
        do
        {
            --guess;
        } while (maxBytesFor(guess) > charCount);

        return guess;
    }

    /**
     * Makes sure free space in charBuffer exceeds threshold, then decodes until that space is used
     * up or every source is exhausted: stream, staged bytes and pending replay. It reports the
     * buffer, the rebased window and the char count back through the one-element arrays.
     */
    public final boolean tryMatch(char[][] buffer, int[] pos, int[] length, int[] available)
    {
        if (charBuffer.length - charCount <= threshold)
        {
            // Make room in the char buffer by compacting or growing it.
            boolean success = true;

            // Compaction alone is used when it frees more than threshold chars and either
            // charStart is at least threshold or the buffer has reached its cap of state +
            // threshold + 1. Otherwise growth is tried.
            if (charBuffer.length - (charCount - charStart) < threshold + 1
                    || (charStart < threshold && charBuffer.length < state + (threshold + 1)))
            {
                if (charBuffer.length < state + (threshold + 1))
                {
                    // Growth doubles the buffer, capped at state + threshold + 1; e.g. 4096 chars
                    // with state 5120 and threshold 65 grow to 5186, not 8192.
                    long sizeUp = charBuffer.length << 1;
                    if (sizeUp > state + (threshold + 1))
                        sizeUp = state + (threshold + 1);
                    if (sizeUp > Integer.MAX_VALUE)
                        sizeUp = Integer.MAX_VALUE;
                    if (sizeUp - (charCount - charStart) >= threshold + 1)
                    {
                        char[] newBuf = new char[(int)sizeUp];
                        // Buffer.blockCopy counts bytes, hence the shifts by one for two-byte
                        // chars. The copy runs from charStart through the zero char after
                        // charCount.
                        Buffer.blockCopy(charBuffer, charStart << 1, newBuf, 0, charCount - charStart + 1 << 1);
                        charBuffer = newBuf;
                        charCount -= charStart;
                        charStart = 0;
                    }
                    else
                        success = false;
                }
                else
                    success = false;
            }
            else
            {
                Buffer.blockCopy(charBuffer, charStart << 1, charBuffer, 0, charCount - charStart + 1 << 1);
                charCount -= charStart;
                charStart = 0;
            }
            // When no room can be made, the method returns true without decoding anything.
            if (!success)
                return true;
        }

        int totalDecoded = 0;
        while ((!eof || byteEnd - byteStart != 0 || hasPending) && charBuffer.length - charCount > threshold)
        {
            // More input is fetched when fewer than minChunk bytes are staged, or fewer than
            // max(4, minChunk) at stream start so that BOM detection can see four bytes.
            boolean moreData = byteEnd - byteStart < (bytesRead == 0 ? Math.max(4, minChunk) : minChunk)
                    && (!eof || hasPending);
            if (moreData)
            {
                // Pending replay comes first: the queue's read segment is decoded in place and the
                // decoded bytes are skipped. An empty queue ends replay.
                if (hasPending)
                {
                    byte[][] pendBuf = { null };
                    int[] pendOff = { 0 };
                    int[] pendLen = { 0 };
                    boolean gotData;
                    if (pending.getLength() == 0)
                    {
                        pendBuf[0] = null;
                        pendOff[0] = 0;
                        pendLen[0] = 0;
                        gotData = false;
                    }
                    else
                    {
                        int[] pendCount = { 0 };
                        pending.getReadBuffer(pendBuf, pendOff, pendCount);
                        pendLen[0] = pendOff[0] + pendCount[0];
                        gotData = true;
                    }
                    if (!gotData)
                    {
                        hasPending = false;
                        continue;
                    }

                    int origin = pendOff[0];
                    totalDecoded += decodeBytes(pendBuf[0], pendOff, pendLen[0], bytesRead);
                    bytesRead += pendOff[0] - origin;
                    pending.skip(pendOff[0] - origin);
                    continue;
                }
                // Chunked path: peek a chunk when none is held and release it once fully decoded.
                // Decode either straight from the chunk or from byteBuffer when the remnants are
                // too small.
                if (chunkedStream != null)
                {
                    if (rawCount == 0)
                    {
                        byte[][] rb = { rawBuffer };
                        int[] ro = { rawOffset };
                        int[] rc = { rawCount };
                        boolean[] re = { eof };
                        boolean gotData = chunkedStream.peekOutput(rb, ro, rc, re);
                        rawBuffer = rb[0];
                        rawOffset = ro[0];
                        rawCount = rc[0];
                        eof = re[0];
                        // With no output available yet, the loop ends and whatever was decoded so
                        // far is still reported.
                        if (!gotData)
                            break;
                    }
                    else if (rawCount - rawPos == 0)
                    {
                        // A fully decoded chunk is recorded for replay, consumed and added to
                        // bytesRead. The loop then ends, so the next call peeks a new chunk.
                        if (sink != null)
                            flushPending(rawBuffer, rawOffset, rawCount, bytesRead, false);
                        chunkedStream.consumeInput(rawCount);
                        bytesRead += rawCount;
                        rawCount = 0;
                        rawPos = 0;
                        break;
                    }

                    // A chunk tail shorter than the minimum is moved into byteBuffer, which is
                    // compacted first if needed, and decoded with earlier remnants. If the total
                    // is still too short, the loop ends to wait for the next chunk.
                    if (rawCount - rawPos < (bytesRead == 0 ? Math.max(4, minChunk) : minChunk))
                    {
                        if (rawCount - rawPos != 0)
                        {
                            if (byteBuffer.length - byteEnd < rawCount - rawPos)
                            {
                                if (sink != null)
                                    flushPending(byteBuffer, 0, byteStart, bytesRead, false);
                                Buffer.blockCopy(byteBuffer, byteStart, byteBuffer, 0, byteEnd - byteStart);
                                bytesRead += byteStart;
                                byteEnd -= byteStart;
                                byteStart = 0;
                            }
                            // The already decoded head of the chunk is recorded and counted before
                            // its tail is copied, so bytesRead stays the offset of byteBuffer[0].
                            if (rawPos != 0)
                            {
                                if (sink != null)
                                    flushPending(rawBuffer, rawOffset, rawPos, bytesRead + byteEnd, false);
                                bytesRead += rawPos;
                            }

                            Buffer.blockCopy(rawBuffer, rawOffset + rawPos, byteBuffer, byteEnd, rawCount - rawPos);
                            byteEnd += rawCount - rawPos;
                            chunkedStream.consumeInput(rawCount);
                            rawCount = 0;
                            rawPos = 0;

                            if (byteEnd - byteStart < (bytesRead == 0 ? Math.max(4, minChunk) : minChunk))
                                break;
                        }
                        int[] tempPos = { byteStart };
                        totalDecoded += decodeBytes(byteBuffer, tempPos, byteEnd, bytesRead + byteStart);
                        byteStart = tempPos[0];
                    }
                    else if (byteEnd - byteStart != 0)
                    {
                        // At stream start, a short remnant borrows bytes from the chunk to reach
                        // max(4, minChunk); e.g. 10 staged bytes with minChunk 64 take 54 more.
                        // The chunk holds at least that many, because this branch needs 64 or more
                        // unread bytes.
                        if (bytesRead == 0 && byteStart == 0)
                        {
                            int extra = Math.max(4, minChunk) - (byteEnd - byteStart);
                            Buffer.blockCopy(rawBuffer, rawOffset + rawPos, byteBuffer, byteEnd, extra);
                            byteEnd += extra;
                            chunkedStream.consumeInput(extra);
                            rawCount -= extra;
                            rawOffset += extra;
                        }
                        int[] tempPos = { byteStart };
                        totalDecoded += decodeBytes(byteBuffer, tempPos, byteEnd, bytesRead + byteStart);
                        byteStart = tempPos[0];
                    }
                    // The chunk is decoded directly only when staging is empty and room remains,
                    // so that staged bytes are always decoded before later chunk bytes.
                    if (charBuffer.length - charCount <= threshold || rawCount - rawPos == 0
                            || byteEnd - byteStart != 0)
                        continue;
                    // The emptied staging buffer is reset, and its bytes are recorded and added to
                    // bytesRead. That makes bytesRead the offset where the current chunk starts.
                    if (byteEnd != 0)
                    {
                        if (sink != null)
                            flushPending(byteBuffer, 0, byteStart, bytesRead, false);
                        bytesRead += byteStart;
                        byteEnd = 0;
                        byteStart = 0;
                    }
                    int start = rawOffset + rawPos;
                    int[] tempPos = { start };
                    totalDecoded += decodeBytes(rawBuffer, tempPos, rawOffset + rawCount, bytesRead + rawPos);
                    start = tempPos[0];
                    rawPos = start - rawOffset;
                    continue;
                }
                // Plain stream: compact byteBuffer when less than minChunk is free, then read as
                // much as fits. A read of 0 marks the end of the stream.
                if (byteBuffer.length - byteEnd < minChunk)
                {
                    if (sink != null)
                        flushPending(byteBuffer, 0, byteStart, bytesRead, false);
                    Buffer.blockCopy(byteBuffer, byteStart, byteBuffer, 0, byteEnd - byteStart);
                    bytesRead += byteStart;
                    byteEnd -= byteStart;
                    byteStart = 0;
                }
                int read = input.read(byteBuffer, byteEnd, byteBuffer.length - byteEnd);
                if (read == 0)
                    eof = true;
                else
                {
                    byteEnd += read;
                    progress.reset();
                }
                int[] tempPos = { byteStart };
                totalDecoded += decodeBytes(byteBuffer, tempPos, byteEnd, bytesRead + byteStart);
                byteStart = tempPos[0];
                continue;
            }

            // Enough bytes are already staged, so they are decoded without reading more.
            int[] tempPos2 = { byteStart };
            totalDecoded += decodeBytes(byteBuffer, tempPos2, byteEnd, bytesRead + byteStart);
            byteStart = tempPos2[0];
        }

        // active is set once input is exhausted and no staged bytes remain.
        if (eof && byteEnd - byteStart == 0)
            active = true;
        if (buffer[0] != charBuffer)
            buffer[0] = charBuffer;
        // If compaction moved the window, pos is rebased to charStart and length keeps the same
        // distance from it; e.g. pos 300, length 350 and charStart 0 give pos 0 and length 50.
        if (pos[0] != charStart)
        {
            length[0] = charStart + (length[0] - pos[0]);
            pos[0] = charStart;
        }
        available[0] = charCount;

        // True if anything was decoded, if input is exhausted, or if the start-of-stream step has
        // run and resetDecoded has not cleared it since.
        return totalDecoded != 0 || active || decoded;
    }

    public final int lookup(int length, int capacity)
    {
        // Moves the end of decoded text to index length, rewrites the trailing zero and returns
        // the new end.
        charBuffer[charCount = length] = 0;
        return charCount;
    }

    public final void skip(int count)
    {
        // Consumed chars are only reclaimed the next time tryMatch compacts or grows the buffer.
        charStart += count;
    }

    /**
     * With the same code page, this stops recording, discards pending bytes and returns false.
     * Otherwise a switch needs an attached sink that reports ready. The sink is restarted, the new
     * decoder and preamble are installed, decoded chars are cleared and staged bytes are queued,
     * so tryMatch replays the queue through the new decoder.
     */
    public final boolean changeEncoding(TextEncoding newEncoding)
    {
        if (encoding.getWindowsCodePage() == newEncoding.getWindowsCodePage())
        {
            if (sink != null)
            {
                sink.finish();
                sink = null;
                if (pending != null)
                {
                    pending.clear();
                    pending = null;
                }
            }
            return false;
        }
        if (sink != null && sink.isReady())
        {
            sink.restart();
            encoding = newEncoding;
            decoder = encoding.getDecoder();
            preamble = encoding.getPreamble();
            if (observer != null)
                observer.setValue(0, newEncoding);
            decoded = true;
            threshold = maxBytesFor(minChunk);
            // Staged bytes are queued with drop set, so they are kept even past flushLimit.
            if (byteEnd != 0 && bytesRead != 0)
            {
                flushPending(byteBuffer, 0, byteEnd, bytesRead, true);
                byteEnd = 0;
                bytesRead = 0;
            }
            byteStart = 0;
            rawPos = 0;
            // Detaching the sink stops further recording during the replay.
            sink = null;
            charStart = 0;
            charCount = 0;
            // Replay is armed only if the queue holds bytes.
            hasPending = pending != null && pending.getLength() != 0;

            return true;
        }
        return false;
    }

    public final void setContext(IEncodingSink newContext)
    {
        // A sink is attached only when flushLimit is nonzero, while null is always accepted and
        // detaches the current sink.
        if (flushLimit != 0 || newContext == null)
            sink = newContext;
    }

    public final TextEncoding getEncoding()
    {
        return encoding;
    }

    public final boolean isDecoded()
    {
        return decoded;
    }

    public final void resetDecoded()
    {
        decoded = false;
    }
}

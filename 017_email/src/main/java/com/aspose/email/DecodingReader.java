/*
 * Decodes a byte source into a growing char buffer that a ConverterBase consumer reads, taking
 * bytes either from a plain Stream or from chunks lent by a TransformStream. convertChunk drives
 * the work: it refills or joins input into readBuffer, and decodeBlock converts as many bytes as
 * fit into charBuffer, stripping a byte order mark on the first block. While a Restartable is
 * attached, the bytes already decoded are kept in restartCache, so changeEncoding can rewind and
 * replay them with another code page. Passing restartLimit or finding a byte order mark ends that
 * ability. Callers take chars with consume, and ensureSpace compacts or grows the buffer to keep
 * room for one more block.
 */
package com.aspose.email;

import com.aspose.email.internal.util.ArrayCopy;
import com.aspose.email.internal.util.MathUtil;
import com.aspose.email.internal.text.CodePage;
import com.aspose.email.internal.text.Decoder;
import com.aspose.email.internal.text.UnicodeCodePage;
import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.io.Stream;

/**
 * Holds two cursors: readStart..readEnd over the raw bytes, and charStart..charEnd over the
 * decoded chars.
 */
class DecodingReader extends ConverterBase {

    private Decoder converter;
    private boolean detectBom;
    private CodePage encoding;
    private boolean preambleProcessed;
    /**
     * Number of bytes decoded per step; the constructor fixes it at 64.
     */
    private int blockSize;
    /**
     * Worst-case char count of one block; convertChunk decodes only while more than this many
     * slots are free after charEnd.
     */
    private int maxBlockChars;
    /**
     * Live chars lie between charStart and charEnd, and a zero char is always written at charEnd,
     * so one slot is kept spare.
     */
    private char[] charBuffer;
    private int charEnd;
    private int charStart;
    private byte[] preamble;
    private BufferPump bufferPump;
    private Stream inputStream;
    private byte[] inputChunk;
    private int inputChunkCount;
    /**
     * inputChunkConsumed counts bytes decoded in place from the chunk, relative to
     * inputChunkOffset.
     */
    private int inputChunkOffset;
    private int inputChunkConsumed;
    private TransformStream transform;
    private boolean endOfInput;
    private byte[] readBuffer;
    private int readStart;
    private int readEnd;
    /**
     * Stream byte position of readBuffer[0]; readPosition + readStart is the position of the next
     * byte to decode, and 0 means the start of input.
     */
    private int readPosition;
    private ByteQueue restartCache;
    private Restartable restartable;
    private boolean replayCache;
    /**
     * Byte position beyond which cacheBytes stops caching and disables restart; 0 makes attach
     * ignore any restartable.
     */
    private int restartLimit;
    private EncodingListener encodingListener;

    public DecodingReader(Stream inputStream, boolean useTransform, CodePage encoding, boolean detectBOM,
                          int minSize, int bufferLimit, int blockAlign, EncodingListener listener,
                          BufferPump bufferPump) {
        this.bufferPump = bufferPump;
        encodingListener = listener;
        restartLimit = bufferLimit;

        if (useTransform)
            transform = TypeUtils.tryCast(inputStream, TransformStream.class);
        else
            this.inputStream = inputStream;

        this.encoding = encoding;

        if (encodingListener != null)
            encodingListener.onEncodingChanged(0, encoding);

        converter = this.encoding.getDecoder();
        preamble = this.encoding.getPreamble();
        detectBom = detectBOM;
        blockSize = 64;
        maxBlockChars = getCharSpan(blockSize);
        // Rounds up to a multiple of 1024, e.g. 1500 becomes 2523 / 1024 * 1024 = 2048;
        // Integer.MAX_VALUE is kept as is because adding 1023 would overflow.
        maxBufferSize = minSize == Integer.MAX_VALUE ? minSize : (minSize + 1023) / 1024 * 1024;
        charBuffer = new char[MathUtil.min(4 * 1024, maxBufferSize)];

        // A transform source is mostly decoded in place, so its readBuffer only has to join chunk
        // tails (2 blocks, 128 bytes). A stream buffer is sized so that a full read still fits the
        // initial char buffer in the worst case.
        if (this.transform != null)
            readBuffer = new byte[MathUtil.max(blockSize * 2, 8)];
        else readBuffer = new byte[MathUtil.max(findBoundary(Array.boxing(charBuffer).getLength()), blockAlign)];
    }

    // Keeps the consumed bytes so that decoding can restart with another encoding,
    // until the restart limit is passed.
    private void cacheBytes(byte[] data, int offset, int count, int position, boolean force) {
        // The force flag lets changeEncoding cache bytes past the limit; callers without force
        // check restartable for null first, as the else branch dereferences it.
        if (force || position <= restartLimit) {
            if (restartCache == null)
                restartCache = new ByteQueue();
            byte[] target = null;
            int targetOffset = 0;
            // One-element arrays act as out parameters for getWriteBuffer.
            byte[][] targetRef = {target};
            int[] targetOffsetRef = {targetOffset};
            restartCache.getWriteBuffer(count, targetRef, targetOffsetRef);
            target = targetRef[0];
            targetOffset = targetOffsetRef[0];
            ArrayCopy.blockCopy(Array.boxing(data), offset, Array.boxing(target), targetOffset, count);
            restartCache.commitWrite(count);
        } else {
            restartable.disableRestart();
            restartable = null;
            preamble = null;
        }
    }

    /**
     * Returns the largest byte count whose worst-case char span does not exceed minSize, assuming
     * the span grows with the byte count. For a code page with span = bytes + 1 and minSize 4096,
     * span(4096) is 4097 but span(4095) is 4096, so 4095 is returned.
     */
    private int findBoundary(int minSize) {
        if (minSize == getCharSpan(minSize)) {
            return minSize;
        }

        if (minSize == getCharSpan(minSize - 1)) {
            return minSize - 1;
        }

        if (minSize == getCharSpan(minSize - 3)) {
            return minSize - 3;
        }

        // Estimates the answer by scaling minSize by the ratio of bytes to chars seen at minSize -
        // 4, then corrects it in the two loops.
        int size = (int) ((float) ((minSize - 4) * minSize) / getCharSpan(minSize - 4));

        while (getCharSpan(size) < minSize)
            size++;

        // The do-while steps down at least once, because the previous loop stops on a size whose
        // span is already at least minSize.
        do {
            size--;
        } while (getCharSpan(size) > minSize);

        return size;
    }

    /**
     * counter is the stream position of buffer[consumed[0]], so 0 marks the first block. Returns
     * the number of bytes consumed, a stripped preamble included, and advances consumed[0] past
     * them.
     */
    private int decodeBlock(byte[] buffer, int[] consumed, int length, int counter, boolean finished) {
        int size = 0;

        if (counter == 0) {
            if (detectBom)
                detectPreamble(buffer, consumed[0], length);

            // A match is tried only when the whole preamble is present; convertChunk gathers at
            // least 4 bytes before decoding at position 0 so this holds. The preamble is cleared
            // either way, so this runs once per start.
            if (Array.boxing(preamble).getLength() != 0 && length - consumed[0] >= Array.boxing(preamble).getLength()) {
                int s = 0;
                while (s < Array.boxing(preamble).getLength() && preamble[s] == buffer[consumed[0] + s])
                    s++;

                if (s == Array.boxing(preamble).getLength()) {
                    consumed[0] += Array.boxing(preamble).getLength();
                    size = Array.boxing(preamble).getLength();
                    // A matching byte order mark settles the encoding, so restarting with another
                    // one is switched off.
                    if (restartable != null) {
                        restartable.disableRestart();
                        restartable = null;
                    }
                }
            }

            preambleProcessed = true;
            preamble = null;
        }

        int unconvert = length - consumed[0];
        // If the remaining bytes could overflow the free space, only as many bytes as surely fit
        // are taken, one slot short so the zero terminator written below still fits.
        if (getCharSpan(unconvert) >= Array.boxing(charBuffer).getLength() - charEnd)
            unconvert = findBoundary(Array.boxing(charBuffer).getLength() - charEnd - 1);

        int converted = converter.getChars(buffer, consumed[0], unconvert, charBuffer, charEnd);
        charEnd += converted;
        charBuffer[charEnd] = (char) 0;
        consumed[0] += unconvert;
        size += unconvert;
        return size;
    }

    /**
     * length is an end index, not a count, so length - offset is the number of available bytes.
     */
    private void detectPreamble(byte[] data, int offset, int length) {
        if (length - offset >= 2) {
            CodePage encoding = null;
            if ((data[offset] & 0xFF) == 0xFE &&
                    (data[offset + 1] & 0xFF) == 0xFF)
                // UTF16 (Big Endian)
                encoding = CodePage.getBigEndianUnicode();
            else if ((data[offset] & 0xFF) == 0xFF &&
                    (data[offset + 1] & 0xFF) == 0xFE) {
                // UTF16 (Little Endian) or UTF32 (Little Endian)
                if (length - offset >= 4 &&
                        data[offset + 2] == 0 &&
                        data[offset + 3] == 0)
                    encoding = CodePage.getUTF32();
                else encoding = CodePage.getUnicode();
            } else if (length - offset >= 3 &&
                    (data[offset] & 0xFF) == 0xEF &&
                    (data[offset + 1] & 0xFF) == 0xBB &&
                    (data[offset + 2] & 0xFF) == 0xBF)
                // UTF-8
                encoding = CodePage.getUTF8();
            else if (length - offset >= 4 &&
                    data[offset] == 0 &&
                    data[offset + 1] == 0 &&
                    (data[offset + 2] & 0xFF) == 0xFE &&
                    (data[offset + 3] & 0xFF) == 0xFF)
                // UTF32 (Big Endian)
                encoding = new UnicodeCodePage(true, true);
            // Switching replaces the decoder and the preamble, so the preamble comparison that
            // follows in decodeBlock strips the mark just found.
            if (encoding != null) {
                this.encoding = encoding;
                converter = this.encoding.getDecoder();
                preamble = this.encoding.getPreamble();
                maxBlockChars = getCharSpan(blockSize);
                if (restartable != null) {
                    restartable.disableRestart();
                    restartable = null;
                }
            }
        }
    }

    @Override
    protected void release() {
        // The cache is disposed only when it implements IDisposable; the other references are
        // dropped so the buffers can be collected.
        if (restartCache != null && ((restartCache) instanceof IDisposable))
            ((IDisposable) restartCache).dispose();
        restartCache = null;

        inputStream = null;
        transform = null;
        charBuffer = null;
        readBuffer = null;
        inputChunk = null;
        preamble = null;
        restartable = null;

        super.release();
    }

    private boolean ensureSpace() {
        // Acts when less than a block plus the terminator is free in total, or when few chars have
        // been consumed (so compacting gains little) and the buffer can still grow.
        if (Array.boxing(charBuffer).getLength() - (charEnd - charStart) < maxBlockChars + 1 ||
                (charStart < maxBlockChars && Array.boxing(charBuffer).getLength() < (long) maxBufferSize + (maxBlockChars + 1))) {
            if (Array.boxing(charBuffer).getLength() < (long) maxBufferSize + (maxBlockChars + 1)) {
                // Doubles the length, capped at maxBufferSize plus one block and terminator, and
                // at Integer.MAX_VALUE; false is returned if even that cannot hold the live chars
                // and one block.
                long newLength = (long) Array.boxing(charBuffer).getLength() * 2;

                if (newLength > (long) maxBufferSize + (maxBlockChars + 1))
                    newLength = (long) maxBufferSize + (maxBlockChars + 1);
                if (newLength > Integer.MAX_VALUE)
                    newLength = Integer.MAX_VALUE;
                if (newLength - (charEnd - charStart) < maxBlockChars + 1)
                    return false;

                char[] newBuffer = null;
                try {
                    newBuffer = new char[(int) newLength];
                } catch (OutOfMemoryError ex) {
                    throw new TextException("Transform Failure.", ex);
                }

                // blockCopy works in bytes, hence the factor 2 per char; the + 1 carries the zero
                // terminator along.
                ArrayCopy.blockCopy(Array.boxing(charBuffer), charStart * 2, Array.boxing(newBuffer), 0, (charEnd - charStart + 1) * 2);
                charBuffer = newBuffer;
                charEnd -= charStart;
                charStart = 0;
            } else return false;
        } else {
            // The buffer is at its cap or has a long consumed prefix, so the live chars slide to
            // the front instead.
            ArrayCopy.blockCopy(Array.boxing(charBuffer), charStart * 2, Array.boxing(charBuffer), 0, (charEnd - charStart + 1) * 2);
            charEnd -= charStart;
            charStart = 0;
        }
        return true;
    }

    // Largest number of chars that the given number of bytes may decode to.
    private int getCharSpan(int numberOfBytes) {
        // Two specific code pages get a fixed margin over the byte count in place of the
        // encoding's own maximum.
        if (encoding.getCodePage() == 65001)
            return numberOfBytes + 1;
        else if (encoding.getCodePage() == 54936)
            return numberOfBytes + 3;
        else return encoding.getMaxCharCount(numberOfBytes);
    }

    /**
     * Exposes the next contiguous segment of restartCache through block, index and limit, with
     * limit as an end index; returns false once the cache is empty.
     */
    private boolean readCachedBlock(byte[][] block, int[] index, int[] limit) {
        if (restartCache.getLength() == 0) {
            block[0] = null;
            index[0] = 0;
            limit[0] = 0;
            return false;
        }

        int size = 0;
        int[] sizeRef = {size};
        restartCache.getReadBuffer(block, index, sizeRef);
        size = sizeRef[0];
        limit[0] = index[0] + size;
        return true;
    }

    @Override
    public boolean convertChunk(char[][] chars, int[] offset, int[] converted, int[] total) {
        int count = 0;

        // When the tail has no room for a block and ensureSpace can neither compact nor grow, true
        // is returned without decoding.
        if ((Array.boxing(charBuffer).getLength() - charEnd > maxBlockChars) || ensureSpace()) {
            while ((!endOfInput || (readEnd - readStart != 0) || replayCache)
                    && Array.boxing(charBuffer).getLength() - charEnd > maxBlockChars) {
                // Input is refilled when less than a block is pending; at position 0 at least 4
                // bytes are wanted so byte order detection sees a full mark.
                if (readEnd - readStart < (readPosition == 0 ? MathUtil.max(4, blockSize) : blockSize) &&
                        (!endOfInput || replayCache)) {
                    if (replayCache) {
                        byte[] cached = null;
                        int cachedOffset = 0;
                        int cachedLimit = 0;
                        byte[][] cachedRef = {cached};
                        int[] cachedOffsetRef = {cachedOffset};
                        int[] cachedLimitRef = {cachedLimit};
                        boolean hasData = readCachedBlock(cachedRef, cachedOffsetRef, cachedLimitRef);
                        cached = cachedRef[0];
                        cachedOffset = cachedOffsetRef[0];
                        cachedLimit = cachedLimitRef[0];
                        if (!hasData) {
                            replayCache = false;
                            continue;
                        }
                        // Replayed bytes are decoded at readPosition, which changeEncoding reset
                        // to 0, so the preamble check runs again for the new encoding.
                        int before = cachedOffset;
                        cachedOffsetRef[0] = cachedOffset;
                        count += decodeBlock(cached, cachedOffsetRef, cachedLimit, readPosition, false);
                        int after = cachedOffsetRef[0];
                        readPosition += after - before;
                        // Decoded cached bytes are dropped from the cache once converted.
                        consumePending(after - before);
                        continue;
                    }

                    if (transform != null) {
                        if (inputChunkCount == 0) {
                            byte[][] chunkRef = {inputChunk};
                            int[] chunkOffsetRef = {inputChunkOffset};
                            int[] chunkCountRef = {inputChunkCount};
                            boolean[] endRef = {endOfInput};

                            // A failed fetch ends this call's loop.
                            boolean read = transform.fetchInput(chunkRef, chunkOffsetRef, chunkCountRef, endRef);
                            inputChunk = chunkRef[0];
                            inputChunkOffset = chunkOffsetRef[0];
                            inputChunkCount = chunkCountRef[0];
                            endOfInput = endRef[0];

                            if (!read)
                                break;
                        } else if (inputChunkCount - inputChunkConsumed == 0) {
                            if (restartable != null)
                                cacheBytes(inputChunk, inputChunkOffset, inputChunkCount, readPosition, false);
                            transform.reportConsumed(inputChunkCount);
                            readPosition += inputChunkCount;
                            inputChunkCount = 0;
                            inputChunkConsumed = 0;
                            break;
                        }

                        // A chunk remainder smaller than a block is copied into readBuffer so it
                        // can be joined with the next chunk.
                        if (inputChunkCount - inputChunkConsumed < (readPosition == 0 ? MathUtil.max(4, blockSize) : blockSize)) {
                            if (inputChunkCount - inputChunkConsumed != 0) {
                                // Bytes before readStart are cached and dropped so the remainder
                                // fits at the end of readBuffer.
                                if (Array.boxing(readBuffer).getLength() - readEnd < inputChunkCount - inputChunkConsumed) {
                                    if (restartable != null)
                                        cacheBytes(readBuffer, 0, readStart, readPosition, false);

                                    ArrayCopy.blockCopy(Array.boxing(readBuffer), readStart, Array.boxing(readBuffer), 0, readEnd - readStart);
                                    readPosition += readStart;
                                    readEnd -= readStart;
                                    readStart = 0;
                                }

                                if (inputChunkConsumed != 0) {
                                    if (restartable != null)
                                        cacheBytes(inputChunk, inputChunkOffset, inputChunkConsumed, readPosition + readEnd, false);
                                    readPosition += inputChunkConsumed;
                                }

                                ArrayCopy.blockCopy(Array.boxing(inputChunk), inputChunkOffset + inputChunkConsumed, Array.boxing(readBuffer), readEnd, inputChunkCount - inputChunkConsumed);
                                readEnd += inputChunkCount - inputChunkConsumed;
                                // The whole chunk is reported consumed, since its undecoded tail
                                // now lives in readBuffer.
                                transform.reportConsumed(inputChunkCount);
                                inputChunkCount = 0;
                                inputChunkConsumed = 0;

                                // Still short of a block: the loop stops and waits for more input.
                                if (readEnd - readStart < (readPosition == 0 ? MathUtil.max(4, blockSize) : blockSize))
                                    break;
                            }

                            int[] startRef = {readStart};
                            count += decodeBlock(readBuffer, startRef, readEnd, readPosition + readStart, endOfInput);
                            readStart = startRef[0];
                        } else if (readEnd - readStart != 0) {
                            // At the very start, readBuffer is topped up from the chunk to max(4,
                            // blockSize) bytes so byte order detection has enough data; those
                            // bytes are cut from the chunk's front.
                            if (readPosition == 0 && readStart == 0) {
                                int fill = MathUtil.max(4, blockSize) - (readEnd - readStart);
                                ArrayCopy.blockCopy(Array.boxing(inputChunk), inputChunkOffset + inputChunkConsumed, Array.boxing(readBuffer), readEnd, fill);
                                readEnd += fill;
                                transform.reportConsumed(fill);
                                inputChunkCount -= fill;
                                inputChunkOffset += fill;
                            }

                            int[] startRef = {readStart};
                            count += decodeBlock(readBuffer, startRef, readEnd, readPosition + readStart, false);
                            readStart = startRef[0];
                        }

                        // Once readBuffer is drained, the chunk is decoded in place, after
                        // resetting readBuffer and caching its decoded bytes.
                        if (Array.boxing(charBuffer).getLength() - charEnd > maxBlockChars
                                && inputChunkCount - inputChunkConsumed != 0 && readEnd - readStart == 0) {
                            if (readEnd != 0) {
                                if (restartable != null)
                                    cacheBytes(readBuffer, 0, readStart, readPosition, false);
                                readPosition += readStart;
                                readEnd = 0;
                                readStart = 0;
                            }

                            int[] chunkStartRef = {inputChunkOffset + inputChunkConsumed};
                            count += decodeBlock(inputChunk, chunkStartRef, inputChunkOffset + inputChunkCount, readPosition + inputChunkConsumed, false);
                            // decodeBlock advances an absolute index, which is turned back into a
                            // count relative to inputChunkOffset.
                            inputChunkConsumed = chunkStartRef[0] - inputChunkOffset;
                        }
                        continue;
                    }

                    // With less than a block of room at the tail, decoded bytes are cached and
                    // dropped, and the pending ones slide to the front.
                    if (Array.boxing(readBuffer).getLength() - readEnd < blockSize) {
                        if (restartable != null)
                            cacheBytes(readBuffer, 0, readStart, readPosition, false);
                        ArrayCopy.blockCopy(Array.boxing(readBuffer), readStart, Array.boxing(readBuffer), 0, readEnd - readStart);
                        readPosition += readStart;
                        readEnd -= readStart;
                        readStart = 0;
                    }

                    int read = inputStream
                            .read(readBuffer, readEnd, Array.boxing(readBuffer).getLength() - readEnd);

                    // A zero-byte read marks the end of input.
                    if (read == 0)
                        endOfInput = true;
                    else {
                        readEnd += read;
                        bufferPump.onDataRead();
                    }

                    int[] startRef = {readStart};
                    count += decodeBlock(readBuffer, startRef, readEnd, readPosition + readStart, endOfInput);
                    readStart = startRef[0];
                    continue;
                }

                // Enough bytes are already pending, so they are decoded without reading.
                int[] startRef = {readStart};
                count += decodeBlock(readBuffer, startRef, readEnd, readPosition + readStart, endOfInput);
                readStart = startRef[0];
            }

            // Decoding is finished once input has ended and every read byte has been decoded.
            if (endOfInput && (readEnd - readStart == 0))
                finished = true;
            if (chars[0] != charBuffer)
                chars[0] = charBuffer;
            // If compaction moved the live chars, converted is shifted by the same amount: offset
            // 100, converted 150 and charStart 0 give converted 50 and offset 0.
            if (offset[0] != charStart) {
                converted[0] = charStart + (converted[0] - offset[0]);
                offset[0] = charStart;
            }
            total[0] = charEnd;

            // With nothing decoded and more to come, the result says whether the first block has
            // been handled yet.
            if (count == 0 && !finished)
                return preambleProcessed;
            return true;
        }

        return true;
    }

    @Override
    public int convert(int count, int total) {
        charEnd = count;
        charBuffer[count] = (char) 0;
        return count;
    }

    @Override
    public void consume(int total) {
        charStart += total;
    }

    private void consumePending(int total) {
        restartCache.consume(total);
    }

    /**
     * Rewinds decoding to the start with newEncoding. A code page equal to the current one needs
     * no restart, so caching stops and false is returned. False is also returned when no
     * restartable is attached or it cannot restart.
     */
    public boolean changeEncoding(CodePage newEncoding) {
        if (encoding.getCodePage() == newEncoding.getCodePage()) {
            if (restartable != null) {
                restartable.disableRestart();
                restartable = null;
                if (restartCache != null) {
                    restartCache.clear();
                    restartCache = null;
                }
            }
            return false;
        }

        if (restartable != null && restartable.canRestart()) {
            restartable.restart();
            encoding = newEncoding;
            converter = encoding.getDecoder();
            preamble = encoding.getPreamble();
            if (encodingListener != null)
                encodingListener.onEncodingChanged(0, newEncoding);
            preambleProcessed = true;
            maxBlockChars = getCharSpan(blockSize);
            // At position 0 readBuffer still holds every byte from the start, so resetting
            // readStart is enough. Otherwise the buffered bytes are appended to the cache, forced
            // past the limit, to be replayed after the earlier ones.
            if (readEnd != 0 && readPosition != 0) {
                cacheBytes(readBuffer, 0, readEnd, readPosition, true);
                readEnd = 0;
                readPosition = 0;
            }
            readStart = 0;
            // The current chunk is decoded again from its start, and every decoded char is
            // discarded.
            inputChunkConsumed = 0;
            restartable = null;
            charEnd = 0;
            charStart = 0;
            // Replay is needed only if bytes were cached.
            replayCache = restartCache != null && restartCache.getLength() != 0;
            return true;
        }

        return false;
    }

    @Override
    public void attach(Restartable restartable) {
        if (restartLimit != 0 || restartable == null)
            this.restartable = restartable;
    }

    public CodePage getEncoding() {
        return encoding;
    }

    /**
     * True once the first block has gone through preamble handling, or after changeEncoding
     * restarts.
     */
    public boolean isReady() {
        return preambleProcessed;
    }

    /**
     * Clears the ready flag, so isReady reports false until a block at position 0 is decoded again
     * or the encoding is changed.
     */
    public void resetReady(boolean ready) {
        preambleProcessed = false;
    }
}

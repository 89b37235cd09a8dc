/*
 * Buffers characters in charBuffer and encodes them with the current CodePage's encoder. The bytes
 * go either straight to an output Stream (direct mode) or to a TransformStream that pulls them
 * through nextChunk and consumeBytes. Bytes that cannot be placed at once wait in byteQueue, and
 * while pending is set, nextChunk hands nothing out; resumeWriting and finish release the queue.
 * writeString and writeFiltered copy small runs into charBuffer without encoding, while
 * writeCharsSlow handles filters, ISO-2022 code pages and large runs, encoding whenever the buffer
 * nears its reserve. finish must be called to encode the leftover chars and end the output, and
 * reset can rewind a seekable direct output to where writing began.
 */
package com.aspose.email;

import com.aspose.email.internal.text.CodePage;
import com.aspose.email.internal.text.Encoder;
import com.aspose.email.internal.util.ArrayCopy;
import com.aspose.email.internal.util.MathUtil;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.io.Stream;

class EncodingWriter extends CharWriterBase implements BufferSource, CharSink {
    /**
     * True for the first list of code pages in setEncoding; writeCharsSlow then accepts every char
     * without asking charTable.
     */
    private boolean unicode;
    private CodePage encoding;
    private Encoder encoder;
    private CodePageRangeChecker charTable;
    /**
     * Set for the second list of code pages in setEncoding; every write then takes writeCharsSlow,
     * which cuts the buffer at line breaks.
     */
    private boolean iso2022;
    private BufferPump pump;
    private TransformStream transform;
    private Stream output;
    private ByteQueue byteQueue;
    /**
     * While true, nextChunk reports nothing and encoded bytes stay in byteQueue, except on a
     * rewindable direct output; resumeWriting and finish clear it.
     */
    private boolean pending;
    private boolean closed;
    private boolean lazyFlush;
    /**
     * True only if, at construction, the writer was direct, pending was requested and the output
     * was seekable and positioned at its end. reset can then truncate back to startPosition, and
     * encodeChars writes to the output even while pending.
     */
    private boolean rewindable;
    private long startPosition;
    /**
     * Chars written but not yet encoded, filled from index 0 up to charCount.
     */
    private char[] charBuffer;
    private int charCount;
    /**
     * Index just past the last CR or LF stored in charBuffer, tracked only on ISO-2022 code pages;
     * 0 means no line end is known.
     */
    private int lastLineEnd;
    /**
     * Slots (256) that the fast paths keep free at the end of charBuffer; a write that would pass
     * length minus reserve takes the slow path.
     */
    private int reserve;
    EncodingListener listener;

    /**
     * In non-direct mode the output is taken as a TransformStream that pulls bytes from this
     * writer as its BufferSource, and the output field stays null.
     */
    EncodingWriter(final Stream output, final boolean direct, final boolean pending, final CodePage encoding, final boolean lazyFlush,
                   final EncodingListener listener, final BufferPump pump) {
        super();
        this.byteQueue = new ByteQueue();
        this.charTable = new CodePageRangeChecker();
        this.listener = listener;
        this.pump = pump;
        if (!direct) {
            this.transform = TypeUtils.as(output, TransformStream.class);
            this.transform.setSource(this);
        } else {
            this.output = output;
            if (pending && output.canSeek() && output.getPosition() == output.getLength()) {
                this.rewindable = true;
                this.startPosition = output.getPosition();
            }
        }
        this.pending = pending;
        this.charBuffer = new char[4096];
        this.reserve = 256;
        this.lazyFlush = lazyFlush;
        // On this first call encoding is still null, so setEncoding skips encoding the buffer and
        // only picks the encoder and flags.
        this.setEncoding(encoding);
        if (this.listener != null) {
            // The listener is told of the initial encoding with the code 1, the same code
            // switchEncoding passes.
            this.listener.onEncoding(1, this.encoding);
        }
    }

    void setEncoding(final CodePage encoding) {
        // Buffered chars belong to the old encoding, so they are encoded with flush set using the
        // old encoder before the new one replaces it.
        if (this.encoding != null) {
            this.encodeChars(this.charBuffer, 0, this.charCount, true);
            this.charCount = 0;
            this.lastLineEnd = 0;
        }
        this.encoding = encoding;
        this.encoder = encoding.createEncoder();
        final int codePageId = encoding.getCodePageId();
        switch (codePageId) {
            case 1200:
            case 1201:
            case 12000:
            case 12001:
            case 54936:
            case 65000:
            case 65001:
            case 65005:
            // unicode makes writeCharsSlow skip the support check for these pages, and charTable
            // is pointed at code page 1200.
            case 65006: {
                this.iso2022 = false;
                this.unicode = true;
                this.charTable.setCodePage(1200);
                break;
            }
            default: {
                this.unicode = false;
                this.charTable.setCodePage(codePageId);
                switch (codePageId) {
                    case 50220:
                    case 50221:
                    case 50222:
                    case 50225:
                    case 50227:
                    case 50229:
                    case 52936: {
                        this.iso2022 = true;
                        break;
                    }
                    default: {
                        break;
                    }
                }
                break;
            }
        }
    }

    @Override
    protected void release() {
        // Every buffer, the encoder and the outputs are set to null, so no write may follow
        // release.
        if (this.byteQueue != null && (this.byteQueue instanceof IDisposable)) {
            ((IDisposable) this.byteQueue).dispose();
        }
        this.byteQueue = null;
        this.output = null;
        this.transform = null;
        this.charBuffer = null;
        this.encoding = null;
        this.encoder = null;
        this.charTable = null;
        super.release();
    }

    private void encodeChars(final char[] chars, int start, int count, final boolean flush) {
        byte[] buffer = null;
        int index = 0;
        // Worst-case byte count for count chars, reserved up front so the encoder has room for its
        // whole output.
        final int maxBytes = this.maxBytesFor(count);
        byte[] target = null;
        int targetIndex = 0;
        int available = 0;
        boolean queueBased = true;
        // Encoding in place is tried only when nothing is queued, so new bytes cannot overtake
        // older queued ones, and only when a transform is reading and the writer is not on hold.
        if (!this.pending && this.transform != null && this.byteQueue.size() == 0) {
            final byte[][] out = {target};
            final int[] outIndex = {targetIndex};
            final int[] outAvailable = {available};
            this.transform.exposeOutput(out, outIndex, outAvailable);
            target = out[0];
            targetIndex = outIndex[0];
            available = outAvailable[0];
            // For example, with maxBytes 40 and 64 bytes free in the transform's output, the bytes
            // go straight there; with only 30 free they go to the queue and are copied over below.
            if (available >= maxBytes) {
                // Encode straight into the transform's output buffer.
                buffer = target;
                index = targetIndex;
                queueBased = false;
            } else {
                final byte[][] out2 = {buffer};
                final int[] outIndex2 = {index};
                this.byteQueue.allocate(maxBytes, out2, outIndex2);
                buffer = out2[0];
                index = outIndex2[0];
            }
        } else {
            final byte[][] out3 = {buffer};
            final int[] outIndex3 = {index};
            this.byteQueue.allocate(maxBytes, out3, outIndex3);
            buffer = out3[0];
            index = outIndex3[0];
        }
        final int written = this.encoder.encode(chars, start, count, buffer, index, flush);
        if (queueBased) {
            this.byteQueue.commit(written);
            // Only as many queued bytes as fit in the exposed output are copied; the rest wait for
            // the transform to take them through nextChunk.
            if (this.transform != null) {
                if (!this.pending) {
                    final int copied = this.byteQueue.copyTo(target, targetIndex, available);
                    this.transform.advanceOutput(copied);
                }
            } else if (!this.pending || this.rewindable) {
                while (this.byteQueue.size() != 0) {
                    final byte[][] chunk = {buffer};
                    final int[] chunkIndex = {index};
                    final int[] chunkCount = {0};
                    this.byteQueue.peek(chunk, chunkIndex, chunkCount);
                    buffer = chunk[0];
                    index = chunkIndex[0];
                    final int chunkLength = chunkCount[0];
                    this.output.write(buffer, index, chunkLength);
                    this.byteQueue.discard(chunkLength);
                    this.pump.pump();
                }
            }
        } else {
            this.transform.advanceOutput(written);
        }
    }

    @Override
    void finish() {
        // closed makes any later finish a no-op.
        if (!this.closed) {
            // Clearing pending first lets the held bytes leave before the final chars, which are
            // encoded with flush set so the encoder emits any trailing state.
            this.pending = false;
            this.drainPending();
            this.encodeChars(this.charBuffer, 0, this.charCount, true);
            this.charCount = 0;
            this.lastLineEnd = 0;
            if (this.transform == null) {
                this.output.flush();
            } else if (this.byteQueue.size() == 0) {
                this.transform.finishInput();
            }
            this.closed = true;
        }
    }

    /**
     * Pushes held bytes out and returns true, or returns false when on hold or when the queue is
     * empty. With a transform, only what fits in its exposed output is copied now.
     */
    private boolean drainPending() {
        byte[] data = null;
        int index = 0;
        int count = 0;
        if (this.pending || this.byteQueue.size() == 0) {
            return false;
        }
        if (this.transform == null) {
            while (this.byteQueue.size() != 0) {
                final byte[][] chunk = {data};
                final int[] chunkIndex = {index};
                final int[] chunkCount = {count};
                this.byteQueue.peek(chunk, chunkIndex, chunkCount);
                data = chunk[0];
                index = chunkIndex[0];
                count = chunkCount[0];
                this.output.write(data, index, count);
                this.byteQueue.discard(count);
                this.pump.pump();
            }
        } else {
            final byte[][] targetBuffers = {data};
            final int[] targetStarts = {index};
            final int[] targetCounts = {count};
            this.transform.exposeOutput(targetBuffers, targetStarts, targetCounts);
            data = targetBuffers[0];
            index = targetStarts[0];
            count = targetCounts[0];
            final int copied = this.byteQueue.copyTo(data, index, count);
            this.transform.advanceOutput(copied);
        }
        return true;
    }

    private int maxBytesFor(final int charCount) {
        return this.encoding.maxByteCount(charCount);
    }

    @Override
    public boolean nextChunk(final byte[][] data, final int[] index, final int[] count) {
        if (this.byteQueue.size() == 0 || this.pending) {
            data[0] = null;
            index[0] = 0;
            count[0] = 0;
            return false;
        }
        this.byteQueue.peek(data, index, count);
        return true;
    }

    @Override
    public void consumeBytes(final int count) {
        // After finish has run, consuming the last queued bytes triggers finishInput on the
        // transform.
        this.byteQueue.discard(count);
        if (this.byteQueue.size() == 0 && this.closed) {
            this.transform.finishInput();
        }
    }

    @Override
    public boolean isPending() {
        return this.pending;
    }

    @Override
    public void resumeWriting() {
        this.pending = false;
        this.drainPending();
    }

    @Override
    public void reset() {
        this.closed = false;
        this.charCount = 0;
        this.lastLineEnd = 0;
        this.byteQueue.clear();
        if (this.transform == null && this.rewindable) {
            this.output.setPosition(this.startPosition);
            this.output.setLength(this.startPosition);
        }
        this.pending = false;
    }

    @Override
    void writeString(final String value) {
        if (value.length() == 0) {
            return;
        }
        if (this.iso2022 || this.charCount + value.length() > this.charBuffer.length - this.reserve) {
            super.writeSubstring(value, 0, value.length());
            return;
        }
        // Up to four chars are copied one at a time, each step after the first only if chars
        // remain.
        if (value.length() <= 4) {
            int i = value.length();
            this.charBuffer[this.charCount++] = value.charAt(0);
            --i;
            if (i != 0) {
                this.charBuffer[this.charCount++] = value.charAt(1);
                --i;
                if (i != 0) {
                    this.charBuffer[this.charCount++] = value.charAt(2);
                    --i;
                    if (i != 0) {
                        this.charBuffer[this.charCount++] = value.charAt(3);
                    }
                }
            }
        } else {
            StringArrayUtil.getChars(value, 0, this.charBuffer, this.charCount, value.length());
            this.charCount += value.length();
        }
    }

    @Override
    void writeFiltered(final char[] value, int startIndex, int length, final CharFilter filter) {
        if (filter != null || this.iso2022 || this.charCount + length > this.charBuffer.length - this.reserve || length >= 16) {
            this.writeCharsSlow(value, startIndex, length, filter);
            return;
        }
        if (length == 1) {
            this.charBuffer[this.charCount++] = value[startIndex];
            return;
        }
        // A length below 16 is copied by its binary digits, so 13 copies 8, then 4, then 1 chars;
        // a length of 0 copies nothing.
        if ((length & 0x8) != 0x0) {
            this.charBuffer[this.charCount + 0] = value[startIndex + 0];
            this.charBuffer[this.charCount + 1] = value[startIndex + 1];
            this.charBuffer[this.charCount + 2] = value[startIndex + 2];
            this.charBuffer[this.charCount + 3] = value[startIndex + 3];
            this.charBuffer[this.charCount + 4] = value[startIndex + 4];
            this.charBuffer[this.charCount + 5] = value[startIndex + 5];
            this.charBuffer[this.charCount + 6] = value[startIndex + 6];
            this.charBuffer[this.charCount + 7] = value[startIndex + 7];
            this.charCount += 8;
            startIndex += 8;
        }
        if ((length & 0x4) != 0x0) {
            this.charBuffer[this.charCount + 0] = value[startIndex + 0];
            this.charBuffer[this.charCount + 1] = value[startIndex + 1];
            this.charBuffer[this.charCount + 2] = value[startIndex + 2];
            this.charBuffer[this.charCount + 3] = value[startIndex + 3];
            this.charCount += 4;
            startIndex += 4;
        }
        if ((length & 0x2) != 0x0) {
            this.charBuffer[this.charCount + 0] = value[startIndex + 0];
            this.charBuffer[this.charCount + 1] = value[startIndex + 1];
            this.charCount += 2;
            startIndex += 2;
        }
        if ((length & 0x1) != 0x0) {
            this.charBuffer[this.charCount++] = value[startIndex];
        }
    }

    /**
     * Handles filtered text, ISO-2022 code pages and runs too large for the fast path, encoding
     * the buffer as it fills.
     */
    void writeCharsSlow(final char[] chars, int offset, int count, final CharFilter filter) {
        if (filter == null && !this.iso2022) {
            // A run longer than the reserve is encoded straight from the caller's array after
            // encoding what is already buffered, so it is never copied.
            if (count > this.reserve) {
                if (this.charCount != 0) {
                    this.encodeChars(this.charBuffer, 0, this.charCount, false);
                    this.charCount = 0;
                    this.lastLineEnd = 0;
                }
                this.encodeChars(chars, offset, count, false);
            } else if (this.charCount != Array.boxing(this.charBuffer).getLength()) {
                if (this.charCount + count > Array.boxing(this.charBuffer).getLength()) {
                    return;
                }
                ArrayCopy.copy(Array.boxing(chars), offset * 2, Array.boxing(this.charBuffer), this.charCount * 2, count * 2);
                this.charCount += count;
                // Past length minus reserve (3840 slots with the default sizes), the whole buffer
                // is encoded and emptied.
                if (this.charCount > Array.boxing(this.charBuffer).getLength() - this.reserve) {
                    this.encodeChars(this.charBuffer, 0, this.charCount, false);
                    this.charCount = 0;
                    this.lastLineEnd = 0;
                }
            }
            return;
        }
        byte state = 0;
        byte[] table = null;
        long tableLength = 0L;
        boolean escapeAscii = false;
        // beginFilter returns a table and fills a state byte; a char counts as marked only if it
        // lies inside the table and its entry shares a bit with state.
        if (filter != null) {
            final byte[] holder = {state};
            table = filter.beginFilter(holder);
            state = holder[0];
            if (table != null) {
                tableLength = Array.boxing(table).getLength();
            }
            escapeAscii = filter.escapesAscii();
        }
        while (count != 0) {
            if (count != 0 && this.charCount != Array.boxing(this.charBuffer).getLength()) {
                final char current = chars[offset];
                // With no filter every char is kept. With one, a char is kept when it is not
                // marked, is encodable (Unicode page, printable ASCII, or supported by charTable),
                // and, when escapesAscii is set, is below 0x7F or not reported by isEscaped.
                if (filter == null || (current >= (tableLength & 0xffffffffL) || (table[current] & 0xff & (state & 0xff)) == 0)
                        && (this.unicode || current < '\u007f' && current >= ' ' || this.charTable.isCharSupported(current))
                        && (!escapeAscii || current < '\u007f' || !filter.isEscaped(current))) {
                    this.charBuffer[this.charCount++] = current;
                    if (this.iso2022) {
                        switch (current) {
                            // Line breaks record where the buffer may later be cut.
                            case '\n':
                            case '\r': {
                                this.lastLineEnd = this.charCount;
                                --count;
                                ++offset;
                                continue;
                            }
                            default: {
                                // For example, with lastLineEnd 3900 and charCount 3950, the
                                // current char is consumed, 3900 chars are encoded and the
                                // remaining 50 move to index 0.
                                if (this.lastLineEnd > Array.boxing(this.charBuffer).getLength() - 256) {
                                    --count;
                                    ++offset;
                                    if (this.iso2022 && (this.lastLineEnd > Array.boxing(this.charBuffer).getLength() - 256
                                            || this.charCount > Array.boxing(this.charBuffer).getLength() - 32 && this.lastLineEnd != 0)) {
                                        this.encodeChars(this.charBuffer, 0, this.lastLineEnd, false);
                                        this.charCount -= this.lastLineEnd;
                                        if (this.charCount != 0) {
                                            ArrayCopy.copy(Array.boxing(this.charBuffer), this.lastLineEnd * 2,
                                                    Array.boxing(this.charBuffer), 0, this.charCount * 2);
                                        }
                                    } else if (this.charCount > Array.boxing(this.charBuffer).getLength() - MathUtil.max(this.reserve, 32)) {
                                        this.encodeChars(this.charBuffer, 0, this.charCount, false);
                                        this.charCount = 0;
                                    }
                                    this.lastLineEnd = 0;
                                    continue;
                                }
                                break;
                            }
                        }
                    }
                    --count;
                    ++offset;
                    continue;
                }
                final int[] outIndex = {this.charCount};
                // A char that is not kept goes to the filter, which may write a replacement into
                // charBuffer and move charCount; if it returns false, the code below makes room
                // and the same char is tried again.
                final boolean escaped = filter.tryEscape(current, this.charBuffer, outIndex, Array.boxing(this.charBuffer).getLength());
                this.charCount = outIndex[0];
                if (escaped) {
                    --count;
                    ++offset;
                    continue;
                }
            }
            // ISO-2022 output is encoded only up to the last line break; the rest is moved to the buffer start.
            if (this.iso2022 && (this.lastLineEnd > Array.boxing(this.charBuffer).getLength() - 256 || this.charCount > Array.boxing(this.charBuffer).getLength() - 32 && this.lastLineEnd != 0)) {
                this.encodeChars(this.charBuffer, 0, this.lastLineEnd, false);
                this.charCount -= this.lastLineEnd;
                if (this.charCount != 0) {
                    ArrayCopy.copy(Array.boxing(this.charBuffer), this.lastLineEnd * 2, Array.boxing(this.charBuffer), 0, this.charCount * 2);
                }
            } else if (this.charCount > Array.boxing(this.charBuffer).getLength() - MathUtil.max(this.reserve, 32)) {
                this.encodeChars(this.charBuffer, 0, this.charCount, false);
                this.charCount = 0;
            }
            this.lastLineEnd = 0;
        }
    }

    @Override
    boolean isIdle() {
        return this.pending || this.transform == null || this.byteQueue.size() == 0;
    }

    boolean isLazyFlush() {
        return this.lazyFlush;
    }

    CodePage getEncoding() {
        return this.encoding;
    }

    void switchEncoding(final CodePage codePage) {
        // Compared by reference, so only a different CodePage instance re-encodes the buffer and
        // notifies the listener.
        if (this.encoding != codePage) {
            this.setEncoding(codePage);
            if (this.listener != null) {
                this.listener.onEncoding(1, this.encoding);
            }
        }
    }
}

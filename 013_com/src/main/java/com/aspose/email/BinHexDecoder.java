/*
 * Decodes BinHex text into bytes with a state machine that can pause and resume. processLine
 * gathers input into lineBuffer one newline-terminated line at a time, and decodeBuffer turns each
 * line's characters into 6-bit groups, rebuilds bytes and expands 0x90 run-length sequences.
 * flushRun sends each run into blockBuffer for header and CRC fields, or straight into the
 * caller's output for the data and resource forks. When a section's remaining count reaches zero,
 * advanceState checks or parses it and moves state on: 0 seeks the signature, 1 awaits ':', 3-4
 * read the header, 6-7 the data fork and its CRC, 8-9 the resource fork and its CRC, and 10 means
 * done. All progress lives in fields, so a call can stop at any byte and the next call resumes.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.common.IntegerHelper;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * Line based BinHex decoder: collects input lines, decodes 6-bit groups,
 * expands run-length sequences and verifies the header and fork CRCs.
 */
class BinHexDecoder extends BaseDecoder implements Cloneable {
    /**
     * Holds the current line without its newline; a line longer than these 128 bytes makes
     * processLine throw.
     */
    private byte[] lineBuffer = new byte[128];
    /**
     * Next character of lineBuffer to decode; once decoding starts, lineLength counts the
     * characters still left rather than the whole line.
     */
    private int lineIndex;
    private int lineLength;
    /**
     * Bytes owed to the output before any further decoding: the re-serialised header or zero
     * padding; pendingPos and pendingCount mark the part not yet drained.
     */
    private byte[] pendingData = new byte[128];
    private int pendingPos;
    private int pendingCount;
    /**
     * Right shift that takes a byte out of bits after the 2nd, 3rd and 4th character of a group:
     * 4, 2 and 0.
     */
    private static final int[] shiftTable;
    private static final byte[] decodeTable;
    private static final byte[] signature;
    private BinHexHeader header;
    /**
     * Current section: 0 signature search, 1 expecting ':', 3 and 4 header, 6 and 7 data fork and
     * CRC, 8 and 9 resource fork and CRC, 10 finished.
     */
    private int state;
    private boolean lineReady;
    /**
     * Set after a decoded 0x90 marker until the next byte says whether it is a literal or a repeat
     * count.
     */
    private boolean repeatPending;
    /**
     * Copies of pendingByte that flushRun still has to write.
     */
    private int runRemaining;
    private byte pendingByte;
    /**
     * CRC of the bytes written so far in the current section, advanced run by run.
     */
    private int runningCrc;
    /**
     * Collects header and CRC bytes; blockPos is the write index and blockLimit the capacity left.
     */
    private byte[] blockBuffer = new byte[128];
    private int blockPos;
    private int blockLimit;
    /**
     * Bytes still expected in the current section; reaching zero triggers advanceState.
     */
    private int remaining;
    /**
     * Expected CRC, finalised when a fork ends and compared with the two stored bytes that follow
     * it.
     */
    private int crc;
    /**
     * When true, only the data fork is output: no header bytes, no padding, and decoding ends
     * after the data CRC.
     */
    private boolean ignoreHeader;
    /**
     * Characters taken in the current 4-character group, from 0 to 3.
     */
    private int bitCount;
    private int bits;

    public BinHexDecoder() {
        // By default only the data fork is emitted.
        this.ignoreHeader = true;
    }

    public BinHexDecoder(final boolean ignoreHeader) {
        this.setIgnoreHeader(ignoreHeader);
    }

    @Override
    final BaseDecoder copy() {
        final BinHexDecoder binHexDecoder = (BinHexDecoder) this.cloneSelf();
        binHexDecoder.lineBuffer = TypeConverter.cast(Array.boxing(this.lineBuffer).deepClone(), byte[].class);
        binHexDecoder.blockBuffer = TypeConverter.cast(Array.boxing(this.blockBuffer).deepClone(), byte[].class);
        binHexDecoder.pendingData = TypeConverter.cast(Array.boxing(this.pendingData).deepClone(), byte[].class);
        binHexDecoder.header = ((this.header != null) ? this.header.copy() : null);
        return binHexDecoder;
    }

    @Override
    final void decodeBuffer(final byte[] input, final int inputOffset, final int inputCount, final byte[] output, int outputOffset, int outputCount, final boolean flush, final Range2 range) {
        BaseDecoder.validateArguments(input, inputOffset, inputCount, output, outputOffset, outputCount);
        int inputPos = inputOffset;
        int inputLeft = inputCount;
        // Starting offsets are parked in range and subtracted out at the end.
        range.setOffset(inputOffset);
        range.setLength(outputOffset);
        while (true) {
            drain:
            {
                // Owed bytes go out before anything new is decoded, so the header or padding come
                // before the next data.
                if (this.pendingCount != 0) {
                    final int copied = IntegerHelper.min(this.pendingCount, outputCount);
                    ArrayCopier.copy(Array.boxing(this.pendingData), this.pendingPos, Array.boxing(output), outputOffset, copied);
                    outputCount -= copied;
                    outputOffset += copied;
                    this.pendingCount -= copied;
                    // Output is full, so the rest of pendingData waits for the next call.
                    if (this.pendingCount != 0) {
                        this.pendingPos += copied;
                        break drain;
                    }
                    this.pendingPos = 0;
                }
                if (this.runRemaining == 0) {
                    if (this.lineReady) {
                        final byte current = this.lineBuffer[this.lineIndex++];
                        --this.lineLength;
                        if (this.lineLength == 0) {
                            this.lineReady = false;
                        }
                        // Whitespace inside a line is ignored.
                        if (BaseDecoder.isWhitespace(current)) {
                            continue;
                        }
                        if (this.state == 1) {
                            // encoded data has to start with ':'
                            if (58 != current) {
                                throw new ParseException2(ResourceStringDecoder.decode(new byte[]{}));
                            }
                            // The header starts with a single length byte, so only one byte is
                            // asked for before advanceState widens the section to the whole
                            // header.
                            this.state = 3;
                            this.remaining = 1;
                            this.blockLimit = this.blockBuffer.length;
                            this.blockPos = 0;
                            this.runningCrc = 0;
                            continue;
                        } else {
                            // Characters are looked up by their code minus 32; codes past the
                            // table and entries of 127 are rejected.
                            final byte code = (byte) ((current & 0xFF) - 32);
                            byte value;
                            if ((code & 0xFF) >= BinHexDecoder.decodeTable.length) {
                                value = Byte.MAX_VALUE;
                            } else {
                                value = BinHexDecoder.decodeTable[code & 0xFF];
                            }
                            if (value == 127) {
                                throw new ParseException2(ResourceStringDecoder.decode(new byte[]{}));
                            }
                            // The first character of a group gives only 6 bits, not enough for a
                            // byte.
                            if (this.bitCount == 0) {
                                this.bits = (value & 0xFF);
                                ++this.bitCount;
                            }
                            else {
                                this.bits = (this.bits << 6 | (value & 0xFF));
                                // After the 2nd character bits holds 12 bits and shift 4 takes the
                                // top 8; after the 3rd it holds 18 bits, shifted by 2; after the
                                // 4th it holds 24 bits, shifted by 0. So 4 characters yield 3
                                // bytes.
                                final byte decoded = (byte) (this.bits >> BinHexDecoder.shiftTable[this.bitCount] & 0xFF);
                                ++this.bitCount;
                                // The group restarts after the 4th character, and bits is
                                // overwritten by the next first character.
                                this.bitCount %= 4;
                                if (this.repeatPending) {
                                    // byte after the 0x90 marker: 0 means a literal 0x90, else the repeat count
                                    this.repeatPending = false;
                                    if (decoded == 0) {
                                        // -112 is the signed form of 0x90.
                                        this.pendingByte = -112;
                                        this.runRemaining = 1;
                                    }
                                    else {
                                        // The byte before the marker was already written once, so
                                        // a count of 4 adds 3 copies: A, 0x90, 0x04 gives AAAA.
                                        this.runRemaining = (decoded & 0xFF) - 1;
                                    }
                                }
                                else if (144 == (decoded & 0xFF)) {
                                    this.repeatPending = true;
                                }
                                else {
                                    this.pendingByte = decoded;
                                    this.runRemaining = 1;
                                }
                            }
                            continue;
                        }
                    }
                }
                else {
                    final BufferCursor bufferCursor = new BufferCursor();
                    // Fork bytes go straight to the caller; header and CRC bytes are collected in
                    // blockBuffer for advanceState to inspect.
                    switch (this.state) {
                        case 6:
                        case 8: {
                            bufferCursor.setIndex(outputOffset);
                            bufferCursor.setCount(outputCount);
                            this.flushRun(output, bufferCursor);
                            outputOffset = bufferCursor.getIndex();
                            outputCount = bufferCursor.getCount();
                            break;
                        }
                        default: {
                            bufferCursor.setIndex(this.blockPos);
                            bufferCursor.setCount(this.blockLimit);
                            this.flushRun(this.blockBuffer, bufferCursor);
                            this.blockPos = bufferCursor.getIndex();
                            this.blockLimit = bufferCursor.getCount();
                            break;
                        }
                    }
                    // A section completes only once all its bytes are written, which may take
                    // several runs or several calls.
                    if (this.remaining == 0) {
                        this.advanceState();
                    }
                    // Keeps going while output space is left; otherwise falls through to the line
                    // check below.
                    if (outputCount != 0) {
                        continue;
                    }
                }
            }
            // If a line still has characters at this point, the output is full, so the call
            // returns instead of reading more input.
            if (this.lineReady) {
                break;
            }
            final BufferCursor lineCursor = new BufferCursor();
            lineCursor.setIndex(inputPos);
            lineCursor.setCount(inputLeft);
            // True only once a complete non-empty line is buffered outside state 0; false means
            // the input ran out first.
            this.lineReady = this.processLine(input, lineCursor, flush);
            inputPos = lineCursor.getIndex();
            inputLeft = lineCursor.getCount();
            if (!this.lineReady) {
                break;
            }
        }
        // Turns the parked start positions into output bytes written and input bytes consumed.
        range.setLength(outputOffset - range.getLength());
        range.setOffset(inputPos - range.getOffset());
        // Closed means all input was consumed and nothing is left buffered, owed or mid-run.
        range.setClosed(inputLeft == 0 && this.pendingCount == 0 && this.runRemaining == 0 && !this.lineReady);
        // At the end of a flushed stream the decoder must be in state 10, or the input was cut
        // short; after that it resets for a new stream.
        if (flush && range.isClosed()) {
            if (this.state != 10) {
                throw new ParseException2(ResourceStringDecoder.decode(new byte[]{}));
            }
            this.reset();
        }
    }

    /**
     * Writes min(cursor count, remaining, runRemaining) copies of pendingByte and advances the CRC
     * and both counters by that amount. Example: a run of 5 with remaining 3 and space for 10
     * writes 3 and leaves runRemaining 2.
     */
    private void flushRun(final byte[] target, final BufferCursor bufferCursor) {
        final int available = IntegerHelper.min(this.remaining, this.runRemaining);
        final int count = IntegerHelper.min(bufferCursor.getCount(), available);
        if (target != null) {
            for (int i = 0; i < count; ++i) {
                target[this.nextIndex(bufferCursor)] = this.pendingByte;
            }
            bufferCursor.setCount(bufferCursor.getCount() - count);
        }
        this.runningCrc = CrcUtils.crcRepeat(this.pendingByte, count, this.runningCrc);
        this.remaining -= count;
        this.runRemaining -= count;
    }

    /**
     * Appends input bytes to lineBuffer until a newline (10) ends a line, moving the cursor past
     * what it reads. With flush set and no input left, a partial line is treated as if a newline
     * ended it.
     */
    private boolean processLine(final byte[] input, final BufferCursor bufferCursor, final boolean flush) {
        // After the last CRC, all further input is consumed and ignored.
        if (this.state == 10) {
            bufferCursor.setIndex(bufferCursor.getIndex() + bufferCursor.getCount());
            bufferCursor.setCount(0);
            return false;
        }
        boolean ready = false;
        while (bufferCursor.getCount() != 0 || (flush && this.lineLength != 0)) {
            byte current = 10;
            if (bufferCursor.getCount() != 0) {
                bufferCursor.setCount(bufferCursor.getCount() - 1);
                current = input[this.nextIndex(bufferCursor)];
            }
            if (current != 10) {
                if (this.lineLength >= this.lineBuffer.length) {
                    throw new ParseException2(ResourceStringDecoder.decode(new byte[]{}));
                }
                this.lineBuffer[this.lineLength++] = current;
            }
            else if (this.state == 0) {
                // lines are skipped until one carries the signature
                long pos = 0L;
                // Leading whitespace is skipped; the first other character must begin the
                // signature, or the line is dropped.
                while ((pos & 0xFFFFFFFFL) < this.lineLength) {
                    if (BaseDecoder.isWhitespace(this.lineBuffer[(int) pos])) {
                        pos += 1L;
                    }
                    else {
                        if (this.lineLength - (pos & 0xFFFFFFFFL) < BinHexDecoder.signature.length || !BaseDecoder.regionMatches(this.lineBuffer, (int) (pos & 0xFFFFFFFFL), BinHexDecoder.signature, BinHexDecoder.signature.length)) {
                            break;
                        }
                        this.state = 1;
                        // A new stream starts with an empty bit group and no pending marker,
                        // because reset leaves those fields alone.
                        this.repeatPending = false;
                        this.bitCount = 0;
                        this.bits = 0;
                        this.header = null;
                        break;
                    }
                }
                // In state 0 each line is discarded once checked, whether it matched or not.
                this.lineLength = 0;
            }
            else {
                // Trailing CR, space and tab are trimmed, so CRLF lines decode like LF lines; a
                // line that trims to nothing is skipped.
                while (this.lineLength != 0 && (this.lineBuffer[this.lineLength - 1] == 13 || this.lineBuffer[this.lineLength - 1] == 32 || this.lineBuffer[this.lineLength - 1] == 9)) {
                    --this.lineLength;
                }
                if (this.lineLength == 0) {
                    continue;
                }
                this.lineIndex = 0;
                ready = true;
                break;
            }
        }
        return ready;
    }

    private int nextIndex(final BufferCursor bufferCursor) {
        // Returns the cursor's index and moves it one forward.
        final int index = bufferCursor.getIndex();
        bufferCursor.setIndex(index + 1);
        return index;
    }

    @Override
    final void reset() {
        // Goes back to signature search and drops the buffered line, the active run and any owed
        // bytes; ignoreHeader is kept.
        this.state = 0;
        this.lineReady = false;
        this.lineLength = 0;
        this.runRemaining = 0;
        this.pendingPos = 0;
        this.pendingCount = 0;
    }

    private void advanceState() {
        // Runs when remaining hits zero: it checks or parses the finished section, then sets the
        // next state and its byte count, and gives CRC sections a fresh blockBuffer window.
        switch (this.state) {
            case 6: {
                this.crc = this.runningCrc;
                // The fork CRC is finalised through CrcUtils.crcOfZeros before being compared with
                // the stored value.
                this.crc = CrcUtils.crcOfZeros(this.crc);
                this.state = 7;
                this.remaining = 2;
                this.blockLimit = this.blockBuffer.length;
                this.blockPos = 0;
                return;
            }
            case 9: {
                // The stored CRC is big-endian: blockBuffer[0] is the high byte and blockBuffer[1]
                // the low byte.
                if ((this.crc & 0xFFFF & 0xFF00) >> 8 != (this.blockBuffer[0] & 0xFF) || (this.crc & 0xFFFF & 0xFF) != (this.blockBuffer[1] & 0xFF)) {
                    throw new ParseException2(ResourceStringDecoder.decode(new byte[]{}));
                }
                int padding;
                // Forks are padded with zeros to a multiple of 128: a resource length of 300
                // leaves 44 over, so 84 zero bytes are owed.
                if (this.header.getResourceLength() % 128L != 0L) {
                    padding = (int)(128L - this.header.getResourceLength() % 128L);
                }
                else {
                    padding = 0;
                }
                final int resourcePadding = padding;
                if (resourcePadding != 0) {
                    Array.clear(Array.boxing(this.pendingData), 0, resourcePadding);
                    this.pendingCount = resourcePadding;
                }
                this.state = 10;
                this.runRemaining = 0;
                this.lineLength = 0;
                this.lineReady = false;
                return;
            }
            case 3: {
                // first header byte is the file name length
                if ((this.blockBuffer[0] & 0xFF) > 63) {
                    throw new ParseException2(ResourceStringDecoder.decode(new byte[]{}));
                }
                this.state = 4;
                // The rest of the header is the name, the version byte, type and creator (4 each),
                // flags (2), both fork lengths (4 each) and the CRC (2), which is name length plus
                // 21. blockPos continues from 1, so the whole header lands in blockBuffer from
                // index 0.
                this.remaining = (this.blockBuffer[0] & 0xFF) + 21;
                return;
            }
            case 8: {
                this.crc = this.runningCrc;
                this.crc = CrcUtils.crcOfZeros(this.crc);
                this.state = 9;
                this.remaining = 2;
                this.blockLimit = this.blockBuffer.length;
                this.blockPos = 0;
                return;
            }
            case 4: {
                byte[] bytes = this.blockBuffer;
                // The BinHexHeader constructor checks the header CRC, so a corrupt header throws
                // here.
                this.header = new BinHexHeader(bytes);
                // With ignoreHeader false, the header is re-serialised into pendingData so it
                // comes out before the data fork.
                if (!this.ignoreHeader) {
                    bytes = this.header.toBytes();
                    ArrayCopier.copy(Array.boxing(bytes), 0, Array.boxing(this.pendingData), 0, Array.boxing(bytes).getLength());
                    this.pendingPos = 0;
                    this.pendingCount = bytes.length;
                }
                if (0L != this.header.getDataLength()) {
                    this.state = 6;
                    this.remaining = (int)this.header.getDataLength();
                    this.runningCrc = 0;
                    return;
                }
                // An empty data fork still has two CRC bytes to read.
                this.crc = this.runningCrc;
                this.crc = CrcUtils.crcOfZeros(this.crc);
                this.state = 7;
                this.remaining = 2;
                this.blockLimit = this.blockBuffer.length;
                this.blockPos = 0;
                return;
            }
            case 7: {
                if ((this.crc & 0xFFFF & 0xFF00) >> 8 != (this.blockBuffer[0] & 0xFF) || (this.crc & 0xFFFF & 0xFF) != (this.blockBuffer[1] & 0xFF)) {
                    throw new ParseException2(ResourceStringDecoder.decode(new byte[]{}));
                }
                // Decoding ends after the data CRC; the resource fork is never read, and
                // processLine swallows the input that follows.
                if (this.ignoreHeader) {
                    this.state = 10;
                    this.runRemaining = 0;
                    this.lineLength = 0;
                    this.lineReady = false;
                    return;
                }
                int padding;
                // A data length that is already a multiple of 128, such as 256, needs no padding.
                if (this.header.getDataLength() % 128L != 0L) {
                    padding = (int)(128L - this.header.getDataLength() % 128L);
                }
                else {
                    padding = 0;
                }
                final int dataPadding = padding;
                if (dataPadding != 0) {
                    Array.clear(Array.boxing(this.pendingData), 0, dataPadding);
                    this.pendingCount = dataPadding;
                }
                if (this.header.getResourceLength() > 0L) {
                    this.state = 8;
                    this.remaining = (int)this.header.getResourceLength();
                    this.runningCrc = 0;
                    return;
                }
                // With no resource fork the expected CRC is built from zero and finalised, but its
                // two stored bytes are still read.
                this.crc = 0;
                this.crc = CrcUtils.crcOfZeros(this.crc);
                this.state = 9;
                this.remaining = 2;
                this.blockLimit = this.blockBuffer.length;
                this.blockPos = 0;
                return;
            }
            default: {
                throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
            }
        }
    }

    /**
     * Read when the header and the data CRC are reached, so a change made before then still
     * applies.
     */
    public final void setIgnoreHeader(final boolean ignoreHeader) {
        this.ignoreHeader = ignoreHeader;
    }

    /**
     * Shallow clone used by copy; copy then replaces the shared buffers.
     */
    protected Object cloneSelf() {
        try {
            return this.clone();
        }
        catch (CloneNotSupportedException ex) {
            throw new IllegalStateException(ex);
        }
    }

    static {
        // shift needed to extract a decoded byte after each 6-bit group
        (shiftTable = new int[4])[1] = 4;
        // Index 3 stays 0, and index 0 goes unused because the first character of a group extracts
        // nothing.
        BinHexDecoder.shiftTable[2] = 2;
        signature = Encodings.getEncoding().getBytes(ResourceStringDecoder.decode(new byte[]{}));
        decodeTable = new byte[] {};
    }
}

/*
 * Streaming decoder for a line-based text encoding. readLine gathers input lines, decodeBlock maps
 * their printable characters to 6-bit values, packs every four into three bytes and expands a
 * run-length scheme, and advanceState routes the bytes into sections. A header line comes first,
 * then a ':', a length byte, a header block, a data section and a trailing section; the data and
 * trailing sections are each followed by two checksum bytes that must match. decodeBlock may be
 * called repeatedly with partial buffers, since all progress lives in fields, and the final call
 * with done set must end in state 10.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.helpers.TypeHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.InvalidOperationException;

class UuencodeDecoder extends CodecBase implements Cloneable {
    /**
     * Bytes that the first non-blank input line must begin with, after any leading whitespace.
     */
    private static final byte[] HEADER_MARKER = TextEncoding.getAscii().getBytes(XorStringDecoder.decode(new byte[]{}));

    /**
     * Indexed by character code minus 32. An index past the table, or an entry of 127, marks the
     * character as invalid.
     */
    private static final byte[] decodeTable = new byte[]{};

    /**
     * Holds the current input line; a line longer than 128 bytes throws.
     */
    private byte[] lineBuffer = new byte[128];
    private int linePosition;
    /**
     * Counts the bytes gathered while a line is read, then the bytes still unconsumed while
     * decodeBlock walks the line.
     */
    private int lineLength;
    /**
     * Output queued ahead of further decoding, such as the header block bytes and zero padding;
     * decodeBlock drains it first on every pass.
     */
    private byte[] pendingBuffer = new byte[128];
    private int pendingOffset;
    private int pendingCount;
    /**
     * Bits of the current four-character group; groupPosition runs from 0 to 3 within the group.
     */
    private int accumulator;
    private int groupPosition;
    /**
     * Parsed once the header block is complete. getSequence and getTimestamp give the lengths of
     * the data and trailing sections.
     */
    private BlockHeader2 header;
    private boolean lineAvailable;
    /**
     * Set after a decoded 144, so the next decoded byte is read as a repeat count.
     */
    private boolean runMarkerSeen;
    /**
     * Finished checksum of the current section, compared with the two stored bytes in states 7 and
     * 9.
     */
    private int computedCrc;
    /**
     * Holds the byte still to be written and how many more times to write it. Every decoded byte
     * goes out through these, even with a count of 1.
     */
    private byte repeatByte;
    /**
     * Bytes left in the current section; advanceState runs when it reaches zero.
     */
    private int sectionRemaining;
    private int repeatCount;
    /**
     * Collects the bytes of sections that are not output: the length byte, the header block and
     * the checksum bytes. fieldOffset is the next write index and fieldCapacity the space left.
     */
    private byte[] fieldBuffer = new byte[128];
    private int fieldOffset;
    private int fieldCapacity;
    /**
     * Updated with every byte written in the current section and reset at the start of each
     * section.
     */
    private int runningCrc;
    /**
     * Right shift for each group position. After 2, 3 and 4 characters the accumulator holds 12,
     * 18 and 24 bits, and shifting by 4, 2 and 0 leaves one complete byte in the low 8 bits.
     */
    private static final int[] SHIFTS = new int[] { 0, 4, 2, 0 };
    private boolean rawMode;
    // 0: before the header line, 1: waiting for ':', 3: length byte, 4: header block,
    // 6/7: data section and its CRC, 8/9: trailing section and its CRC, 10: complete
    private int state;

    public UuencodeDecoder() {
        this.rawMode = true;
    }

    /**
     * @param rawMode boolean
     *      true to emit only the data section; false to also emit the header block
     *      and the trailing section.
     */
    public UuencodeDecoder(boolean rawMode) {
        setRawMode(rawMode);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    final CodecBase copy() {
        // Object.clone copies fields shallowly, so each buffer is cloned and the header replaced
        // with its copy(); otherwise the two decoders would write into the same arrays.
        Object copy = cloneObject();
        ((UuencodeDecoder) copy).lineBuffer = TypeHelper.castTo(Array.boxing(this.lineBuffer).deepClone(), byte[].class);
        ((UuencodeDecoder) copy).fieldBuffer = TypeHelper.castTo(Array.boxing(this.fieldBuffer).deepClone(), byte[].class);
        ((UuencodeDecoder) copy).pendingBuffer = TypeHelper.castTo(Array.boxing(this.pendingBuffer).deepClone(), byte[].class);
        ((UuencodeDecoder) copy).header = (this.header != null) ? this.header.copy() : null;
        return (CodecBase) copy;
    }

    /**
     * Decode a block of input data <paramref name="inBlock"/>,
     * filling the output block as much as possible. <paramref name="done"/> should be
     * set to True if this is the last block of data.
     *
     * @param inBlock
     *            Buffer with input data.
     * @param inOffset
     *            Where to start processing the buffer.
     * @param inLength
     *            Number of bytes of data to process.
     * @param outBlock
     *            Output buffer.
     * @param outOffset
     *            The position in the output buffer where to start writing decoded data.
     * @param outLength
     *            Maximum number of bytes to write.
     * @param done
     *            Indicates the last block.
     * @param result
     *            The result of decoding. {@link CodecResultHolder}.
     */
    @Override
    final void decodeBlock(byte[] inBlock, int inOffset, int inLength, byte[] outBlock, int outOffset, int outLength,
            boolean done, CodecResultHolder result) {
        CodecBase.validateArguments(inBlock, inOffset, inLength, outBlock, outOffset, outLength);
        // These first hold the starting offsets, and the end of the call turns them into counts.
        result.setInputUsed(inOffset);
        result.setOutputUsed(outOffset);

        while (true) {
            // Each pass first drains queued output, then either consumes one character of the
            // buffered line or writes pending repeats. Leaving this block goes on to read another
            // line.
            pending: {
                if (this.pendingCount != 0) {
                    int len = MathHelper.min(this.pendingCount, outLength);
                    ArrayCopier.copy(Array.boxing(this.pendingBuffer), this.pendingOffset, Array.boxing(outBlock), outOffset, len);
                    outLength -= len;
                    outOffset += len;
                    this.pendingCount -= len;
                    // Output is full with bytes still queued, so the resume point is kept and
                    // emitting stops for now.
                    if (this.pendingCount != 0) {
                        this.pendingOffset += len;
                        break pending;
                    }
                    this.pendingOffset = 0;
                }
                if (this.repeatCount == 0) {
                    if (this.lineAvailable) {
                        byte b = this.lineBuffer[this.linePosition++];
                        this.lineLength--;
                        if (this.lineLength == 0) {
                            this.lineAvailable = false;
                        }
                        if (!CodecBase.isWhitespace(b)) {
                            // In state 1, the first non-whitespace character after the header line
                            // must be ':'. It opens the one-byte length section with a fresh
                            // checksum.
                            if (this.state == 1) {
                                if (':' != b) {
                                    throw new ChecksumException(XorStringDecoder.decode(new byte[]{}));
                                }
                                this.state = 3;
                                this.sectionRemaining = 1;
                                this.fieldCapacity = this.fieldBuffer.length;
                                this.fieldOffset = 0;
                                this.runningCrc = 0;
                                continue;
                            }
                            byte index = (byte) ((b & 0xFF) - 32);
                            byte value = (index & 0xFF) >= decodeTable.length ? (byte) 127 : decodeTable[index & 0xFF];
                            if (value == 127) {
                                throw new ChecksumException(XorStringDecoder.decode(new byte[]{}));
                            }
                            // The first character of a group gives only 6 bits, so no byte comes
                            // out yet; each of the next three completes one byte.
                            if (this.groupPosition == 0) {
                                this.accumulator = value & 0xFF;
                                this.groupPosition++;
                                continue;
                            }
                            this.accumulator = this.accumulator << 6 | value & 0xFF;
                            byte decoded = (byte) (this.accumulator >> SHIFTS[this.groupPosition] & 0xFF);
                            this.groupPosition++;
                            this.groupPosition %= 4;
                            // Byte after a 144 marker: 0 means a literal 144, and n means the
                            // previous byte, already written once, repeats n-1 more times.
                            // Example: 0x41 0x90 0x04 gives four 0x41 bytes.
                            if (this.runMarkerSeen) {
                                this.runMarkerSeen = false;
                                if (decoded == 0) {
                                    this.repeatByte = -112;
                                    this.repeatCount = 1;
                                    continue;
                                }
                                this.repeatCount = (decoded & 0xFF) - 1;
                                continue;
                            }
                            // A 144 byte is never written itself; it only arms the run marker.
                            if (144 == (decoded & 0xFF)) {
                                this.runMarkerSeen = true;
                                continue;
                            }
                            this.repeatByte = decoded;
                            this.repeatCount = 1;
                        }
                        continue;
                    }
                } else {
                    // States 6 and 8 write to the caller's output. All other states fill
                    // fieldBuffer, whose space does not depend on outLength.
                    ChunkInfo chunk = new ChunkInfo();
                    switch (this.state) {
                        case 6:
                        case 8:
                            chunk.setPosition(outOffset);
                            chunk.setRemaining(outLength);
                            writeRepeated(outBlock, chunk);
                            outOffset = chunk.getPosition();
                            outLength = chunk.getRemaining();
                            break;
                        default:
                            chunk.setPosition(this.fieldOffset);
                            chunk.setRemaining(this.fieldCapacity);
                            writeRepeated(this.fieldBuffer, chunk);
                            this.fieldOffset = chunk.getPosition();
                            this.fieldCapacity = chunk.getRemaining();
                            break;
                    }
                    // The section is finished, so the next state is set up. That step may queue
                    // output or check a checksum.
                    if (this.sectionRemaining == 0) {
                        advanceState();
                    }
                    // Keeps going while output space remains. With a full buffer, control falls
                    // through and stops if a line is still buffered.
                    if (outLength != 0) {
                        continue;
                    }
                }
            }
            // A new line is read only after the current one is used up, so at most one line is
            // held between calls.
            if (this.lineAvailable) {
                break;
            }
            ChunkInfo chunk = new ChunkInfo();
            chunk.setPosition(inOffset);
            chunk.setRemaining(inLength);

            this.lineAvailable = readLine(inBlock, chunk, done);

            inOffset = chunk.getPosition();
            inLength = chunk.getRemaining();

            if (!this.lineAvailable) {
                break;
            }
        }

        // Turns the saved starting offsets into counts of bytes used.
        result.setOutputUsed(outOffset - result.getOutputUsed());
        result.setInputUsed(inOffset - result.getInputUsed());
        // Decoding is complete only when the input, queued bytes, repeats and buffered line are
        // all used up.
        result.setCompleted(inLength == 0 && this.pendingCount == 0 && this.repeatCount == 0 && !this.lineAvailable);

        // On the final call the stream must have reached state 10; reset then readies the instance
        // for a new stream.
        if (done && result.isCompleted()) {
            if (this.state != 10) {
                throw new ChecksumException(XorStringDecoder.decode(new byte[]{}));
            }
            reset();
        }
    }

    /**
     * Writes the smallest of the repeat count, the section remainder and the chunk space, and
     * folds the same number of bytes into the checksum. Example: repeatCount 5, sectionRemaining 3
     * and 10 free bytes write 3 and leave 2 repeats for the next section.
     */
    private void writeRepeated(byte[] buffer, ChunkInfo chunk) {
        int len = MathHelper.min(this.sectionRemaining, this.repeatCount);
        int win = MathHelper.min(chunk.getRemaining(), len);

        if (buffer != null) {
            int count = 0;
            while (count < win) {
                buffer[nextIndex(chunk)] = this.repeatByte;
                count++;
            }
            chunk.setRemaining(chunk.getRemaining() - win);
        }
        this.runningCrc = ChecksumCalculator.update(this.repeatByte, win, this.runningCrc);
        this.sectionRemaining -= win;
        this.repeatCount -= win;
    }

    private int nextIndex(ChunkInfo chunk) {
        int i = chunk.getPosition();
        chunk.setPosition(i + 1);
        return i;
    }

    /**
     * Appends input bytes to lineBuffer until a newline. With flush set, a final unterminated line
     * is ended as if by a newline. Returns true when a non-empty line is ready, with the chunk
     * moved past the bytes taken.
     */
    private boolean readLine(byte[] buffer, ChunkInfo chunk, boolean flush) {
        // Once the end state is reached, all further input is consumed and ignored.
        if (this.state == 10) {
            chunk.setPosition(chunk.getPosition() + chunk.getRemaining());
            chunk.setRemaining(0);
            return false;
        }
        boolean bln = false;

        while (chunk.getRemaining() != 0 || flush && this.lineLength != 0) {
            byte b = '\n';
            if (chunk.getRemaining() != 0) {
                chunk.setRemaining(chunk.getRemaining() - 1);
                b = buffer[nextIndex(chunk)];
            }
            if (b != '\n') {
                if (this.lineLength >= this.lineBuffer.length) {
                    throw new ChecksumException(XorStringDecoder.decode(new byte[]{}));
                }
                this.lineBuffer[this.lineLength++] = b;
            } else {
                // Blank lines are skipped, and the first non-blank line must start with
                // HEADER_MARKER or decoding fails. The header line itself is dropped, and the
                // group and run state is cleared.
                if (this.state == 0) // Look for the header line
                {
                    long pos = 0;
                    while ((pos & 0xFFFFFFFFL) < (long) this.lineLength) {
                        if (CodecBase.isWhitespace(this.lineBuffer[(int) pos])) {
                            pos++;
                            continue;
                        }
                        if ((long) this.lineLength - (pos & 0xFFFFFFFFL) < HEADER_MARKER.length
                                || !CodecBase.regionMatches(this.lineBuffer, (int) (pos & 0xFFFFFFFFL), HEADER_MARKER, HEADER_MARKER.length)) {
                            throw new ChecksumException(XorStringDecoder.decode(new byte[]{}));
                        }
                        this.state = 1;
                        this.runMarkerSeen = false;
                        this.groupPosition = 0;
                        this.accumulator = 0;
                        this.header = null;
                        break;
                    }
                    this.lineLength = 0;
                    continue;
                }

                // Trailing CR, space and tab bytes are stripped; a line left empty is dropped and
                // reading continues.
                while (0 != this.lineLength
                        && (this.lineBuffer[this.lineLength - 1] == '\r' || this.lineBuffer[this.lineLength - 1] == ' '
                                || this.lineBuffer[this.lineLength - 1] == '\t')) {
                    this.lineLength--;
                }
                if (0 != this.lineLength) {
                    bln = true;
                    this.linePosition = 0;
                    break;
                }
            }
        }
        return bln;
    }

    /**
     * Reset the internal state of a codec. Put the codec in the standby state.
     * Called after processing a complete block of input.
     */
    @Override
    final void reset() {
        // Clears line and output state but not the accumulator or header; those are set again when
        // the next header line is found.
        this.state = 0;
        this.lineAvailable = false;
        this.lineLength = 0;
        this.repeatCount = 0;
        this.pendingOffset = 0;
        this.pendingCount = 0;
    }

    /**
     * Runs when sectionRemaining reaches zero and sets up the next section's length, target and
     * checksum.
     */
    private void advanceState() {
        switch (this.state) {
            case 3: {
                // The length byte may be at most 63, and the header block then spans that value
                // plus 21 bytes, e.g. 5 gives 26. fieldOffset is not reset, so the block follows
                // the length byte in fieldBuffer and BlockHeader2 receives both.
                if ((this.fieldBuffer[0] & 0xFF) > 63) {
                    throw new ChecksumException(XorStringDecoder.decode(new byte[]{}));
                }
                this.state = 4;
                this.sectionRemaining = (this.fieldBuffer[0] & 0xFF) + 21;
                return;
            }
            case 4: {
                this.header = new BlockHeader2(this.fieldBuffer);
                // Outside raw mode, the parsed header's bytes are queued so they come before the
                // data in the output.
                if (!this.rawMode) {
                    byte[] data = this.header.toBytes();
                    ArrayCopier.copy(Array.boxing(data), 0, Array.boxing(this.pendingBuffer), 0, Array.boxing(data).getLength());
                    this.pendingOffset = 0;
                    this.pendingCount = data.length;
                }
                // A non-zero getSequence opens the data section with a fresh checksum; zero goes
                // straight to reading its two checksum bytes.
                if (0L != this.header.getSequence()) {
                    this.state = 6;
                    this.sectionRemaining = (int) this.header.getSequence();
                    this.runningCrc = 0;
                    return;
                }
                this.computedCrc = this.runningCrc;
                this.computedCrc = ChecksumCalculator.finish(this.computedCrc);
                this.state = 7;
                this.sectionRemaining = 2;
                this.fieldCapacity = this.fieldBuffer.length;
                this.fieldOffset = 0;
                return;
            }
            case 6: {
                this.computedCrc = this.runningCrc;
                this.computedCrc = ChecksumCalculator.finish(this.computedCrc);
                this.state = 7;
                this.sectionRemaining = 2;
                this.fieldCapacity = this.fieldBuffer.length;
                this.fieldOffset = 0;
                return;
            }
            case 7: {
                // The stored checksum is high byte first: fieldBuffer[0] must equal bits 8-15 and
                // fieldBuffer[1] bits 0-7.
                if ((this.computedCrc & 0xFFFF & 0xFF00) >> 8 == (this.fieldBuffer[0] & 0xFF)
                        && (this.computedCrc & 0xFFFF & 0x00FF) == (this.fieldBuffer[1] & 0xFF)) {
                    // Raw mode stops after the data section and ignores everything that follows.
                    if (this.rawMode) {
                        this.state = 10;
                        this.repeatCount = 0;
                        this.lineLength = 0;
                        this.lineAvailable = false;
                        return;
                    }
                    // Pad the section to a multiple of 128 bytes
                    int res = (this.header.getSequence() % 128L != 0L)
                            ? (int) (128L - this.header.getSequence() % 128L)
                            : 0;
                    // Example: a 300-byte data section gives 300 % 128 = 44, so 84 zero bytes are
                    // queued.
                    if (res != 0) {
                        Array.clear(Array.boxing(this.pendingBuffer), 0, res);
                        this.pendingCount = res;
                    }
                    // Without a trailing section, only its two checksum bytes are read. They are
                    // checked against the finished checksum of zero bytes.
                    if (this.header.getTimestamp() > 0L) {
                        this.state = 8;
                        this.sectionRemaining = (int) this.header.getTimestamp();
                        this.runningCrc = 0;
                        return;
                    }
                    this.computedCrc = 0;
                    this.computedCrc = ChecksumCalculator.finish(this.computedCrc);
                    this.state = 9;
                    this.sectionRemaining = 2;
                    this.fieldCapacity = this.fieldBuffer.length;
                    this.fieldOffset = 0;
                    return;
                }
                throw new ChecksumException(XorStringDecoder.decode(new byte[]{}));
            }
            case 8: {
                this.computedCrc = this.runningCrc;
                this.computedCrc = ChecksumCalculator.finish(this.computedCrc);
                this.state = 9;
                this.sectionRemaining = 2;
                this.fieldCapacity = this.fieldBuffer.length;
                this.fieldOffset = 0;
                return;
            }
            case 9: {
                if ((this.computedCrc & 0xFFFF & 0xFF00) >> 8 == (this.fieldBuffer[0] & 0xFF)
                        && (this.computedCrc & 0xFFFF & 0x00FF) == (this.fieldBuffer[1] & 0xFF)) {
                    // Pads the trailing section the same way, then enters the end state, in which
                    // readLine discards all remaining input.
                    int res = (this.header.getTimestamp() % 128L != 0L)
                            ? (int) (128L - this.header.getTimestamp() % 128L)
                            : 0;
                    if (0 != res) {
                        Array.clear(Array.boxing(this.pendingBuffer), 0, res);
                        this.pendingCount = res;
                    }
                    this.state = 10;
                    this.repeatCount = 0;
                    this.lineLength = 0;
                    this.lineAvailable = false;
                    return;
                }
                throw new ChecksumException(XorStringDecoder.decode(new byte[]{}));
            }
            default:
                throw new InvalidOperationException(XorStringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Sets whether only the data section is emitted.
     *
     * @param value boolean
     *
     */
    public final void setRawMode(boolean value) {
        rawMode = value;
    }

    protected Object cloneObject() {
        try {
            return this.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}

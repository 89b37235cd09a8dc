/*
 * Decodes BinHex text incrementally, through a state machine that may be fed input and output in
 * pieces across many calls. collectLine gathers one trimmed, non-empty line at a time. decode
 * turns each character into a 6-bit value, packs every four values into three bytes, and expands
 * 0x90 repeat codes into runValue and runCount. writeRun then stores each run either in the
 * caller's output (data and resource forks) or in the internal buffer (name length, header, CRC
 * bytes). When a section's count reaches zero, advanceState checks it and sets the next section,
 * while header and padding bytes wait in pendingOutput and are drained first on each pass. A
 * flushing call that ends before the final state throws, and a finished one resets the decoder for
 * reuse.
 */
package com.aspose.email;

import com.aspose.email.internal.util.ArrayUtil;
import com.aspose.email.internal.util.MathUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.InvalidOperationException;

class BinHexDecoder extends Base64Transform implements Cloneable {
    /**
     * Running CRC of a fork, finished with two zero bytes, then compared against the two CRC bytes
     * read into buffer.
     */
    private int headerCrc;
    /**
     * Running CRC over every byte that writeRun counts; reset to zero at the colon and at the
     * start of each non-empty fork.
     */
    private int crc;
    private int state; // 0=scanning for banner, 1=awaiting ':', 3=file name length, 4=header, 6=data fork, 7=data fork CRC, 8=resource fork, 9=resource fork CRC, 10=done
    /**
     * writeRun caps each copy at this count, so a run longer than the section leaves its remaining
     * bytes for the next section.
     */
    private int sectionRemaining; // Bytes to process in current section
    private int runCount; // Remaining repetitions of runValue
    private byte runValue; // RLE repeat byte
    private boolean afterRepeatMarker; // 0x90 seen, awaiting count byte
    private int groupIndex; // Position within 4-char group
    private int bitBuffer; // Accumulated bits
    private boolean dataOnly; // If true, only the data fork is written
    private byte[] lineBuffer = new byte[128]; // Active line being assembled for the decoder.
    /**
     * Next byte to decode; lineLength first counts collected bytes and then counts bytes still to
     * decode, so a ready line is used up when it reaches zero.
     */
    private int linePos;
    private int lineLength;
    /**
     * Receives the name length, header and CRC bytes; a header needs at most 1 + 63 + 21 = 85
     * bytes, which fits in 128.
     */
    private byte[] buffer = new byte[128]; // General purpose byte buffer
    private int bufferOffset;
    private int bufferLimit;
    /**
     * Holds either a rebuilt header of at most 85 bytes or up to 127 zero padding bytes.
     */
    private byte[] pendingOutput = new byte[128]; // Decoded output waiting to be written.
    private int pendingOffset;
    private int pendingCount;
    /**
     * True while lineBuffer holds undecoded bytes of a trimmed, non-empty line.
     */
    private boolean lineReady;
    private BinHexHeader header;

    // The sequence of bytes marking the start of a valid BinHex file.
    private static final byte[] banner;

    /**
     * Indexed by a character minus 32, read unsigned, to get its 6-bit value; an index past the
     * end or an entry of 127 marks a character that is not allowed.
     */
    private static final byte[] decodeTable;

    public BinHexDecoder() {
        // Constructs a BinHex message parser that writes only the data fork.
        dataOnly = true;
    }

    //	Constructs a BinHex message parser that optionally writes only the data fork.
    public BinHexDecoder(boolean ignoreExcess) {
        // Passing true writes only the data fork; false also queues the rebuilt header and zero
        // padding and decodes the resource fork.
        setDataOnly(ignoreExcess);
    }

    @Override
    final Base64Transform copy() {
        BinHexDecoder t = (BinHexDecoder)this.cloneObject();
        t.lineBuffer = com.aspose.email.internal.types.TypeHelper.castTo(Array.boxing(lineBuffer).deepClone(), byte[].class);
        t.buffer = com.aspose.email.internal.types.TypeHelper.castTo(Array.boxing(buffer).deepClone(), byte[].class);
        t.pendingOutput = com.aspose.email.internal.types.TypeHelper.castTo(Array.boxing(pendingOutput).deepClone(), byte[].class);
        t.header = (header != null) ? header.copy() : null;
        return t;
    }

    @Override
    final void decode(byte[] input, int inputOffset, int inputCount, byte[] output, int outputOffset, int outputCount, boolean flushing, CodecResult result) {
        Base64Transform
            .validateArguments(input, inputOffset, inputCount, output, outputOffset, outputCount);
        // Start offsets are stored now and turned into counts of bytes used and written at the
        // end.
        result.setBytesUsed(inputOffset);
        result.setBytesWritten(outputOffset);

        while (true) {
            step:
            {
                // Queued header or padding bytes must leave before any newly decoded byte so
                // output order is kept.
                if (this.pendingCount != 0) {
                    // Write queued data out, if possible
                    int consumed = MathUtil.min(this.pendingCount, outputCount);

                    ArrayUtil.copy(Array.boxing(this.pendingOutput), this.pendingOffset, Array.boxing(output), outputOffset, consumed);
                    outputCount -= consumed;
                    outputOffset += consumed;

                    this.pendingCount -= consumed;

                    // Output is full: remember how far the queue got and stop decoding for this
                    // call.
                    if (0 != this.pendingCount) {
                        this.pendingOffset += consumed;
                        break step;
                    }

                    this.pendingOffset = 0;
                }

                // A new character is decoded only once the current run has been fully written.
                if (0 == this.runCount) {
                    if (this.lineReady) {
                        byte lex = this.lineBuffer[this.linePos++];
                        this.lineLength--;
                        if (this.lineLength == 0) {
                            this.lineReady = false;
                        }

                        // Whitespace inside a line is skipped and does not advance the 4-character
                        // group.
                        if (!Base64Transform.isWhitespace(lex)) {
                            if (this.state == 1) {
                                // The encoded data begins with a colon.
                                if (58 != lex) {
                                    throw new ContentDecodingException(StringDecoder.decodeString(new byte[]{}));
                                }

                                // The first section is the one-byte name length; the CRC starts
                                // from zero here, so it covers the header from that byte on.
                                this.state = 3;
                                this.sectionRemaining = 1;
                                this.bufferLimit = this.buffer.length;
                                this.bufferOffset = 0;
                                this.crc = 0;
                                continue;
                            }

                            byte tableIndex = (byte) ((lex & 0xFF) - 32);
                            byte value = (tableIndex & 0xFF) >= decodeTable.length ? (byte) 127 : decodeTable[tableIndex & 0xFF];
                            if (value == 127) {
                                throw new ContentDecodingException(StringDecoder.decodeString(new byte[]{}));
                            }

                            // The first character of a group supplies only 6 bits, too few for a
                            // byte, so nothing is emitted yet.
                            if (this.groupIndex == 0) {
                                this.bitBuffer = value & 0xFF;
                                this.groupIndex++;
                                continue;
                            }

                            // Each further character shifts in 6 more bits and emits one byte.
                            // After the second character the buffer holds 12 bits and a shift of 4
                            // keeps the top 8; after the third it holds 18 bits and a shift of 2
                            // plus the 0xFF mask keeps bits 2 to 9; after the fourth the mask
                            // alone keeps the low 8. Four characters give three bytes.
                            this.bitBuffer = this.bitBuffer << 6 | value & 0xFF;
                            byte decoded = (byte) (this.bitBuffer >> bitShifts[this.groupIndex] & 0xFF);
                            this.groupIndex++;
                            // groupIndex wraps to 0 after the fourth character, so the next
                            // character reloads bitBuffer from scratch.
                            this.groupIndex %= 4;

                            // The byte after a 0x90 marker is a repeat count, not data.
                            if (this.afterRepeatMarker) {
                                this.afterRepeatMarker = false;
                                if (decoded == 0) {
                                    // A zero count stands for a literal 0x90 byte.
                                    this.runValue = (byte) -112;
                                    this.runCount = 1;
                                    continue;
                                }

                                // Count n means the previous byte appears n times in total; it was
                                // already written once, so n - 1 more copies follow. For example
                                // A, 0x90, 4 gives AAAA, and a count of 1 adds nothing.
                                this.runCount = (decoded & 0xFF) - 1;
                                continue;
                            }

                            // 0x90 (144) starts a repeat and is not written itself.
                            if (144 == (decoded & 0xFF)) {
                                this.afterRepeatMarker = true;
                                continue;
                            }

                            // A plain byte becomes a run of one, and runValue keeps it so a
                            // following repeat count can copy it.
                            this.runValue = decoded;
                            this.runCount = 1;
                        }

                        continue;
                    }
                } else {
                    // Runs go to the caller's output only inside the two forks; all other sections
                    // store their bytes in buffer for advanceState to check.
                    ChunkInfo2 copyInfo = new ChunkInfo2();
                    switch (this.state) {
                        case 6: // data fork
                        case 8: // resource fork
                            copyInfo.setOffset(outputOffset);
                            copyInfo.setCount(outputCount);
                            this.writeRun(output, copyInfo);
                            outputOffset = copyInfo.getOffset();
                            outputCount = copyInfo.getCount();
                            break;

                        default: // header and CRC bytes
                            copyInfo.setOffset(this.bufferOffset);
                            copyInfo.setCount(this.bufferLimit);
                            this.writeRun(this.buffer, copyInfo);
                            this.bufferOffset = copyInfo.getOffset();
                            this.bufferLimit = copyInfo.getCount();
                            break;
                    }

                    // if all content have been processed
                    if (this.sectionRemaining == 0) {
                        // advance to next section
                        this.advanceState();
                    }

                    // With no output room left, the pass stops after at most collecting the next
                    // line, even in sections that write to buffer.
                    if (0 != outputCount) {
                        continue;
                    }
                }
            }

            // A new line is gathered only when the previous one is used up.
            if (!this.lineReady) {
                ChunkInfo2 copyInfo = new ChunkInfo2();
                copyInfo.setOffset(inputOffset);
                copyInfo.setCount(inputCount);
                // collectLine moves the input position in copyInfo; input that ends mid-line stays
                // in lineBuffer until a later call brings the line feed or flushes.
                this.lineReady = this.collectLine(input, copyInfo, flushing);
                inputOffset = copyInfo.getOffset();
                inputCount = copyInfo.getCount();

                if (this.lineReady) {
                    continue;
                }
            }

            break;
        }

        // Turns the stored start offsets into counts of bytes consumed and produced by this call.
        result.setBytesWritten(outputOffset - result.getBytesWritten());
        result.setBytesUsed(inputOffset - result.getBytesUsed());
        // Completed means neither the input nor the decoder holds unfinished work, so a call that
        // stops with output full reports incomplete.
        result.setCompleted(0 == inputCount && 0 == this.pendingCount && 0 == this.runCount && !this.lineReady);

        if (flushing && result.isCompleted()) {
            // All sections must have been read when flushing.
            if (state != 10) {
                throw new ContentDecodingException(StringDecoder.decodeString(new byte[]{}));
            }

            // After a successful flush the decoder goes back to scanning for the banner, ready for
            // another message.
            this.reset();
        }
    }

    /**
     * Writes the current run of runValue into the chunk, limited by the
     * remaining section length and the chunk's remaining count.
     *
     * @param chunk target bytes
     * @param copyInfo position and remaining count in the chunk
     */
    private void writeRun(byte[] chunk, ChunkInfo2 copyInfo) {
        // The copy is capped by the section, the run and the chunk's room. Example:
        // sectionRemaining 2, runCount 5 and room 10 copy 2 bytes and leave 3 in the run for the
        // next section.
        int expected = MathUtil.min(this.sectionRemaining, this.runCount);
        int copy = MathUtil.min(copyInfo.getCount(), expected);

        // With a null chunk nothing is stored and the room is not reduced, but the CRC and
        // counters still advance.
        if (null != chunk) {
            for (int i = 0; i < copy; i++) {
                chunk[this.advance(copyInfo)] = this.runValue;
            }

            copyInfo.setCount(copyInfo.getCount() - copy);
        }

        // The CRC covers exactly the bytes counted into the section, including those stored in
        // buffer.
        this.crc = Crc16Util.updateCrcRun(this.runValue, copy, this.crc);

        this.sectionRemaining -= copy;
        this.runCount -= copy;
    }

    /**
     * Returns the current offset and moves it one forward, a post-increment on the shared
     * ChunkInfo2.
     */
    private int advance(ChunkInfo2 copyInfo) {
        int i = copyInfo.getOffset();
        copyInfo.setOffset(i + 1);
        return i;
    }

    /**
     * Collects the next non-empty input line into the line buffer.
     *
     * @param chunk input bytes
     * @param copyInfo position and remaining count in the input
     * @param flushing whether the input ends here
     *
     * @return true when a line is ready for decoding
     */
    private boolean collectLine(byte[] chunk, ChunkInfo2 copyInfo, boolean flushing) {
        // After the final section all further input is consumed and dropped, so text after the
        // encoded data raises no error.
        if (this.state == 10) {
            copyInfo.setOffset(copyInfo.getOffset() + copyInfo.getCount());
            copyInfo.setCount(0);
            return false;
        }

        boolean result = false;

        // When flushing, a partial last line is ended by the assumed line feed even with no input
        // left.
        while (0 != copyInfo.getCount() || flushing && 0 != this.lineLength) {
            byte lex = (byte)10;

            if (0 != copyInfo.getCount()) {
                copyInfo.setCount(copyInfo.getCount() - 1);
                lex = chunk[this.advance(copyInfo)];
            }

            // Only a line feed ends a line; a carriage return stays in the line and is trimmed
            // below.
            if (lex != 10) {
                // Lines longer than the 128-byte lineBuffer are rejected.
                if (this.lineLength >= this.lineBuffer.length) {
                    throw new ContentDecodingException(StringDecoder.decodeString(new byte[]{}));
                }

                this.lineBuffer[this.lineLength++] = lex;
                continue;
            }

            // Before the banner is found, each line is only searched for it and is then discarded,
            // whether it matches or not.
            if (this.state == 0) {
                long q = 0;

                // Leading whitespace is skipped; the banner must start at the first other byte,
                // and the rest of the line must be at least as long as the banner.
                while ((q & (long)0xFFFFFFFFL) < this.lineLength) {
                    if (Base64Transform.isWhitespace(this.lineBuffer[(int)(q & (long)0xFFFFFFFFL)])) {
                        q++;
                    }
                    else if (this.lineLength -
                             (q & (long)0xFFFFFFFFL) <
                             banner.length ||
                             !Base64Transform.bytesEqual(this.lineBuffer, (int)((q & (long)0xFFFFFFFFL)), banner, banner.length)) {
                        break;
                    }
                    else {
                        // On a match the bit-group, repeat and header fields from any earlier
                        // message are cleared, since reset does not clear them.
                        this.state = 1;
                        this.afterRepeatMarker = false;
                        this.groupIndex = 0;
                        this.bitBuffer = 0;
                        this.header = null;
                        break;
                    }
                }

                this.lineLength = 0;
                continue;
            }

            //  Trim the line.
            while (0 != this.lineLength && (this.lineBuffer[this.lineLength - 1] == (byte)13 ||
                                            this.lineBuffer[this.lineLength - 1] == (byte)32 ||
                                            this.lineBuffer[this.lineLength - 1] == (byte)9)) {
                this.lineLength--;
            }

            // A line that is empty after trimming is skipped, and collection goes on with the next
            // one.
            if (0 != this.lineLength) {
                result = true;
                this.linePos = 0;

                // Stops after one line so the rest of the input is left for later passes.
                break;
            }
        }

        return result;
    }

    @Override
    final void reset() {
        // State 0 makes the next call look for the banner again.
        this.state = 0;
        this.lineReady = false;
        this.lineLength = 0;
        this.runCount = 0;

        this.pendingOffset = 0;
        this.pendingCount = 0;
    }

    /**
     * Called when sectionRemaining reaches zero: it checks the bytes just read and sets the next
     * state, its length and, where needed, a fresh buffer position or CRC.
     */
    private void advanceState() {
        switch (this.state) {
            // Length of the file name, 1 byte
            case 3:
                // The file name may be at most 63 bytes long.
                if ((buffer[0] & 0xFF) > 63) {
                    throw new ContentDecodingException(StringDecoder.decodeString(new byte[]{}));
                }

                // The header holds the name plus 21 bytes: version 1, type 4, creator 4, flags 2,
                // data length 4, resource length 4, CRC 2, so a 10-byte name gives 31.
                // bufferOffset is not reset, so the header lands right after the length byte,
                // where BinHexHeader expects it.
                this.sectionRemaining = (buffer[0] & 0xFF) + 21;
                this.state = 4;
                return;

            // Header structure
            case 4:
                // Scan the header for validity
                header = new BinHexHeader(buffer);

                // The parsed header is rebuilt by toBytes and queued ahead of the fork data.
                if (!this.dataOnly) {
                    byte[] headerBytes = this.header.toBytes();

                    ArrayUtil.copy(Array.boxing(headerBytes), 0, Array.boxing(this.pendingOutput), 0, Array.boxing(headerBytes).getLength());
                    pendingOffset = 0;
                    pendingCount = headerBytes.length;
                }

                // Advance.
                if (0 != this.header.getDataLength()) {
                    // A non-empty data fork comes next, with its CRC counted from zero.
                    this.state = 6;
                    this.sectionRemaining = (int)this.header.getDataLength();
                    this.crc = 0;
                    break;
                }

                // With an empty data fork, the check of its two CRC bytes follows at once, using
                // the running CRC finished with two zero bytes.
                this.headerCrc = this.crc;
                this.headerCrc = Crc16Util.extendCrcZeros(this.headerCrc);
                this.state = 7;
                this.sectionRemaining = 2;
                this.bufferLimit = buffer.length;
                this.bufferOffset = 0;
                return;

            // Data fork
            case 6:
                // The fork's running CRC is finished with two zero bytes for comparison with the
                // two big-endian CRC bytes that come next.
                this.headerCrc = this.crc;
                this.headerCrc = Crc16Util.extendCrcZeros(this.headerCrc);
                this.state = 7;
                this.sectionRemaining = 2;
                this.bufferLimit = buffer.length;
                this.bufferOffset = 0;
                return;

            // CRC of the data fork
            case 7:
                //  Scan the crc for validity.
                if ((this.headerCrc & 0xFFFF & 0xFF00) >> 8 == (buffer[0] & 0xFF) && (this.headerCrc & 0xFFFF & 0xFF) == (buffer[1] & 0xFF)) {
                    // In data-only mode decoding ends after the data fork; the resource fork and
                    // anything after it are never decoded.
                    if (this.dataOnly) {
                        this.state = 10;
                        this.runCount = 0;
                        this.lineLength = 0;
                        this.lineReady = false;
                        return;
                    }

                    // Zero padding brings the data fork to a multiple of 128 bytes: a 300-byte
                    // fork leaves 300 % 128 = 44, so 84 zero bytes are queued, and an exact
                    // multiple needs none.
                    int pad = (this.header.getDataLength() % 128 != 0) ? (int)(128 - this.header.getDataLength() % 128) : 0;
                    if (0 != pad) {
                        Array.clear(Array.boxing(pendingOutput), 0, pad);
                        pendingCount = pad;
                    }

                    if (this.header.getResourceLength() > 0) {
                        this.state = 8;
                        this.sectionRemaining = (int)this.header.getResourceLength();
                        this.crc = 0;
                        break;
                    }

                    // With no resource fork, the CRC that follows must be two zero bytes, because
                    // a zero CRC finished with two zero bytes stays zero.
                    this.headerCrc = 0;
                    this.headerCrc = Crc16Util.extendCrcZeros(this.headerCrc);
                    this.state = 9;
                    this.sectionRemaining = 2;
                    this.bufferLimit = buffer.length;
                    this.bufferOffset = 0;
                    return;
                }

                throw new ContentDecodingException(StringDecoder.decodeString(new byte[]{}));

            // Resource fork
            case 8:
                this.headerCrc = this.crc;
                this.headerCrc = Crc16Util.extendCrcZeros(this.headerCrc);
                this.state = 9;
                this.sectionRemaining = 2;
                this.bufferLimit = buffer.length;
                this.bufferOffset = 0;
                return;

            // CRC of the resource fork
            case 9:
                //  Scan the crc for validity.
                if ((this.headerCrc & 0xFFFF & 0xFF00) >> 8 == (this.buffer[0] & 0xFF) &&
                    (this.headerCrc & 0xFFFF & 0xFF) == (this.buffer[1] & 0xFF)) {
                    // The same 128-byte padding rule applies to the resource fork before the final
                    // state.
                    int pad = (this.header.getResourceLength() % 128 != 0) ? (int)(128 - this.header.getResourceLength() % 128) : 0;
                    if (0 != pad) {
                        Array.clear(Array.boxing(this.pendingOutput), 0, pad);
                        this.pendingCount = pad;
                    }

                    // State 10 and the cleared line make collectLine drop any further input.
                    this.state = 10;
                    this.runCount = 0;
                    this.lineLength = 0;
                    this.lineReady = false;
                    break;
                }

                throw new ContentDecodingException(StringDecoder.decodeString(new byte[]{}));

            // Any state without a section to finish throws.
            default:
                throw new InvalidOperationException(StringDecoder.decodeString(new byte[]{}));
        }
    }

    public final void setDataOnly(boolean value) {
        dataOnly = value;
    }

    /**
     * Shallow copy used by copy(); the checked clone exception is rethrown unchecked.
     */
    protected Object cloneObject() {
        try {
            return super.clone();
        }
        catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    static {
        banner = com.aspose.email.internal.text.TextEncoding.getInstance()
                .getBytes(StringDecoder.decodeString(new byte[]{}));

        decodeTable = new byte[]{};

        // bitShifts[groupIndex] is the right shift that brings the newest complete byte to the low
        // 8 bits of bitBuffer; index 0 is never used, because the first character of a group
        // returns before any shift.
        bitShifts = new int[] { 0, 4, 2, 0 };
    }

    private static final int[] bitShifts;
}

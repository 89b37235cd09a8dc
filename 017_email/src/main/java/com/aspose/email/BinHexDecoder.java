/*
 * Decodes BinHex text into bytes with a resumable state machine whose progress lives in fields, so
 * input and output may be split across calls at any point. process first flushes bytes queued in
 * outBuffer. It then turns characters of the current line into 6-bit codes, packs those into
 * bytes, expands 0x90 repeat escapes and hands each run to emitRun, which writes into headerBuffer
 * or the caller's output and counts down the current section. When a section ends, advanceState
 * checks lengths and CRCs and picks the next section; decodeLine supplies trimmed, non-empty
 * lines, first skipping everything up to the marker line.
 */
package com.aspose.email;

import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.internal.text.CodePage;
import com.aspose.email.internal.util.ArrayCopy;
import com.aspose.email.internal.util.MathUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.InvalidOperationException;

class BinHexDecoder extends ByteCodec implements Cloneable {
    /**
     * Byte being repeated, and how many more copies of it emitRun still owes; a plain decoded byte
     * is a run of one.
     */
    private byte pendingByte;
    private int runRemaining;
    /**
     * Read position and count of bytes queued in outBuffer (the re-encoded header, or zero
     * padding) that process copies to the caller before decoding anything else.
     */
    private int outPos;
    private int pendingCount;
    private byte[] outBuffer;
    /**
     * Set after a decoded 0x90, so the next decoded byte is read as a repeat count.
     */
    private boolean escapeFlag;
    /**
     * True while lineBuffer holds a line from decodeLine whose characters are still being consumed
     * from lineReadPos; lineLength counts the characters left.
     */
    private boolean done;
    /**
     * When true only data fork bytes reach the output and decoding ends after the data CRC; when
     * false the header, zero padding and resource fork are emitted too.
     */
    private boolean dataOnly;
    private byte[] lineBuffer;
    private int lineReadPos;
    private int lineLength;
    /**
     * Decoding stage: 0 looks for the marker line, 1 waits for the colon, 3 reads the name length
     * byte, 4 the rest of the header, 6 the data fork, 7 its CRC, 8 the resource fork, 9 its CRC,
     * and 10 means finished.
     */
    private int state;
    /**
     * Accumulates 6-bit codes; bitIndex counts the codes seen in the current group of four.
     */
    private int bitBuffer;
    private int bitIndex;
    /**
     * Running CRC of the bytes emitted in the current section, the bytes left in that section, and
     * the finished CRC that the section's two CRC bytes must match.
     */
    private int crcAccum;
    private int remaining;
    private int crc;
    /**
     * Scratch area for the header and for the two CRC bytes of each fork; headerPos and headerLen
     * act as write position and free space for emitRun.
     */
    private byte[] headerBuffer;
    private int headerPos;
    private int headerLen;
    private BinHexHeader header;

    /**
     * Text that, after leading whitespace, must start the line preceding the encoded data.
     */
    private final static byte[] HEADER_MARKER =
            CodePage.getAscii().getBytes("(This file must be converted with BinHex");
    /**
     * Indexed by character code minus 32; an entry of 127 marks a character that is not allowed,
     * and codes beyond the table are treated the same way.
     */
    private static final byte[] DECODE_TABLE = new byte[] {
            (byte) 127,
            (byte) 0,
            (byte) 1,
            (byte) 2,
            (byte) 3,
            (byte) 4,
            (byte) 5,
            (byte) 6,
            (byte) 7,
            (byte) 8,
            (byte) 9,
            (byte) 10,
            (byte) 11,
            (byte) 12,
            (byte) 127,
            (byte) 127,
            (byte) 13,
            (byte) 14,
            (byte) 15,
            (byte) 16,
            (byte) 17,
            (byte) 18,
            (byte) 19,
            (byte) 127,
            (byte) 20,
            (byte) 21,
            (byte) 22,
            (byte) 127,
            (byte) 127,
            (byte) 127,
            (byte) 127,
            (byte) 127,
            (byte) 22,
            (byte) 23,
            (byte) 24,
            (byte) 25,
            (byte) 26,
            (byte) 27,
            (byte) 28,
            (byte) 29,
            (byte) 30,
            (byte) 31,
            (byte) 32,
            (byte) 33,
            (byte) 34,
            (byte) 35,
            (byte) 36,
            (byte) 127,
            (byte) 37,
            (byte) 38,
            (byte) 39,
            (byte) 40,
            (byte) 41,
            (byte) 42,
            (byte) 43,
            (byte) 127,
            (byte) 44,
            (byte) 45,
            (byte) 46,
            (byte) 47,
            (byte) 127,
            (byte) 127,
            (byte) 127,
            (byte) 127,
            (byte) 48,
            (byte) 49,
            (byte) 50,
            (byte) 51,
            (byte) 52,
            (byte) 53,
            (byte) 54,
            (byte) 127,
            (byte) 55,
            (byte) 56,
            (byte) 57,
            (byte) 58,
            (byte) 59,
            (byte) 60,
            (byte) 127,
            (byte) 127,
            (byte) 61,
            (byte) 62,
            (byte) 63,
            (byte) 127,
            (byte) 127,
            (byte) 127,
            (byte) 127,
            (byte) 127 };

    /**
     * Right shift that extracts a byte once bitIndex codes are in bitBuffer. Two codes hold 12
     * bits, so shift 4 yields the first byte; three codes hold 18 bits and shift 2 yields the
     * second; four codes hold 24 bits and shift 0 yields the third. Four codes thus give three
     * bytes.
     */
    private static final int[] RUN_SHIFTS = new int[] {
            0,
            4,
            2,
            0 };

    public BinHexDecoder() {
        this.lineBuffer = new byte[128];
        this.headerBuffer = new byte[128];
        this.outBuffer = new byte[128];

        // Without an argument only the data fork is produced.
        dataOnly = true;
    }

    public BinHexDecoder(boolean dataOnly) {
        this.lineBuffer = new byte[128];
        this.headerBuffer = new byte[128];
        this.outBuffer = new byte[128];

        setDataOnly(dataOnly);
    }

    @Override
    final ByteCodec copy() throws CloneNotSupportedException {
        BinHexDecoder decoder;

        // super.clone copies fields shallowly; the three buffers and the header are then replaced
        // with the results of deepClone and header.copy.
        decoder = TypeUtils.castTo(super.clone(), BinHexDecoder.class);
        decoder.lineBuffer = TypeUtils.castTo(
                Array.unboxing((Array) Array.boxing(this.lineBuffer).deepClone()), byte[].class);
        decoder.headerBuffer = TypeUtils.castTo(
                Array.unboxing((Array) Array.boxing(this.headerBuffer).deepClone()), byte[].class);
        decoder.outBuffer = TypeUtils.castTo(
                Array.unboxing((Array) Array.boxing(this.outBuffer).deepClone()), byte[].class);
        decoder.header = (header == null) ? null : header.copy();

        return decoder;
    }

    @Override
    final void process(byte[] input, int inOffset, int inLength, byte[] output,
                       int outOffset, int outLength, boolean finish,
                       CodecProgress progress) {
        ByteCodec.validateArguments(input, inOffset, inLength, output, outOffset, outLength);
        // The starting offsets are recorded here and subtracted at the end, so the progress counts
        // report how many bytes this call consumed and produced.
        progress.setInputCount(inOffset);
        progress.setOutputCount(outOffset);

        while (true) {
            flush: {
                // copy out header or padding bytes queued in the output buffer
                if (this.pendingCount != 0) {
                    int count = MathUtil.min(this.pendingCount, outLength);

                    ArrayCopy.copy(Array.boxing(outBuffer), outPos, Array.boxing(output), outOffset, count);

                    outLength -= count;
                    outOffset += count;
                    this.pendingCount -= count;

                    // Output ran out mid-queue: the remaining queued bytes wait for the next call,
                    // starting at outPos.
                    if (this.pendingCount != 0) {
                        outPos += count;

                        break flush;
                    }

                    outPos = 0;
                }

                // With no run left to emit, the next character is taken from the current line;
                // when the line runs out, done turns false and the code below fetches another
                // line.
                if (this.runRemaining == 0) {
                    if (this.done) {
                        byte ch = lineBuffer[lineReadPos++];

                        lineLength--;

                        if (lineLength == 0) {
                            this.done = false;
                        }

                        if (!ByteCodec.isWhitespace(ch)) {
                            // The first non-whitespace character after the marker line must be a
                            // colon; it starts the header with one byte to read, the name length,
                            // written at the start of headerBuffer.
                            if (state == 1) {
                                if (':' != ch) {
                                    throw new DecodingException("FirstNonWhitespaceMustBeColon");
                                }

                                state = 3;
                                remaining = 1;
                                this.headerLen = Array.boxing(headerBuffer).getLength();
                                this.headerPos = 0;
                                crcAccum = 0;

                                continue;
                            }

                            // Subtracting 32 as a byte wraps control characters to indexes of 224
                            // or more, which fall outside the table and are rejected.
                            byte index = (byte) ((ch & 0xFF) - 32);
                            byte code = (index & 0xFF) >= Array.boxing(DECODE_TABLE).getLength()
                                    ? (byte) 127 : DECODE_TABLE[index & 0xFF];

                            if (code == 127) {
                                throw new DecodingException("InvalidCharacter");
                            }

                            // The first code of a group gives no byte yet; it only seeds
                            // bitBuffer.
                            if (bitIndex == 0) {
                                bitBuffer = code & 0xFF;
                                bitIndex++;

                                continue;
                            }

                            bitBuffer = bitBuffer << 6 | code & 0xFF;

                            byte value = (byte) (bitBuffer >> RUN_SHIFTS[bitIndex] & 0xFF);

                            bitIndex++;

                            int groupSize = 4;

                            bitIndex %= 4;

                            // a byte following the 0x90 marker is a repeat count, 0 means a literal 0x90
                            if (this.escapeFlag) {
                                this.escapeFlag = false;

                                // 0x90 followed by 0 stands for one literal 0x90 byte; -112 is
                                // 0x90 as a signed byte.
                                if (value == 0) {
                                    pendingByte = -112;
                                    this.runRemaining = 1;

                                    continue;
                                }

                                // Otherwise the count includes the byte already emitted before the
                                // marker, so one fewer copy is owed: bytes 41 90 05 give five 41
                                // bytes, and a count of 1 adds none.
                                this.runRemaining = (value & 0xFF) - 1;

                                continue;
                            }

                            if (144 == (value & 0xFF)) {
                                this.escapeFlag = true;

                                continue;
                            }

                            pendingByte = value;
                            this.runRemaining = 1;
                        }

                        continue;
                    }
                } else {
                    ByteCursor writer = new ByteCursor();

                    // Fork bytes go to the caller's output; header and CRC bytes go to
                    // headerBuffer, where advanceState inspects them.
                    switch (state) {
                    case 6:
                    case 8:
                        writer.setPosition(outOffset);
                        writer.setRemaining(outLength);
                        emitRun(output, writer);
                        outOffset = writer.getPosition();
                        outLength = writer.getRemaining();

                        break;
                    default:
                        writer.setPosition(headerPos);
                        writer.setRemaining(headerLen);
                        emitRun(headerBuffer, writer);
                        headerPos = writer.getPosition();
                        headerLen = writer.getRemaining();

                        break;
                    }

                    // The section is complete even if the run is not; leftover repeats carry into
                    // the next section.
                    if (remaining == 0) {
                        advanceState();
                    }

                    // With output space left, decoding continues; otherwise control falls through
                    // to stop or to fetch another line.
                    if (outLength != 0) {
                        continue;
                    }
                }
            }

            // A line still being consumed means the output filled up; stop and resume from the
            // same line on the next call.
            if (this.done) {
                break;
            }

            ByteCursor reader = new ByteCursor();

            reader.setPosition(inOffset);
            reader.setRemaining(inLength);
            // No new line means the input is used up or decoding has finished, so this call ends.
            this.done = decodeLine(input, reader, finish);
            inOffset = reader.getPosition();
            inLength = reader.getRemaining();

            if (!this.done) {
                break;
            }
        }

        progress.setOutputCount(outOffset - progress.getOutputCount());
        progress.setInputCount(inOffset - progress.getInputCount());
        progress.setCompleted(inLength == 0 && this.pendingCount == 0 && this.runRemaining == 0 && !this.done);

        // Finishing on a completed call requires the final stage; afterwards the decoder is reset,
        // so the next call searches for a new marker line.
        if (finish && progress.isCompleted()) {
            if (state != 10) {
                throw new DecodingException("DecoderDataCorrupt");
            }

            reset();
        }
    }

    @Override
    protected void setLenient(boolean value) { 
        super.setLenient(value);
    }

    /**
     * Writes as many copies of pendingByte as the section, the run and the writer's space allow,
     * and feeds the same copies into the CRC. Example: a run of 10, 3 bytes left in the section
     * and 5 bytes of space writes 3.
     */
    private void emitRun(byte[] output, ByteCursor writer) {
        int length, copies;

        length = MathUtil.min(this.remaining, this.runRemaining);
        copies = MathUtil.min(writer.getRemaining(), length);

        if (output != null) {
            for (int i = 0; i < copies; i++) {
                output[nextIndex(writer)] = pendingByte;
            }

            writer.setRemaining(writer.getRemaining() - copies);
        }

        this.crcAccum = BinHexUtil.updateCrc(this.pendingByte, copies, this.crcAccum);

        this.remaining -= copies; 
        this.runRemaining -= copies; 
    }

    private int nextIndex(ByteCursor cursor) {
        int value = cursor.getPosition();

        cursor.setPosition(value + 1);

        return value;
    }

    /**
     * Collects input bytes into lineBuffer up to a newline and returns true once a non-empty line,
     * minus trailing CR, space and tab, is ready at lineReadPos 0. Before the marker is found,
     * each line is only tested for it and dropped. Returns false when input runs out mid-line; the
     * partial line stays in lineBuffer for the next call.
     */
    private boolean decodeLine(byte[] input, ByteCursor reader, boolean finish) {
        if (state == 10) {
            // After the end of the data, all remaining input is skipped.
            reader.setPosition(reader.getPosition() + reader.getRemaining());
            reader.setRemaining(0);

            return false;
        }

        byte ch;
        boolean result;

        result = false;

        // When finishing, a pending partial line is ended by the newline preset in ch, since no
        // more input will come.
        while (reader.getRemaining() != 0 || (finish && this.lineLength != 0)) {
            ch = 10;

            if (reader.getRemaining() != 0) {
                reader.setRemaining(reader.getRemaining() - 1);
                ch = input[nextIndex(reader)];
            }

            if (ch != 10) {
                // Lines are limited to the 128-byte buffer.
                if (this.lineLength >= Array.boxing(lineBuffer).getLength()) {
                    throw new DecodingException("LineTooLong");
                }

                lineBuffer[this.lineLength++] = ch;

                continue;
            }

            // While searching, every line that does not start, after whitespace, with the marker
            // is skipped.
            if (state == 0) {
                long i = 0;

                while (((i & 0xffffffffL) < lineLength)) {
                    if (ByteCodec.isWhitespace(lineBuffer[(int)i])) {
                        i++;

                        continue;
                    }

                    // A line shorter than the marker, or whose first non-whitespace bytes differ
                    // from it, leaves the search state as it is.
                    if (lineLength - (i & 0xffffffffL) < Array.boxing(HEADER_MARKER).getLength()
                            || !ByteCodec.regionMatches(lineBuffer, (int)(i & 0xffffffffL),
                                    HEADER_MARKER, Array.boxing(HEADER_MARKER).getLength())) {
                        break;
                    }

                    // On a match, bit and escape state left from any earlier file is cleared.
                    state = 1; 
                    this.escapeFlag = false; 
                    bitIndex = 0;
                    bitBuffer = 0;
                    header = null;

                    break;
                }

                // The marker line itself and any line before it are discarded.
                lineLength = 0; 

                continue;
            }

            while (lineLength != 0
                           && (lineBuffer[lineLength - 1] == '\r'
                                       || lineBuffer[lineLength - 1] == ' '
                                       || lineBuffer[lineLength - 1] == '\t')) {
                lineLength--; 
            }

            // Blank lines are skipped without ending the call.
            if (lineLength != 0) {
                result = true;
                this.lineReadPos = 0; 

                return result;
            }
        }

        return result;
    }

    @Override
    final void reset() {
        this.state = 0; 
        this.done = false; 
        this.lineLength = 0; 
        this.runRemaining = 0; 
        this.outPos = 0; 
        this.pendingCount = 0; 
    }

    private void advanceState() {
        byte[] buffer;

        switch (state) {
        case 3:
            // headerBuffer[0] holds the name length; more than 63 is rejected.
            if ((headerBuffer[0] & 0xFF) > 63) {
                throw new DecodingException("FileNameTooLong");
            }

            state = 4; 
            // The rest of the header is the name, a version byte, 18 bytes of fields and a 2-byte
            // CRC, 21 bytes plus the name in all: a 5-byte name needs 26 more bytes.
            remaining = 21 + (headerBuffer[0] & 0xFF);

            break;
        case 4:
            // headerBuffer now holds the whole header, which BinHexHeader validates, including its
            // CRC.
            header = new BinHexHeader(headerBuffer);

            // In full mode the header is re-serialized and queued in outBuffer ahead of the data
            // fork.
            if (!this.dataOnly) {
                buffer = this.header.toBytes();

                ArrayCopy.copy(Array.boxing(buffer), 0, Array.boxing(outBuffer), 0,
                        Array.boxing(buffer).getLength());

                outPos = 0;
                this.pendingCount = Array.boxing(buffer).getLength();
            }

            if (0 != header.getDataForkLength()) {
                state = 6;
                remaining = (int)this.header.getDataForkLength();
                crcAccum = 0;

                break;
            }

            // With an empty data fork the code goes straight to the data CRC, computed from
            // crcAccum as it stands.
            crc = this.crcAccum;
            crc = BinHexUtil.finishCrc(crc);
            state = 7;
            remaining = 2; 
            this.headerLen = Array.boxing(headerBuffer).getLength();
            this.headerPos = 0;

            break;
        case 6:
            crc = this.crcAccum;
            crc = BinHexUtil.finishCrc(crc);
            state = 7;
            remaining = 2; 
            // The CRC bytes are written to the start of headerBuffer, where the next stage reads
            // them back.
            this.headerLen = Array.boxing(headerBuffer).getLength();
            this.headerPos = 0;

            break;
        case 7:
            // The two CRC bytes must equal the high and low bytes of the 16-bit CRC.
            if (!(((crc & 0x0000FFFF) & 0xFF00) >> 8 == (headerBuffer[0] & 0xFF)
                    && (crc & 0x0000FFFF & 0X00FF) == (headerBuffer[1] & 0xFF))) {
                throw new DecodingException("BadCrc");
            }

            // Data-only decoding ends here; clearing the line discards whatever follows on it.
            if (this.dataOnly) {
                state = 10;
                this.runRemaining = 0; 
                this.lineLength = 0; 
                this.done = false; 

                break;
            }

            long pad;

            pad = 0;

            // In full mode the data fork is padded with zeros to a multiple of 128: a 300-byte
            // fork leaves 44, so 84 zero bytes are queued.
            if (header.getDataForkLength() % 128 != 0) {
                pad = 128 - header.getDataForkLength() % 128;
            }

            if (pad != 0) {
                Array.clear(Array.boxing(this.outBuffer), 0, (int)pad);
                this.pendingCount = (int)pad;
            }

            if (header.getResourceForkLength() > 0) {
                state = 8;
                remaining = (int)this.header.getResourceForkLength();
                this.crcAccum = 0;

                break;
            }

            // Without a resource fork, its expected CRC is finishCrc applied to zero.
            this.crc = 0;
            this.crc = BinHexUtil.finishCrc(this.crc);
            this.state = 9;
            this.remaining = 2; 
            this.headerLen = Array.boxing(this.headerBuffer).getLength();
            this.headerPos = 0;

            break;
        case 8:
            this.crc = this.crcAccum;
            this.crc = BinHexUtil.finishCrc(this.crc);
            this.state = 9;
            this.remaining = 2; 
            this.headerLen = Array.boxing(this.headerBuffer).getLength();
            this.headerPos = 0;

            break;
        case 9:
            if (!(((this.crc & 0x0000FFFF) & 0xFF00) >> 8 == (this.headerBuffer[0] & 0xFF)
                    && (this.crc & 0x0000FFFF & 0X00FF) == (this.headerBuffer[1] & 0xFF))) {
                throw new DecodingException("BadResourceForkCrc");
            }

            pad = 0;

            // The resource fork gets the same zero padding to a multiple of 128.
            if (header.getResourceForkLength() % 128 != 0) {
                pad = 128 - header.getResourceForkLength() % 128;
            }

            if (pad != 0) {
                Array.clear(Array.boxing(this.outBuffer), 0, (int)pad);
                this.pendingCount = (int)pad;
            }

            // Finished: any characters left on the current line are dropped.
            this.state = 10;
            this.runRemaining = 0; 
            this.lineLength = 0; 
            this.done = false; 

            break;
        default:
            throw new InvalidOperationException("InternalError");
        }
    }

    public void setDataOnly(boolean dataOnly) {
        this.dataOnly = dataOnly;
    }

}

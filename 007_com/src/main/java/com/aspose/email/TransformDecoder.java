/*
 * Decodes lines of text, where each character carries 6 bits, into bytes, expanding byte runs and
 * checking a CRC-16 after each section. All progress lives in fields, so input and output may be
 * split across many processBlock calls. Each pass of processBlock drains bytes queued in
 * outputBuffer, hands out repeated bytes owed by the run step, decodes one character of the
 * current line, or asks decodeLines for another line. advanceState moves to the next section
 * whenever pendingLength reaches zero. state goes from 0 (seeking the start marker) to 1
 * (expecting ':'), then 3 and 4 (header), 6 (data) and 7 (its CRC). In headerMode it then ends at
 * 10; otherwise it ends at 10 after 9, passing through 8 first when getTimestamp is positive.
 */
package com.aspose.email;

import com.aspose.email.internal.util.ArrayUtil;
import com.aspose.email.internal.util.MathUtil;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.InvalidOperationException;

class TransformDecoder extends StreamCodecBase implements Cloneable {
    /**
     * Marker bytes that, in state 0, the first non-whitespace text of a line must begin with.
     */
    private static final byte[] crcTable;
    /**
     * Expected CRC of the section just ended, flushed by Crc16Utils.crc16 and compared in state 7
     * or 9.
     */
    private int crcValue;
    /**
     * One input line of at most 128 bytes; inputPos is the next byte to decode and inputCount how
     * many remain.
     */
    private byte[] inputBuffer = new byte[128];
    private int inputPos;
    private int inputCount;
    /**
     * Re-serialized header or zero padding, drained from outputPos while outputRemaining is
     * nonzero.
     */
    private byte[] outputBuffer = new byte[128];
    private int outputPos;
    private int outputRemaining;
    private HeaderRecord blockHeader;
    /**
     * When true, only the data section reaches the output and decoding ends after its CRC; when
     * false, the header bytes, a second section and zero padding are emitted as well.
     */
    private boolean headerMode;
    private boolean lineComplete;
    private int bitBuffer;
    private int bitCount;
    /**
     * Set after a decoded 144 byte, so the next decoded byte is read as a repeat count.
     */
    private boolean skipNextByte;
    /**
     * pendingByte is still owed pendingCount more times; these bytes are written before another
     * character is decoded.
     */
    private int pendingCount;
    private byte pendingByte;
    private int runningCrc;
    /**
     * Target for header and CRC bytes; headerPos is the next index and headerLimit the room left.
     */
    private byte[] headerBuffer = new byte[128];
    private int headerPos;
    private int pendingLength;
    private int headerLimit;
    private int state;

    private static final byte[] decodeTable;

    /**
     * Shift that brings the newest full byte to the low end of bitBuffer for bitCount 1 to 3;
     * index 0 is unused because one character alone yields no byte.
     */
    private static final int[] shiftTable = new int[]{0, 4, 2, 0};

    public TransformDecoder() {
        headerMode = true;
    }

    public TransformDecoder(boolean headerMode) {
        setHeaderMode(headerMode);
    }

    @Override
    final StreamCodecBase copy() {
        // clone() leaves the arrays and blockHeader shared, so they are replaced here with
        // deepClone results and blockHeader.copy().
        TransformDecoder copy = (TransformDecoder) cloneInstance();
        copy.inputBuffer = (byte[]) ResponseCodeFormatter.tryCast(Array.boxing(inputBuffer).deepClone(), byte[].class);
        copy.headerBuffer = (byte[]) ResponseCodeFormatter.tryCast(Array.boxing(headerBuffer).deepClone(), byte[].class);
        copy.outputBuffer = (byte[]) ResponseCodeFormatter.tryCast(Array.boxing(outputBuffer).deepClone(), byte[].class);
        copy.blockHeader = blockHeader != null ? blockHeader.copy() : null;
        return copy;
    }

    @Override
    final void processBlock(byte[] input, int startIndex, int inputSize, byte[] output, int outputIndex, int outputSize, boolean atEof, TransformResult transformResult) {
        checkArguments(input, startIndex, inputSize, output, outputIndex, outputSize);
        // The counts hold the start indexes for now; the final counts are the differences from
        // them.
        transformResult.setInputCount(startIndex);
        transformResult.setOutputCount(outputIndex);
        int inIdx = startIndex;
        int inSize = inputSize;
        int outIdx = outputIndex;
        int outSize = outputSize;
        while (true) {
            boolean full = false;
            int value;
            // Queued bytes always reach the output before any newer byte, which keeps the header
            // and padding in stream order; if the output fills first, full skips decoding for this
            // pass.
            if (outputRemaining != 0) {
                value = MathUtil.min(outputRemaining, outSize);
                ArrayUtil.copy(Array.boxing(outputBuffer), outputPos, Array.boxing(output), outIdx, value);
                outSize -= value;
                outIdx += value;
                outputRemaining -= value;
                if (outputRemaining == 0) {
                    outputPos = 0;
                } else {
                    outputPos += value;
                    full = true;
                }
            }

            byte ch;
            BufferCursor literalCursor;
            if (!full) {
                if (pendingCount == 0) {
                    if (lineComplete) {
                        ch = inputBuffer[inputPos++];
                        --inputCount;
                        if (inputCount == 0) {
                            lineComplete = false;
                        }

                        if (!isWhitespace(ch)) {
                            if (state == 1) {
                                // The ':' opens the header: state 3 reads a one-byte length field,
                                // and the section CRC restarts at zero.
                                if (':' != ch) {
                                    throw new DecodeException(StringDecoder.decode(new byte[]{}));
                                }

                                state = 3;
                                pendingLength = 1;
                                headerLimit = headerBuffer.length;
                                headerPos = 0;
                                runningCrc = 0;
                            } else {
                                byte sextet;
                                // Codes from 32 up index decodeTable ('!' is index 1); codes below
                                // 32 wrap to 224 and up. The value 127 marks a character that is
                                // not allowed.
                                if (((sextet = (byte) ((ch & 255) - 32 & 255)) & 255) < decodeTable.length) {
                                    sextet = decodeTable[sextet & 255];
                                } else {
                                    sextet = 127;
                                }

                                if (sextet == 127) {
                                    throw new DecodeException(StringDecoder.decode(new byte[]{}));
                                }

                                if (bitCount == 0) {
                                    bitBuffer = sextet & 255;
                                    ++bitCount;
                                } else {
                                    bitBuffer = bitBuffer << 6 | sextet & 255;
                                    // Four values a, b, c, d give a<<2|b>>4, then (b&15)<<4|c>>2,
                                    // then (c&3)<<6|d; the byte cast drops older bits still in
                                    // bitBuffer.
                                    value = bitBuffer >> shiftTable[bitCount];
                                    ++bitCount;
                                    bitCount %= 4;
                                    // A 0x90 byte is followed by the repeat count of the previous byte
                                    if (skipNextByte) {
                                        skipNextByte = false;
                                        // A count of 0 means a literal 144 byte (pendingByte
                                        // -112); a count k adds k - 1 copies of the byte already
                                        // emitted, so 65, 144, 4 give four 65s.
                                        if ((byte) value == 0) {
                                            pendingByte = -112;
                                            pendingCount = 1;
                                        } else {
                                            pendingCount = ((byte) value & 255) - 1;
                                        }
                                    } else if (144 == ((byte) value & 255)) {
                                        skipNextByte = true;
                                    } else {
                                        pendingByte = (byte) value;
                                        pendingCount = 1;
                                    }
                                }
                            }
                        }
                        continue;
                    }
                } else {
                    BufferCursor tc = new BufferCursor();
                    // Data sections (states 6 and 8) go to the caller's output; header and CRC
                    // bytes go to headerBuffer.
                    switch (state) {
                        case 6:
                        case 8:
                            tc.setOffset(outIdx);
                            tc.setCount(outSize);
                            emitPending(output, tc);
                            outIdx = tc.getOffset();
                            outSize = tc.getCount();
                            break;
                        default:
                            tc.setOffset(headerPos);
                            tc.setCount(headerLimit);
                            emitPending(headerBuffer, tc);
                            headerPos = tc.getOffset();
                            headerLimit = tc.getCount();
                    }

                    if (pendingLength == 0) {
                        advanceState();
                    }

                    if (outSize != 0) {
                        continue;
                    }
                }
            }

            if (lineComplete) {
                break;
            }

            literalCursor = new BufferCursor();
            literalCursor.setOffset(inIdx);
            literalCursor.setCount(inSize);
            // false means input ran out before a full line, which ends this call; the partial line
            // is kept in inputBuffer.
            lineComplete = decodeLines(input, literalCursor, atEof);
            inIdx = literalCursor.getOffset();
            inSize = literalCursor.getCount();
            if (!lineComplete) {
                break;
            }
        }

        transformResult.setOutputCount(outIdx - transformResult.getOutputCount());
        transformResult.setInputCount(inIdx - transformResult.getInputCount());
        transformResult.setCompleted(inSize == 0 && outputRemaining == 0 && pendingCount == 0 && !lineComplete);
        // At end of input, a stream that has not reached state 10 throws DecodeException; a
        // finished stream is reset so another can follow.
        if (atEof && transformResult.isCompleted()) {
            if (state != 10) {
                throw new DecodeException(StringDecoder.decode(new byte[]{}));
            }

            reset();
        }
    }

    /**
     * Writes min(pendingLength, pendingCount, room) copies, so a run never crosses into the next
     * section: 10 owed, 4 left in the section and room 6 write 4 and leave 6 owed.
     */
    private void emitPending(byte[] data, BufferCursor bu) {
        int limit = MathUtil.min(pendingLength, pendingCount);
        int count = MathUtil.min(bu.getCount(), limit);
        if (data != null) {
            for (int j = 0; j < count; ++j) {
                data[readIndex(bu)] = pendingByte;
            }
            bu.setCount(bu.getCount() - count);
        }
        runningCrc = Crc16Utils.crc16Repeat(pendingByte, count, runningCrc);
        pendingLength -= count;
        pendingCount -= count;
    }

    private int readIndex(BufferCursor cursor) {
        int current = cursor.getOffset();
        cursor.setOffset(current + 1);
        return current;
    }

    /**
     * Returns true with a non-empty line in inputBuffer, or false when input runs out first; at
     * end of input a partial line is ended as if a line feed followed.
     */
    private boolean decodeLines(byte[] data, BufferCursor bu, boolean atEof) {
        // Once the stream is done, further input is consumed and ignored.
        if (state == 10) {
            bu.setOffset(bu.getOffset() + bu.getCount());
            bu.setCount(0);
            return false;
        } else {
            while (true) {
                if (bu.getCount() == 0 && (!atEof || inputCount == 0)) {
                    return false;
                }

                byte ch = 10;
                if (bu.getCount() != 0) {
                    bu.setCount(bu.getCount() - 1);
                    ch = data[this.readIndex(bu)];
                }

                if (ch != 10) {
                    if (this.inputCount >= this.inputBuffer.length) {
                        throw new DecodeException(StringDecoder.decode(new byte[]{}));
                    }

                    this.inputBuffer[this.inputCount++] = ch;
                } else {
                    if (this.state != 0) {
                        // Trailing CR, space and tab are stripped, and lines left empty are
                        // skipped.
                        while (this.inputCount != 0 && (this.inputBuffer[this.inputCount - 1] == 13 || this.inputBuffer[this.inputCount - 1] == 32 || this.inputBuffer[this.inputCount - 1] == 9)) {
                            --this.inputCount;
                        }

                        if (this.inputCount != 0) {
                            this.inputPos = 0;
                            return true;
                        }
                        continue;
                    }

                    long index = 0L;

                    // Before the data starts, a line may only hold whitespace or the start marker
                    while ((index & 4294967295L) < this.inputCount) {
                        if (!isWhitespace(this.inputBuffer[(int) index])) {
                            // The marker must fit in the rest of the line and match at the first
                            // non-whitespace byte; anything after it on that line is dropped.
                            if (!(this.inputCount - (index & 4294967295L) >= TransformDecoder.crcTable.length) || !matchesAt(this.inputBuffer, (int) index, TransformDecoder.crcTable, TransformDecoder.crcTable.length)) {
                                throw new DecodeException(StringDecoder.decode(new byte[]{}));
                            }

                            this.state = 1;
                            this.skipNextByte = false;
                            this.bitCount = 0;
                            this.bitBuffer = 0;
                            this.blockHeader = null;
                            break;
                        }
                        index += 1L;
                    }

                    this.inputCount = 0;
                }
            }
        }
    }

    @Override
    final void reset() {
        state = 0;
        lineComplete = false;
        inputCount = 0;
        pendingCount = 0;
        outputPos = 0;
        outputRemaining = 0;
    }

    private void advanceState() {
        switch (state) {
            case 3:
                // Limiting the length byte to 63 keeps the header, at most 1 + 63 + 21 bytes,
                // inside headerBuffer. The n + 21 bytes that follow are the payload, the zero
                // byte, 18 field bytes and the 2-byte CRC.
                if ((headerBuffer[0] & 255) > 63) {
                    throw new DecodeException(StringDecoder.decode(new byte[]{}));
                }

                state = 4;
                pendingLength = (headerBuffer[0] & 255) + 19 + 2;
                return;
            case 4:
                // HeaderRecord checks the header's own CRC; outside headerMode its re-serialized
                // bytes are queued to come before the data.
                blockHeader = new HeaderRecord(headerBuffer);
                if (!headerMode) {
                    byte[] poResult = blockHeader.toBytes();
                    ArrayUtil.copy(Array.boxing(poResult), 0, Array.boxing(outputBuffer), 0, Array.boxing(poResult).getLength());
                    outputPos = 0;
                    outputRemaining = poResult.length;
                }

                // A size of 0 skips the data section, and crcValue then comes from the CRC
                // gathered over the header bytes.
                if (0L != blockHeader.getSize()) {
                    state = 6;
                    pendingLength = (int) blockHeader.getSize();
                    runningCrc = 0;
                    return;
                }

                crcValue = runningCrc;
                crcValue = Crc16Utils.crc16(crcValue);
                state = 7;
                pendingLength = 2;
                headerLimit = headerBuffer.length;
                headerPos = 0;
                return;
            case 6:
                crcValue = runningCrc;
                crcValue = Crc16Utils.crc16(crcValue);
                state = 7;
                pendingLength = 2;
                headerLimit = headerBuffer.length;
                headerPos = 0;
                return;
            case 7:
                // The two bytes read hold the expected CRC high byte first.
                if (((crcValue & '\uffff') >> 8 & 255) != (headerBuffer[0] & 255) || (crcValue & '\uffff' & 255) != (headerBuffer[1] & 255)) {
                    throw new DecodeException(StringDecoder.decode(new byte[]{}));
                }

                if (headerMode) {
                    state = 10;
                    pendingCount = 0;
                    inputCount = 0;
                    lineComplete = false;
                } else {
                    // Pads the section to a multiple of 128: size 300 leaves 44, so 84 zero bytes
                    // are queued; at most 127, which fits outputBuffer.
                    int padding = blockHeader.getSize() % 128L != 0L ? (int) (128L - blockHeader.getSize() % 128L) : 0;
                    if (padding != 0) {
                        Array.clear(Array.boxing(outputBuffer), 0, padding);
                        outputRemaining = padding;
                    }

                    // getTimestamp serves as the length of a second section that is streamed and
                    // checked the same way.
                    if (blockHeader.getTimestamp() > 0L) {
                        state = 8;
                        pendingLength = (int) blockHeader.getTimestamp();
                        runningCrc = 0;
                    } else {
                        crcValue = 0;
                        crcValue = Crc16Utils.crc16(crcValue);
                        state = 9;
                        pendingLength = 2;
                        headerLimit = headerBuffer.length;
                        headerPos = 0;
                    }
                }
                return;
            case 8:
                crcValue = runningCrc;
                crcValue = Crc16Utils.crc16(crcValue);
                state = 9;
                pendingLength = 2;
                headerLimit = headerBuffer.length;
                headerPos = 0;
                return;
            case 9:
                if (((crcValue & '\uffff') >> 8 & 255) != (headerBuffer[0] & 255) || (crcValue & '\uffff' & 255) != (headerBuffer[1] & 255)) {
                    throw new DecodeException(StringDecoder.decode(new byte[]{}));
                }

                int padding = blockHeader.getTimestamp() % 128L != 0L ? (int) (128L - blockHeader.getTimestamp() % 128L) : 0;
                if (padding != 0) {
                    Array.clear(Array.boxing(outputBuffer), 0, padding);
                    outputRemaining = padding;
                }

                state = 10;
                pendingCount = 0;
                inputCount = 0;
                lineComplete = false;
                return;
            default:
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
    }

    public void setHeaderMode(boolean headerMode) {
        this.headerMode = headerMode;
    }

    static {
        crcTable = TextEncoding.getEncoding().getBytes(StringDecoder.decode(new byte[]{}));
        decodeTable = new byte[]{};
    }

    /**
     * The class implements Cloneable, so the catch only converts the checked exception to an
     * unchecked one.
     */
    protected Object cloneInstance() {
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Decodes a line-based text encoding into bytes incrementally: input is gathered into lines, each
 * character maps to a 6-bit value, every four values give three bytes, and a 0x90 byte introduces
 * a repeat count for the previous byte. A state number walks the stream from a signature line and
 * a ':' marker through a length byte and header, a first data section and its two-byte CRC, then
 * an optional second section and its CRC, ending in state 10. decode drives the loop, processLine
 * fills lineBuffer, fillRun emits repeated bytes and feeds the CRC through Crc16Util, and
 * advanceState switches section whenever remainingCount reaches zero. Queued header and padding
 * bytes in pendingBuffer are drained before any new run bytes.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.runtime.ArrayOps;
import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.types.TypeCast;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.InvalidOperationException;

class EncodedStreamDecoder extends Decoder implements Cloneable {

    private static final byte[] headerSignature;

    private static final byte[] decodeTable;

    /**
     * True: only the first section is output and decoding ends after its CRC; false: the
     * serialized header, the second section and 128-byte padding are output too.
     */
    private boolean useDirectCopy;
    /**
     * One trimmed input line; processLine rejects lines longer than its 128 bytes.
     */
    private byte[] lineBuffer = new byte[128];
    private int linePos;
    private int lineLength;
    private byte[] pendingBuffer = new byte[128];
    private int pendingPos;
    private int pendingLength;
    private EncodedHeader header;
    /**
     * 0 seeking signature, 1 expecting ':', 3 length byte, 4 rest of header, 6 and 8 section data,
     * 7 and 9 their CRC bytes, 10 finished.
     */
    private int state;
    private boolean lineComplete;
    private boolean expectSpecialByte;
    /**
     * Copies of lastByte still to emit; no new character is decoded while this is nonzero.
     */
    private int runRemaining;
    /**
     * Bytes left in the current section; fillRun never writes past it, so a run crossing a section
     * end is split across advanceState.
     */
    private int remainingCount;
    /**
     * Position 0 to 3 of the next character in its four-character group, not a bit count.
     */
    private int accumulatedBitCount;
    private int crcState;
    private byte lastByte;
    /**
     * Receives header and CRC bytes; the longest header, 1 + 63 + 21 = 85 bytes, fits.
     */
    private byte[] inputBuffer = new byte[128];
    private int inputPos;
    private int inputLimit;
    /**
     * CRC of the finished section with two zero bytes appended, captured before the stored CRC
     * bytes are read.
     */
    private int checksum;
    private int accumulator;

    static {
        headerSignature = AsciiEncoder.getInstance().getBytes(EncodedStrings.decode(new byte[]{}));
        decodeTable = new byte[]{};
    }

    // Shift applied to the accumulator for each position of a 4-character group
    private static final int[] shiftTable = new int[]{0, 4, 2, 0};

    /**
     * Defaults to outputting only the first section.
     */
    public EncodedStreamDecoder() {

        useDirectCopy = true;

    }

    public EncodedStreamDecoder(boolean useDirectCopy) {

        setUseDirectCopy(useDirectCopy);

    }

    @Override
    final Decoder copy() {
        // Object.clone leaves both objects holding the same buffer arrays and header, so each is
        // replaced here with the result of deepClone or copy.
        EncodedStreamDecoder stream = (EncodedStreamDecoder) cloneObject();
        stream.lineBuffer = TypeCast.cast(Array.boxing(lineBuffer).deepClone(), byte[].class);
        stream.inputBuffer = TypeCast.cast(Array.boxing(inputBuffer).deepClone(), byte[].class);
        stream.pendingBuffer = TypeCast.cast(Array.boxing(pendingBuffer).deepClone(), byte[].class);
        stream.header = header != null ? header.copy() : null;
        return stream;
    }

    @Override
    final void decode(byte[] input, int inOffset, int inLength, byte[] output, int outOffset, int outLength, boolean finish, DecodeStatus status) {
        Decoder.checkArguments(input, inOffset, inLength, output, outOffset, outLength);
        // Positions start as the offsets and are turned into counts at the end.
        status.setInputPosition(inOffset);
        status.setOutputPosition(outOffset);
        while (true) {
            produce:
            {
                // If output fills first, pendingPos marks where the next call resumes.
                if (pendingLength != 0) {
                    int resultLen = ArrayOps.min(pendingLength, outLength);
                    ArrayCopier.copy(Array.boxing(pendingBuffer), pendingPos, Array.boxing(output), outOffset, resultLen);
                    outLength -= resultLen;
                    outOffset += resultLen;
                    pendingLength -= resultLen;
                    if (pendingLength != 0) {
                        pendingPos += resultLen;
                        break produce;
                    }

                    pendingPos = 0;
                }

                // lastByte and runRemaining hold a single run, so a new character is decoded only
                // after the previous run is fully emitted.
                if (runRemaining == 0) {
                    if (lineComplete) {
                        byte ch = lineBuffer[linePos++];
                        if (--lineLength == 0) {
                            lineComplete = false;
                        }
                        if (Decoder.isWhitespace(ch)) {
                            continue;
                        }

                        switch (state) {
                            case 1:
                                // Each section's data must open with ':'; the length byte that
                                // follows is read into inputBuffer with a fresh CRC.
                                if (58 != ch) throw new DecodeException(EncodedStrings.decode(new byte[]{}));
                                state = 3;
                                remainingCount = 1;
                                inputLimit = inputBuffer.length;
                                inputPos = 0;
                                crcState = 0;
                                continue;

                            case 3:
                            case 4:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            default:
                                // Characters are offset by 32 before lookup; anything outside the
                                // table or mapped to 127 is rejected.
                                byte b = (byte) (ch - 32);
                                b = ((b & 0xff) < decodeTable.length) ? decodeTable[(b & 0xff)] : (byte) 127;

                                if (b == 127) throw new DecodeException(EncodedStrings.decode(new byte[]{}));

                                if (accumulatedBitCount == 0) {
                                    accumulator = b & 0xff;
                                    ++accumulatedBitCount;
                                    continue;
                                }

                                // Example: values 1, 2, 3, 4 make the accumulator 66, then 4227,
                                // then 270532, and the emitted bytes are 66>>4 = 4, (4227>>2)&0xff
                                // = 32 and 270532&0xff = 196.
                                accumulator = accumulator << 6 | (b & 0xff);
                                byte byteValue = (byte) ((accumulator >> shiftTable[accumulatedBitCount]) & 0xff);
                                ++accumulatedBitCount;
                                accumulatedBitCount %= 4;

                                // The byte after 0x90 counts the copy already emitted: 0 means a
                                // literal 0x90, so decoded 41 90 04 yields four 0x41.
                                if (expectSpecialByte) {
                                    expectSpecialByte = false;
                                    if (byteValue == 0) {
                                        lastByte = -112;
                                        runRemaining = 1;
                                    } else {
                                        runRemaining = (byteValue & 0xff) - 1;
                                    }
                                    continue;
                                }

                                // 0x90 introduces a run-length count for the previous byte
                                if (144 == (byteValue & 0xff)) {
                                    expectSpecialByte = true;
                                    continue;
                                }
                                lastByte = byteValue;
                                runRemaining = 1;
                                continue;
                        }
                    }
                } else {
                    IntPair range = new IntPair();
                    // Section data goes to output; header and CRC bytes go to inputBuffer, whose
                    // position advanceState resets for each CRC.
                    switch (state) {
                        case 6:
                        case 8:
                            range.setFirst(outOffset);
                            range.setSecond(outLength);
                            fillRun(output, range);
                            outOffset = range.getFirst();
                            outLength = range.getSecond();
                            break;
                        default:
                            range.setFirst(inputPos);
                            range.setSecond(inputLimit);
                            fillRun(inputBuffer, range);
                            inputPos = range.getFirst();
                            inputLimit = range.getSecond();
                            break;
                    }
                    // The state switches even when output is full, so the next call resumes in the
                    // right section.
                    if (remainingCount == 0) {
                        advanceState();
                    }
                    if (outLength != 0) {
                        continue;
                    }
                }
            }

            // A decoded line still waits in lineBuffer, so no more input is read until it is used
            // up.
            if (lineComplete) {
                break;
            }
            IntPair range = new IntPair();
            range.setFirst(inOffset);
            range.setSecond(inLength);
            // True means a non-empty line is ready; false means the input ran out or the stream is
            // finished.
            lineComplete = processLine(input, range, finish);
            inOffset = range.getFirst();
            inLength = range.getSecond();
            if (!lineComplete) {
                break;
            }
        }
        // Turn positions into counts of bytes written and consumed.
        status.setOutputPosition(outOffset - status.getOutputPosition());
        status.setInputPosition(inOffset - status.getInputPosition());

        status.setComplete(inLength == 0 && pendingLength == 0 && runRemaining == 0 && !lineComplete);
        // Finish handling
        if (finish && status.isComplete()) {
            // With finish set, stopping anywhere but state 10 means the stream ended before its
            // last CRC.
            if (state != 10) {
                throw new DecodeException(EncodedStrings.decode(new byte[]{}));
            } else {
                reset();
            }
        }
    }

    private void fillRun(byte[] output, IntPair range) {
        // Writes the smallest of section remainder, run remainder and free space: 10, 3 and 100
        // give 3.
        int resultLen = ArrayOps.min(remainingCount, runRemaining);
        resultLen = ArrayOps.min(range.getSecond(), resultLen);

        if (output != null) {
            for (int i = 0; i < resultLen; i++) {
                output[nextIndex(range)] = lastByte;
            }

            range.setSecond(range.getSecond() - resultLen);
        }
        // The CRC covers every byte written, stored CRC bytes included, which is why advanceState
        // captures checksum before reading them.
        crcState = Crc16Util.crcRepeatByte(lastByte, resultLen, crcState);
        remainingCount -= resultLen;
        runRemaining -= resultLen;
    }

    private int nextIndex(IntPair range) {
        int index = range.getFirst();
        range.setFirst(index + 1);
        return index;
    }

    private boolean processLine(byte[] input, IntPair range, boolean finish) {
        // After the last section, remaining input is consumed and ignored.
        if (state == 10) {
            range.setFirst(range.getFirst() + range.getSecond());
            range.setSecond(0);
            return false;
        }
        boolean result = false;
        while (range.getSecond() != 0 || finish && lineLength != 0) {
            // At the end of the input a pending line is terminated as if by a line feed
            byte ch = 10;
            if (range.getSecond() != 0) {
                range.setSecond(range.getSecond() - 1);
                ch = input[nextIndex(range)];
            }
            if (ch == 10) {
                switch (state) {
                    case 0: {
                        // Skip lines until the signature line is found
                        long pos = 0;
                        // After leading whitespace the signature must start at the first other
                        // character, or the line is dropped.
                        while (((pos & 0xFFFFFFFFL) < lineLength)) {
                            if (Decoder.isWhitespace(lineBuffer[(int) pos])) {
                                ++pos;
                                continue;
                            }
                            if ((lineLength - (pos & 0xFFFFFFFFL)) < headerSignature.length
                                    || !Decoder.matchesAt(lineBuffer, (int) (pos & 0xFFFFFFFFL), headerSignature, headerSignature.length)) {
                                break;
                            }
                            // Clears group and run decoding so leftovers from earlier input cannot
                            // reach the new stream.
                            state = 1;
                            expectSpecialByte = false;
                            accumulatedBitCount = 0;
                            accumulator = 0;
                            header = null;
                            break;
                        }
                        // The signature line, like every line before it, is discarded.
                        lineLength = 0;
                        continue;
                    }
                    default: {
                        while (true) {
                            // Trailing CR, space and tab are trimmed so CRLF input matches LF
                            // input; a line that trims to nothing is skipped.
                            if (lineLength == 0
                                    || (lineBuffer[lineLength - 1] != 13
                                    && lineBuffer[lineLength - 1] != 32
                                    && lineBuffer[lineLength - 1] != 9)) {
                                break;
                            }
                            --lineLength;
                        }
                        if (lineLength != 0) {
                            this.linePos = 0;
                            return true;
                        }
                    }
                }
            } else {
                if (lineLength >= lineBuffer.length) {
                    throw new DecodeException(EncodedStrings.decode(new byte[]{}));
                }
                lineBuffer[lineLength++] = ch;
            }
        }

        return result;
    }

    @Override
    final void reset() {
        // The accumulator, CRC and counts are not cleared here; they are set again when the
        // signature and ':' are found.
        state = 0;
        lineComplete = false;
        lineLength = 0;
        runRemaining = 0;
        pendingPos = 0;
        pendingLength = 0;
    }

    // Moves to the next section (header, forks and their checksums) once the current one is read
    private void advanceState() {
        switch (state) {
            case 6: {
                // Captured before the two stored bytes pass through fillRun, which would otherwise
                // fold them into crcState.
                checksum = crcState;
                checksum = Crc16Util.crcOfZeroPadding(checksum);
                state = 7;
                remainingCount = 2;
                inputLimit = inputBuffer.length;
                inputPos = 0;
                break;
            }
            case 3: {
                // A length above 63 is rejected; the rest of the header, that many bytes plus 21,
                // lands after the length byte because inputPos is not reset.
                if ((inputBuffer[0] & 0xff) > 63) {
                    throw new DecodeException(EncodedStrings.decode(new byte[]{}));
                }
                state = 4;
                remainingCount = (inputBuffer[0] & 0xff) + 21;
                break;
            }
            case 9: {
                // The stored CRC is big-endian: checksum 0x1021 must be followed by bytes 0x10
                // then 0x21.
                if ((checksum & 0xFFFF & 0xFF00) >> 8 != (inputBuffer[0] & 0xff)
                        || (checksum & 0xFFFF & 0xFF) != (inputBuffer[1] & 0xff)) {
                    throw new DecodeException(EncodedStrings.decode(new byte[]{}));
                }
                // Zero padding to the next multiple of 128: a length of 300 leaves 44 over and
                // needs 84 zero bytes; an exact multiple needs none.
                int pad = (header.getEntryOffset() % 128) != 0L ? (int) (128L - header.getEntryOffset() % 128L) : 0;
                if (pad != 0) {
                    Array.clear(Array.boxing(pendingBuffer), 0, pad);
                    pendingLength = pad;
                }
                state = 10;
                runRemaining = 0;
                lineLength = 0;
                lineComplete = false;
                break;
            }
            case 7: {
                if ((checksum & 0xFFFF & 0xFF00) >> 8 != (inputBuffer[0] & 0xff)
                        || (checksum & 0xFFFF & 0xFF) != (inputBuffer[1] & 0xff)) {
                    throw new DecodeException(EncodedStrings.decode(new byte[]{}));
                }
                if (useDirectCopy) {
                    state = 10;
                    runRemaining = 0;
                    lineLength = 0;
                    lineComplete = false;
                    break;
                }
                int pad = (header.getUncompressedLength() % 128) != 0L ? (int) (128L - header.getUncompressedLength() % 128L) : 0;
                if (pad != 0) {
                    Array.clear(Array.boxing(pendingBuffer), 0, pad);

                    pendingLength = pad;
                }
                // With no second section, state 8 is skipped and the expected CRC is that of no
                // data, which is 0.
                if (header.getEntryOffset() > 0L) {
                    state = 8;
                    remainingCount = (int) header.getEntryOffset();
                    crcState = 0;
                    break;
                }
                checksum = 0;
                checksum = Crc16Util.crcOfZeroPadding(checksum);
                state = 9;
                remainingCount = 2;
                inputLimit = inputBuffer.length;
                inputPos = 0;
                break;
            }
            case 4: {
                // The header is parsed from inputBuffer and serialized for output only when
                // useDirectCopy is false.
                header = new EncodedHeader(inputBuffer);
                if (!useDirectCopy) {
                    byte[] bytes = header.toBytes();
                    ArrayCopier.copy(Array.boxing(bytes), 0, Array.boxing(pendingBuffer), 0, Array.boxing(bytes).getLength());
                    pendingPos = 0;
                    pendingLength = bytes.length;
                }
                // An empty first section goes straight to its CRC check.
                if (0 != header.getUncompressedLength()) {
                    state = 6;
                    remainingCount = (int) header.getUncompressedLength();
                    crcState = 0;
                    break;
                }
                checksum = crcState;
                checksum = Crc16Util.crcOfZeroPadding(checksum);
                state = 7;
                remainingCount = 2;
                inputLimit = inputBuffer.length;
                inputPos = 0;
                break;
            }
            case 8: {
                checksum = crcState;
                checksum = Crc16Util.crcOfZeroPadding(checksum);
                state = 9;
                remainingCount = 2;
                inputLimit = inputBuffer.length;
                inputPos = 0;
                break;
            }
            default: {
                throw new InvalidOperationException(EncodedStrings.decode(new byte[]{}));
            }
        }
    }

    /**
     * Takes effect at the next section change, since advanceState reads it in states 4 and 7.
     */
    public final void setUseDirectCopy(boolean useDirectCopy) {
        this.useDirectCopy = useDirectCopy;
    }

    /**
     * Rethrows CloneNotSupportedException unchecked so copy() need not declare it.
     */
    protected Object cloneObject() {
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}

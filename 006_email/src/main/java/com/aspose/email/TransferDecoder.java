/*
 * Decodes a line-oriented text encoding into bytes as a resumable stream transform. Each character
 * carries six bits, so four characters yield three bytes, and a 0x90 byte introduces run-length
 * repeats. The decoded bytes pass through a state machine: a header, two sections whose lengths
 * come from the header, and a CRC-16 check after each section. transform may be called many times
 * with partial input and output buffers; all progress lives in fields, so each call resumes where
 * the last one stopped. Lines before the boundary marker must be blank, and after the final state
 * all further input is skipped.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ArrayHelper;
import com.aspose.email.internal.core.IntMath;
import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.types.TypeCast;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.InvalidOperationException;

class TransferDecoder extends StreamTransform implements Cloneable {

    /**
     * ASCII bytes that a line must start with, after leading whitespace, before any data is
     * decoded.
     */
    private static final byte[] boundaryMarker;

    static {
        boundaryMarker = EncodingHelper.getAscii().getBytes(
                StringDecoder.decode(new byte[]{}));
    }

    /**
     * Maps a character minus 0x20 to its six-bit value; an index past the end and an entry of 0x7f
     * are both treated as invalid characters.
     */
    private static final byte[] decodeTable = new byte[]{};
    /**
     * Right shift that takes a byte from the accumulator at group positions 1, 2 and 3, when it
     * holds 12, 18 and 24 bits; position 0 only loads the accumulator, so its entry is not used.
     */
    private static final int[] bitShifts = new int[]{0, 4, 2, 0};

    private int accumulator;
    private int bitGroupIndex;
    /**
     * Expected CRC for the section just finished, compared high byte first against the two stored
     * bytes that follow it.
     */
    private int checksum;

    /**
     * Running CRC, updated by writeRunBytes for every decoded byte and reset to 0 at the header
     * start and at the start of each section.
     */
    private int crcState;
    /**
     * Receives the header and each two-byte CRC; the header length byte is capped at 0x3F, so at
     * most 1 + 63 + 21 = 85 bytes must fit in its 128.
     */
    private byte[] headerBuffer = new byte[128];
    /**
     * Space left in headerBuffer; headerOffset below is the next write position in it.
     */
    private int headerLength;
    private int headerOffset;
    private RecordHeader2 headerInfo; // hold attributes that have been parsed
    /**
     * True while lineBuffer holds unread characters of a non-empty, trimmed line.
     */
    private boolean lineReady;
    /**
     * Collects one input line; a line longer than 128 bytes throws.
     */
    private byte[] lineBuffer = new byte[128];
    private int lineLength;
    private int lineReadIndex;
    /**
     * Holds bytes the decoder produces itself, such as header bytes outside raw mode and zero
     * padding, until step 1 of transform copies them out; outputOffset and pendingOutput mark the
     * unread slice.
     */
    private byte[] outputBuffer = new byte[128];
    private int outputOffset;
    private int pendingOutput;
    /**
     * The byte being emitted; runRemaining counts how many more copies of it are still owed.
     */
    private byte pendingByte;
    private int runRemaining;

    /**
     * 0 waits for the marker line, 1 for the colon that starts data, 3 and 4 read the header, 6
     * and 8 the two sections, 7 and 9 their CRCs, and 10 means done.
     */
    private int state; // the decoder state
    /**
     * When true, decoding stops after the first section's CRC, and no header or padding bytes are
     * emitted.
     */
    private boolean rawMode;
    /**
     * Set after a decoded 0x90 so that the next decoded byte is read as a repeat count.
     */
    private boolean escapeNext;

    /**
     * Bytes still expected in the current header piece, section or CRC; advanceState runs when
     * this reaches 0.
     */
    private int remaining; // data remaining

    /**
     * Defaults to raw mode. All other fields start at zero, which is state 0, waiting for the
     * marker line.
     */
    public TransferDecoder() {
        rawMode = true;
    }

    public TransferDecoder(boolean isRawMode) {
        setRawMode(isRawMode);
    }

    @Override
    final StreamTransform copy() {
        // cloneState gives a shallow field copy, so the three buffers and the parsed header are
        // replaced here to keep the copy from sharing them with this decoder.
        TransferDecoder copy = (TransferDecoder) cloneState();

        copy.lineBuffer = (byte[]) TypeCast.safeCast(Array.boxing(lineBuffer).deepClone(), byte[].class);
        copy.headerBuffer = (byte[]) TypeCast.safeCast(Array.boxing(headerBuffer).deepClone(), byte[].class);
        copy.outputBuffer = (byte[]) TypeCast.safeCast(Array.boxing(outputBuffer).deepClone(), byte[].class);
        copy.headerInfo = headerInfo != null ? headerInfo.copy() : null;

        return copy;
    }

    @Override
    final void transform(byte[] input, int inputOffset, int inputSize, byte[] outputBuffer, int outputOffset,
                         int outputSize, boolean ignoreTruncation, TransformResult result) {
        StreamTransform.checkArguments(input, inputOffset, inputSize, outputBuffer, outputOffset, outputSize);

        // The starting offsets are stored first and subtracted at the end, so the result reports
        // counts; a call that starts at input offset 10 and stops at 50 reports 40 bytes used.
        result.setInputUsed(inputOffset);
        result.setOutputUsed(outputOffset);

        // Each pass does one unit of work: flush internal output, emit part of a run, decode one
        // character or read more lines. The loop ends when none of these can make progress.
        for (int block; ; ) {
            processing:
            {
                // 1. Read output data from internal buffer
                if (pendingOutput != 0) {
                    // copy leftover bytes from the pending output buffer
                    block = IntMath.min(pendingOutput, outputSize);
                    // this.outputOffset indexes the internal buffer, while the parameter of the
                    // same name indexes the caller's buffer, so the prefix decides which offset
                    // moves.
                    ArrayHelper.copy(Array.boxing(this.outputBuffer), this.outputOffset, Array.boxing(outputBuffer),
                            outputOffset, block);
                    outputOffset += block;
                    outputSize -= block;
                    pendingOutput -= block;

                    // If the caller's buffer fills before the pending bytes are gone, step 2 is
                    // skipped so new bytes cannot overtake them; the next call resumes from the
                    // advanced internal offset.
                    if (pendingOutput != 0) {
                        // the output buffer is full
                        this.outputOffset += block;
                        break processing;
                    }
                    this.outputOffset = 0;
                }

                // 2. Process internal lines and RunLength data
                if (runRemaining == 0) {
                    // process input data
                    if (lineReady) {
                        // process one line
                        byte input1 = lineBuffer[lineReadIndex++];
                        lineLength -= 1;
                        // lineLength counts characters left in the line, so the last one clears
                        // lineReady and a later pass reads a new line.
                        if (lineLength == 0) lineReady = false; // EOS
                        if (isWhitespace(input1)) continue;

                        // In state 1 the first non-whitespace character after the marker line must
                        // be a colon (58).
                        if (state == 1) {
                            if (58 != input1)
                                throw new TransformException(StringDecoder.decode(new byte[]{}));

                            // start of header signature
                            state = 3;
                            // The header starts with one length byte, so only that byte is read
                            // before advanceState works out the rest.
                            remaining = 1;
                            headerOffset = 0;
                            headerLength = headerBuffer.length;
                            crcState = 0;
                            continue;
                        }

                        // Characters are offset by 0x20 before lookup, so for example '!' (0x21)
                        // becomes index 1.
                        byte character = (byte) ((input1 & 0xff) - 0x20);
                        byte character2;
                        if ((character2 = (character & 0xff) >= decodeTable.length ? (byte) 0x7f : decodeTable[character &
                                0xff]) == 0x7f)
                            throw new TransformException(StringDecoder.decode(new byte[]{}));

                        // The first character of a group only loads the accumulator, and each of
                        // the next three produces one byte.
                        if (bitGroupIndex == 0) {
                            accumulator = character2 & 0xff;
                            bitGroupIndex++;
                            continue;
                        }

                        accumulator = (accumulator << 6) | (character2 & 0xff);
                        // Casting to byte keeps the low eight bits, so the shift alone decides
                        // which bits are returned.
                        byte decodedByte = (byte) (accumulator >> bitShifts[bitGroupIndex]);
                        bitGroupIndex++;
                        // After the fourth character the index wraps to 0, and the next character
                        // starts a fresh accumulator.
                        bitGroupIndex %= 4;
                        if (escapeNext) {
                            escapeNext = false;

                            // A 0x90 followed by 0 stands for one literal 0x90 byte.
                            if (decodedByte == 0x00) {
                                pendingByte = (byte) 0x90;
                                runRemaining = 1;
                                continue;
                            }

                            // repeat count of the previous byte, which was already written once
                            runRemaining = (decodedByte & 0xff) - 1;
                            continue;
                        }
                        // A 0x90 data byte is not emitted itself, and pendingByte keeps the
                        // previous byte so that the count repeats it.
                        if (0x90 == (decodedByte & 0xff)) {
                            escapeNext = true;
                            continue;
                        }

                        // An ordinary byte becomes a run of one, which writeRunBytes emits on a
                        // later pass.
                        pendingByte = decodedByte;
                        runRemaining = 1;
                        continue;
                    }
                } else {
                    // processRunLengthData only processes one byte/run at a time
                    BufferCursor cursor = new BufferCursor();

                    // check if we should advance waiting for byte runs
                    switch (state) {
                        // Only the two section states write into the caller's buffer. Header and
                        // CRC states write into headerBuffer, which advanceState reads once
                        // remaining reaches 0.
                        case 6:
                        case 8:
                            cursor.setPosition(outputOffset);
                            cursor.setCount(outputSize);
                            writeRunBytes(outputBuffer, cursor);
                            outputOffset = cursor.getPosition();
                            outputSize = cursor.getCount();
                            break;
                        default:
                            cursor.setPosition(headerOffset);
                            cursor.setCount(headerLength);
                            writeRunBytes(headerBuffer, cursor);
                            headerOffset = cursor.getPosition();
                            headerLength = cursor.getCount();
                            break;
                    }

                    // A run can span a state change: if remaining hits 0 first, the leftover
                    // runRemaining is written into the next state's target on a later pass.
                    if (remaining == 0) advanceState();
                    // When the caller's buffer is full the pass ends here, and step 3 decides
                    // whether the call stops.
                    if (outputSize != 0) continue;
                }
            }

            // 3. Do we need to fill the line buffer with input data?
            // We must check again because the state might have changed
            if (lineReady) break; // no need to fill the line buffer, lines ready
            {
                BufferCursor cursor = new BufferCursor();
                cursor.setPosition(inputOffset);
                cursor.setCount(inputSize);
                // processLines moves the input cursor past what it reads and returns true once a
                // non-empty line is ready; a partial line stays in lineBuffer between calls.
                lineReady = processLines(input, cursor, ignoreTruncation);
                inputOffset = cursor.getPosition();
                inputSize = cursor.getCount();

                // re-loop if lines are now ready, (previous all lines processed, fill loop executed)
                if (lineReady) continue;
            }

            // 4. We have done everything - break out of the loop
            break;
        }

        // 5. Write status information back to the input variables of the method
        result.setOutputUsed(outputOffset - result.getOutputUsed());
        result.setInputUsed(inputOffset - result.getInputUsed());

        // 6. Check completion conditions
        result.setCompleted(inputSize == 0 && pendingOutput == 0 && runRemaining == 0 && !lineReady);

        // 7. At the end of the input the decoding must be finished, then the decoder is reset
        if (ignoreTruncation && result.isCompleted()) {
            // With the end-of-input flag set, draining every buffer before reaching state 10 means
            // the encoded data was cut short.
            if (state != 10)
                throw new TransformException(StringDecoder.decode(new byte[]{}));

            // Returning to state 0 lets the same decoder read another encoded block.
            reset();
        }
    }

    /**
     * Emits as many copies of pendingByte as the run, the current piece and the target space all
     * allow. For example, remaining 2, runRemaining 5 and space 100 write 2 bytes and leave 3 for
     * the next state. The CRC covers exactly the bytes counted.
     */
    private void writeRunBytes(byte[] outputBuffer, BufferCursor cursor) {
        int runs = IntMath.min(remaining, runRemaining);
        runs = IntMath.min(cursor.getCount(), runs);

        if (null != outputBuffer) {
            for (int c = 0; c < runs; c++) outputBuffer[nextOutputIndex(cursor)] = pendingByte;

            cursor.setCount(cursor.getCount() - runs);
        }

        // update the CRC with the repeated bytes
        crcState = Crc16.crcUpdateByte(pendingByte, runs, crcState);

        remaining -= runs;
        runRemaining -= runs;
    }

    /**
     * Returns the cursor position and advances it by one; it serves both as a write index and as a
     * read index.
     */
    private int nextOutputIndex(BufferCursor cursor) {
        int index = cursor.getPosition();
        cursor.setPosition(index + 1);
        return index;
    }

    // updates cursor.position & returns view of lines to process
    private boolean processLines(byte[] input, BufferCursor cursor, boolean ignoreRuntimeProblems) {
        // After decoding finishes, all further input is consumed and dropped, so callers see it as
        // used.
        if (state == 10) {
            // this indicates a state where we are not processing any more lines
            cursor.setPosition(cursor.getPosition() + cursor.getCount());
            cursor.setCount(0);
            return false;
        }

        // Stops when input runs out. With the end-of-input flag set it goes on while a partial
        // line is buffered, feeding a newline (10) so a last unterminated line is still handled.
        while (!(cursor.getCount() == 0 && (!ignoreRuntimeProblems || lineLength == 0))) {
            byte item = 10;
            if (cursor.getCount() != 0) {
                cursor.setCount(cursor.getCount() - 1);
                item = input[nextOutputIndex(cursor)];
            }
            if (item != 10) {
                // A line longer than the buffer throws rather than being split.
                if (lineLength >= lineBuffer.length)
                    throw new TransformException(StringDecoder.decode(new byte[]{}));
                lineBuffer[lineLength++] = item;
                continue;
            }

            // Until the marker is found, each complete line must be blank or start with the marker
            // after leading whitespace; any other content throws.
            if (state == 0) {
                long c1 = 0x0000000000000000L;
                for (; (c1 & 0xFFFFFFFFL) < lineLength; c1++) {
                    if (isWhitespace(lineBuffer[(int) c1])) continue;

                    if ((lineLength - (c1 & 0xFFFFFFFFL)) >= boundaryMarker.length)
                        if (matchesAt(lineBuffer, (int) c1, boundaryMarker, boundaryMarker.length)) {
                            // boundary found, processing resumes
                            state = 1;
                            // Decoding fields are cleared here rather than in reset, so each block
                            // starts from clean values.
                            escapeNext = false;
                            bitGroupIndex = 0;
                            accumulator = 0;
                            headerInfo = null;
                            break;
                        }

                    throw new TransformException(StringDecoder.decode(new byte[]{}));
                }
                // the line is consumed
                lineLength = 0;
                continue;
            }

            // strip trailing whitespace
            while (lineLength != 0
                    && (lineBuffer[lineLength - 1] == 0x0D || lineBuffer[lineLength - 1] == 0x20 || lineBuffer[lineLength - 1] == 0x09))
                lineLength--;

            // Only CR, space and tab are trimmed from the end, and blank lines are skipped here; a
            // non-empty line is handed to transform to be read from index 0.
            if (lineLength != 0) {
                this.lineReadIndex = 0;
                return true;
            }
        }

        return false;
    }

    /**
     * rawMode and the decoding fields are kept here; they are cleared when the next marker line is
     * seen.
     */
    @Override
    final void reset() {
        state = 0; // Waiting for the start of the boundary marker (including empty lines inbetween)
        lineReady = false; // no line buffered
        lineLength = 0; // no buffered line content
        runRemaining = 0; // no run of repeated bytes
        outputOffset = 0; // 0 bytes already buffered
        pendingOutput = 0; // no pending output in outputBuffer
    }

    // Moves to the next state once the current part has been read
    private void advanceState() {
        // Runs when remaining reaches 0 and sets the next state, its byte count and its target.
        switch (state) {
            case 3:
                if ((headerBuffer[0] & 0xff) > 0x3F)
                    throw new TransformException(StringDecoder.decode(new byte[]{}));

                state = 4;
                // A length byte of 10, for example, means 31 more header bytes.
                remaining = (headerBuffer[0] & 0xff) + 21;
                break;
            case 4:
                // The header bytes are parsed here, and outside raw mode the parsed header is
                // queued as the first output bytes.
                headerInfo = new RecordHeader2(headerBuffer);

                if (!rawMode) {
                    byte[] attributeData = headerInfo.toBytes();
                    ArrayHelper.copy(Array.boxing(attributeData), 0, Array.boxing(outputBuffer), 0,
                            Array.boxing(attributeData).getLength());
                    outputOffset = 0;
                    pendingOutput = attributeData.length;
                }

                // getTimestamp gives the first section's length; a zero value goes straight to
                // reading a two-byte CRC.
                if (0 != headerInfo.getTimestamp()) {
                    state = 6;
                    remaining = (int) headerInfo.getTimestamp(); // timestamp
                    // The CRC restarts so the check covers only this section's bytes.
                    crcState = 0; // crcUpdate Value
                    break;
                }

                checksum = crcState;
                checksum = Crc16.crcOfWord(checksum);
                state = 7;
                remaining = 2;
                headerLength = headerBuffer.length;
                headerOffset = 0;
                break;
            case 6:
                // The expected value is the section CRC passed through Crc16.crcOfWord, and
                // headerBuffer is reused to receive the two stored CRC bytes.
                checksum = crcState;
                checksum = Crc16.crcOfWord(checksum);
                state = 7;
                remaining = 2;
                headerLength = headerBuffer.length;
                headerOffset = 0;
                break;
            case 7: // CRC for Payload
                // The stored CRC is big-endian: headerBuffer[0] must equal the high byte and
                // headerBuffer[1] the low byte.
                if ((((checksum & 0xffff) >> 8) & 0xff) != (headerBuffer[0] & 0xff)
                        || ((checksum & 0xffff & 0xff) != (headerBuffer[1] & 0xff)))
                    throw new TransformException(StringDecoder.decode(new byte[]{}));

                if (rawMode) {
                    state = 10;
                    runRemaining = 0;
                    lineLength = 0;
                    lineReady = false;
                    break;
                }
                // Outside raw mode the first section is padded with zero bytes to a multiple of
                // 128; a length of 300 leaves 44 in its last block, so 84 zeros are queued.
                int skipPayloadPadding = ((headerInfo.getTimestamp() % 128) != 0)
                        ? (int) (128 - (headerInfo.getTimestamp() % 128))
                        : 0;
                if (skipPayloadPadding != 0) {
                    Array.clear(Array.boxing(outputBuffer), 0, skipPayloadPadding);
                    pendingOutput = skipPayloadPadding;
                }
                // The second section's length comes from getExpiration; if it is zero, the CRC is
                // checked against crcOfWord(0).
                if (headerInfo.getExpiration() > 0) {
                    state = 8;
                    remaining = (int) headerInfo.getExpiration();
                    crcState = 0;
                    break;
                }

                checksum = 0;
                checksum = Crc16.crcOfWord(checksum);
                state = 9;
                remaining = 2;
                headerLength = headerBuffer.length;
                headerOffset = 0;
                break;

            case 8: // RunLength Payload
                checksum = crcState;
                checksum = Crc16.crcOfWord(checksum);
                state = 9;
                remaining = 2;
                headerLength = headerBuffer.length;
                headerOffset = 0;
                break;
            case 9: // CRC for RunLength Payload
                if ((((checksum & 0xffff) >> 8) & 0xff) != (headerBuffer[0] & 0xff)
                        || ((checksum & 0xffff & 0xff) != (headerBuffer[1] & 0xff))) {
                    throw new TransformException(StringDecoder.decode(new byte[]{}));
                }

                // The second section gets the same padding rule, after which decoding is done.
                int skipRunLengthPayloadPadding =
                        ((headerInfo.getExpiration() % 128) != 0)
                                ? (int) (128 - (headerInfo.getExpiration() % 128))
                                : 0;
                if (skipRunLengthPayloadPadding != 0) {
                    Array.clear(Array.boxing(outputBuffer), 0, skipRunLengthPayloadPadding);
                    pendingOutput = skipRunLengthPayloadPadding;
                }
                // Clearing line and run data lets transform report completion, and processLines
                // then skips the rest of the input.
                state = 10;
                runRemaining = 0;
                lineLength = 0;
                lineReady = false;
                break;
            default:
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * It decides, at later state changes, whether header and padding bytes are queued and whether
     * the second section is read.
     */
    public final void setRawMode(boolean value) {
        rawMode = value;
    }

    /**
     * Object.clone copies fields shallowly; because the class is Cloneable, the catch only wraps
     * the checked exception.
     */
    protected Object cloneState() {
        try {
            return this.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}

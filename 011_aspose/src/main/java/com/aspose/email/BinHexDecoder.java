/*
 * Decodes BinHex text into bytes as a resumable state machine. readLine gathers one trimmed line
 * into lineBuffer. decode maps each character through decodeTable, packs four characters into
 * three bytes and expands 0x90 run-length escapes into runLength copies of pendingByte. updateCrc
 * then writes those copies either to the caller's output (fork data) or to headerBuffer (header
 * and CRC bytes), folding each into a CRC-16. The state field moves through 0 (find marker line),
 * 1 (expect colon), 3 (name length), 4 (rest of header), 6 (data fork), 7 (data CRC), 8 (resource
 * fork), 9 (resource CRC) and 10 (done); all progress lives in fields, so decode can stop mid-line
 * or mid-run and the next call resumes.
 */
package com.aspose.email;

import com.aspose.email.private_.lang.ObjectCaster;
import com.aspose.email.private_.encoding.TextEncoding;
import com.aspose.ms.System.BufferUtil;
import com.aspose.ms.System.ByteArrayUtil;

/**
 * copyState yields an independent copy that can continue from the same point; the static tables
 * are shared by every instance.
 */
class BinHexDecoder extends Base64Codec implements Cloneable
{
    /**
     * Holds the bits of the current four-character group; each new character shifts in six more
     * bits.
     */
    private int decodeAccumulator;
    /**
     * Position 0 to 3 within the current four-character group; it also indexes shiftTable.
     */
    private int bitCount;
    /**
     * Searched for at the first non-whitespace character of each line while state is 0.
     */
    private static byte[] beginMarker = TextEncoding.getAscii().getBytes("(This file must be converted with BinHex");
    /**
     * Bytes still expected in the current section (name length, header, fork or CRC); updateCrc
     * counts it down, and a section ends when it reaches 0.
     */
    private int remaining;
    /**
     * CRC captured when a section ends, compared with the two CRC bytes that follow it.
     */
    private int checksum;
    /**
     * When true, the header is not emitted, decoding stops after the data fork CRC, and no padding
     * is added.
     */
    private boolean rawMode;
    /**
     * The byte updateCrc writes runLength times.
     */
    private byte pendingByte;
    /**
     * Indexed by character value minus 32; an index past its end, or an entry of 127, is treated
     * as an invalid character.
     */
    private static byte[] decodeTable = new byte[] {};
    /**
     * Holds one input line; a line that grows past 128 bytes before its newline raises
     * LineTooLong.
     */
    private byte[] lineBuffer = new byte[128];
    private int linePos;
    /**
     * While reading, the count of bytes gathered so far; while decoding, the count of line bytes
     * not yet consumed.
     */
    private int lineLength;
    /**
     * Staging for bytes that do not come from runs: the encoded header outside rawMode and the
     * zero padding after each fork.
     */
    private byte[] outBuffer = new byte[128];
    private int outPos;
    /**
     * Bytes in outBuffer, starting at outPos, that still have to be copied to the caller.
     */
    private int pendingOutCount;
    /**
     * Built from headerBuffer when the header section completes; its fork lengths set remaining
     * for states 6 and 8.
     */
    private BinHexHeader header;
    /**
     * True while lineBuffer holds a line returned by readLine that has not been fully consumed.
     */
    private boolean lineReady;
    /**
     * Set after a 0x90 byte, so the next decoded byte is read as a repeat count.
     */
    private boolean escapeFlag;
    /**
     * Copies of pendingByte still to be written; no new character is decoded until this reaches 0.
     */
    private int runLength;
    /**
     * Running CRC-16, zeroed at the colon and at the start of each fork.
     */
    private int crcAccumulator;
    /**
     * Receives the name-length byte and the rest of the header, and later each two-byte fork CRC
     * from index 0.
     */
    private byte[] headerBuffer = new byte[128];
    private int headerPos;
    /**
     * Space left rather than an end index: updateCrc lowers it by each count written.
     */
    private int headerLimit;
    /**
     * After the 2nd, 3rd and 4th character the accumulator holds 12, 18 and 24 bits; shifting by
     * 4, 2 and 0 and casting to a byte yields the next 8 bits. Entry 0 is unused because the first
     * character emits nothing.
     */
    private static int[] shiftTable = new int[] { 0, 4, 2, 0, };
    /**
     * Starts at 0; readLine alone moves it to 1, and a finishing decode accepts only 10.
     */
    private int state;

    public BinHexDecoder()
    {
        super();
        this.rawMode = true;
    }

    public BinHexDecoder(boolean rawMode)
    {
        this.rawMode = true;
    }

    /**
     * super.clone copies the fields, then the three arrays are cloned so the two decoders do not
     * share buffers, and header is replaced by its copy().
     */
    final Base64Codec copyState() throws CloneNotSupportedException
    {
        BinHexDecoder result = (BinHexDecoder)ObjectCaster.cast(super.clone(), BinHexDecoder.class);
        result.lineBuffer = (byte[])ObjectCaster.cast(lineBuffer.clone(), byte[].class);
        result.headerBuffer = (byte[])ObjectCaster.cast(headerBuffer.clone(), byte[].class);
        result.outBuffer = (byte[])ObjectCaster.cast(outBuffer.clone(), byte[].class);
        result.header = header != null ? header.copy() : null;
        return result;
    }

    /**
     * Decodes from input at inputIndex into output at outputIndex until the input runs out or the
     * output fills. On return, parseState holds bytes consumed (position), bytes written (limit)
     * and whether everything was drained (complete). Each pass first flushes outBuffer, then
     * decodes one line character or expands the current run, and reads a new line only when
     * neither has work. With finish set, a partial last line is still processed.
     */
    final void decode(byte[] input, int inputIndex, int inputSize, byte[] output, int outputIndex, int outputSize, boolean finish, ParseState parseState)
    {
        // Input is checked only when inputSize is nonzero, so a null input with size 0 is
        // accepted, for example to drain pending output or to finish.
        if (inputSize != 0)
        {
            if (input == null)
            {
                throw new com.aspose.ms.System.IllegalArgumentException("input");
            }

            if (inputIndex < 0 || inputIndex >= input.length)
            {
                throw new com.aspose.ms.System.IllegalArgumentException("Parameter name: inputIndex");
            }

            if (inputSize < 0 || inputSize > input.length - inputIndex)
            {
                throw new com.aspose.ms.System.IllegalArgumentException("Parameter name: inputSize");
            }
        }

        if (output == null)
        {
            throw new com.aspose.ms.System.IllegalArgumentException("output");
        }

        if (outputIndex < 0 || outputIndex >= output.length)
        {
            throw new com.aspose.ms.System.IllegalArgumentException("Parameter name: outputIndex");
        }

        // The output must have room for at least one byte.
        if (outputSize <= 0 || outputSize > output.length - outputIndex)
        {
            throw new com.aspose.ms.System.IllegalArgumentException("Parameter name: outputSize");
        }

        // Both fields hold start indexes until the end of the call, when they are turned into
        // counts.
        parseState.setPosition(inputIndex);
        parseState.setLimit(outputIndex);
        while (true)
        {
            produce:
            {
                // Staged header or padding bytes go out before anything else; if the output fills
                // first, outPos keeps the place and this pass decodes nothing.
                if (pendingOutCount != 0)
                {
                    int count = Math.min(pendingOutCount, outputSize);
                    BufferUtil.copy(outBuffer, outPos, output, outputIndex, count);
                    outputSize -= count;
                    outputIndex += count;
                    pendingOutCount -= count;
                    if (pendingOutCount == 0)
                    {
                        outPos = 0;
                    }
                    else
                    {
                        outPos += count;
                        break produce;
                    }
                }

                // New characters are decoded only once the run is fully written, because the next
                // byte would overwrite pendingByte.
                if (runLength == 0)
                {
                    if (lineReady)
                    {
                        byte c = lineBuffer[linePos++];
                        lineLength--;
                        if (lineLength == 0)
                        {
                            lineReady = false;
                        }

                        if (!isWhitespace(c))
                        {
                            // The first non-whitespace character after the marker line must be a
                            // colon; it starts the header with the CRC zeroed and one byte (the
                            // name length) expected.
                            if (state == 1)
                            {
                                if ((byte)':' != c)
                                {
                                    throw new DecodingException("FirstNonWhitespaceMustBeColon");
                                }

                                state = 3;
                                remaining = 1;
                                headerLimit = headerBuffer.length;
                                headerPos = 0;
                                crcAccumulator = 0;
                                continue;
                            }

                            // Example: 'A' (65) becomes index 33; a character below 32 wraps to
                            // 224 or more and is rejected unless the table reaches that far.
                            byte i = (byte)((c & 255) - 32);
                            byte c2 = (i & 255) >= decodeTable.length ? (byte)127 : decodeTable[i & 255];
                            if (c2 == (byte)127)
                            {
                                throw new DecodingException("InvalidCharacter");
                            }

                            // The first character of a group only loads the accumulator and yields
                            // no byte.
                            if (bitCount == 0)
                            {
                                decodeAccumulator = c2 & 255;
                                bitCount++;
                                continue;
                            }

                            // four 6-bit characters yield three bytes
                            decodeAccumulator = decodeAccumulator << 6 | c2 & 255;
                            // Example: values a and b give (a<<6|b)>>4, which keeps a's six bits
                            // and b's top two.
                            byte outputByte = (byte)(decodeAccumulator >> shiftTable[bitCount]);
                            bitCount++;
                            bitCount %= 4;
                            if (escapeFlag)
                            {
                                // byte after 0x90: repeat count, or 0 for a literal 0x90
                                escapeFlag = false;
                                if (outputByte == 0)
                                {
                                    pendingByte = (byte)144;
                                    runLength = 1;
                                    continue;
                                }

                                // The byte before 0x90 was already written once, hence the minus
                                // one. Example: 0x41 0x90 0x04 writes 0x41 once, then 3 more
                                // copies, 4 in all; 0x90 0x00 writes a single 0x90.
                                runLength = (outputByte & 255) - 1;
                                continue;
                            }

                            // A 0x90 byte is never written itself; it only arms escapeFlag.
                            if (144 == (outputByte & 255))
                            {
                                escapeFlag = true;
                                continue;
                            }

                            // An ordinary byte becomes a run of one.
                            pendingByte = outputByte;
                            runLength = 1;
                            continue;
                        }

                        continue;
                    }
                }
                else
                {
                    IntPair ip = new IntPair();
                    // States 6 and 8 write fork bytes straight into the caller's output, advancing
                    // outputIndex; every other state writes into headerBuffer.
                    switch (state)
                    {
                        case 6:
                        case 8:
                            ip.setFirst(outputIndex);
                            ip.setSecond(outputSize);
                            updateCrc(output, ip);
                            outputIndex = ip.getFirst();
                            outputSize = ip.getSecond();
                            break;

                        default:
                            ip.setFirst(headerPos);
                            ip.setSecond(headerLimit);
                            updateCrc(headerBuffer, ip);
                            headerPos = ip.getFirst();
                            headerLimit = ip.getSecond();
                            break;
                    }

                    if (remaining == 0)
                    {
                        switch (state)
                        {
                            case 3:
                                // Example: a name length of 8 sets remaining to 29. headerPos is
                                // not reset, so the rest of the header follows the length byte;
                                // even at the limit of 63 the header needs 85 bytes of the 128.
                                if ((headerBuffer[0] & 255) > 63)
                                {
                                    throw new DecodingException("FileNameTooLong");
                                }

                                state = 4;
                                remaining = (headerBuffer[0] & 255) + 21;
                                break;
                            case 4:
                                header = new BinHexHeader(headerBuffer);
                                // Outside rawMode the encoded header is staged so it reaches the
                                // output ahead of the data fork.
                                if (!rawMode)
                                {
                                    byte[] headerBytes = header.toBytes();
                                    BufferUtil.copy(headerBytes, 0, outBuffer, 0, headerBytes.length);
                                    outPos = 0;
                                    pendingOutCount = headerBytes.length;
                                }

                                // An empty data fork skips state 6, so the expected CRC is the one
                                // accumulated over the header bytes.
                                if (0 != header.getDataForkLength())
                                {
                                    state = 6;
                                    remaining = (int)header.getDataForkLength();
                                    crcAccumulator = 0;
                                }
                                else
                                {
                                    checksum = crcAccumulator;
                                    checksum = TagMapper.integers.convert(checksum);
                                    state = 7;
                                    remaining = 2;
                                    headerLimit = headerBuffer.length;
                                    headerPos = 0;
                                }
                                break;
                            case 6:
                                // The CRC is captured before the two CRC bytes arrive, because
                                // they also pass through updateCrc and change crcAccumulator.
                                checksum = crcAccumulator;
                                checksum = TagMapper.integers.convert(checksum);
                                state = 7;
                                remaining = 2;
                                headerLimit = headerBuffer.length;
                                headerPos = 0;
                                break;
                            case 7:
                                // Example: a checksum of 0x1A2B requires headerBuffer[0] to be
                                // 0x1A and headerBuffer[1] to be 0x2B.
                                if (((checksum & 65535) >> 8 & 255) != (headerBuffer[0] & 255) || (checksum & 65535 & 255) != (headerBuffer[1] & 255))
                                {
                                    throw new DecodingException("");
                                }

                                int outputPadding;
                                // In rawMode the resource fork is not decoded; state 10 makes
                                // readLine discard the rest of the input.
                                if (rawMode)
                                {
                                    state = 10;
                                    runLength = 0;
                                    lineLength = 0;
                                    lineReady = false;
                                }
                                else
                                {
                                    // pad the data fork to a 128-byte boundary
                                    outputPadding = header.getDataForkLength() % 128 != 0 ? (int)(128 - header.getDataForkLength() % 128) : 0;
                                    // Example: a 300-byte fork gives 300 % 128 = 44, so 84 zero
                                    // bytes follow; a 256-byte fork gets none.
                                    if (outputPadding != 0)
                                    {
                                        ByteArrayUtil.clear(outBuffer, 0, outputPadding);
                                        pendingOutCount = outputPadding;
                                    }

                                    if (header.getResourceForkLength() > 0)
                                    {
                                        state = 8;
                                        remaining = (int)header.getResourceForkLength();
                                        crcAccumulator = 0;
                                    }
                                    else
                                    {
                                        // With no resource fork, the expected CRC is zero.
                                        checksum = 0;
                                        checksum = TagMapper.integers.convert(checksum);
                                        state = 9;
                                        remaining = 2;
                                        headerLimit = headerBuffer.length;
                                        headerPos = 0;
                                    }
                                }
                                break;
                            case 8:
                                checksum = crcAccumulator;
                                checksum = TagMapper.integers.convert(checksum);
                                state = 9;
                                remaining = 2;
                                headerLimit = headerBuffer.length;
                                headerPos = 0;
                                break;
                            case 9:
                                if (((checksum & 65535) >> 8 & 255) != (headerBuffer[0] & 255) || (checksum & 65535 & 255) != (headerBuffer[1] & 255))
                                {
                                    throw new DecodingException("BadResourceForkCrc");
                                }

                                // pad the resource fork to a 128-byte boundary
                                outputPadding = header.getResourceForkLength() % 128 != 0 ? (int)(128 - header.getResourceForkLength() % 128) : 0;
                                if (outputPadding != 0)
                                {
                                    ByteArrayUtil.clear(outBuffer, 0, outputPadding);
                                    pendingOutCount = outputPadding;
                                }

                                // Clearing the run and the line state lets the loop end; later
                                // input is swallowed by readLine.
                                state = 10;
                                runLength = 0;
                                lineLength = 0;
                                lineReady = false;
                                break;
                            default:
                                throw new IllegalStateException("InternalError");
                        }
                    }

                    // While output space remains, the loop keeps expanding; otherwise it falls
                    // through, and a pending line ends the call.
                    if (outputSize != 0)
                    {
                        continue;
                    }
                }
            }

            // A pending line means decoding stopped for lack of output, so the call returns
            // instead of reading ahead.
            if (lineReady)
            {
                break;
            }

            IntPair ip = new IntPair();
            ip.setFirst(inputIndex);
            ip.setSecond(inputSize);
            lineReady = readLine(input, ip, finish);
            inputIndex = ip.getFirst();
            inputSize = ip.getSecond();
            // No complete line could be formed from the input, so the call waits for more.
            if (!lineReady)
            {
                break;
            }
        }

        // Example: outputIndex started at 10 and ended at 50, so the limit becomes 40.
        parseState.setLimit(outputIndex - parseState.getLimit());
        parseState.setPosition(inputIndex - parseState.getPosition());
        parseState.setComplete(inputSize == 0 && pendingOutCount == 0 && runLength == 0 && !lineReady);
        if (finish && parseState.isComplete())
        {
            // Finishing with everything drained but before state 10 means the stream ended early.
            if (state != 10)
            {
                throw new DecodingException("DecoderDataCorrupt");
            }

            // Resetting lets the same instance decode another stream.
            reset();
        }
    }

    /**
     * Writes min(remaining, runLength, ip's second value) copies of pendingByte into buf from ip's
     * first index, advancing both IntPair values. The CRC takes in the same copies, and remaining
     * and runLength drop by that count. Example: remaining 5, runLength 3 and space 10 write 3
     * bytes, leaving remaining 2 and runLength 0.
     */
    private void updateCrc(byte[] buf, IntPair ip)
    {
        int length = Math.min(remaining, runLength);
        length = Math.min(ip.getSecond(), length);
        byte c;
        int tmp;
        int bc;
        if (buf != null)
        {
            for (int i = 0; i < length; i++)
            {
                buf[nextIndex(ip)] = pendingByte;
            }

            ip.setSecond(ip.getSecond() - length);
        }

        // CRC-16 (polynomial 0x1021) over every repeated byte
        c = pendingByte;
        tmp = crcAccumulator;
        for (int len = length; 0 < len--; )
        {
            byte bits = c;
            for (bc = 0; bc < 8; bc++)
            {
                int tmp2 = tmp & 65535 & 32768;
                // Data bits enter at the low end, most significant bit first; the bit that leaves
                // bit 15 decides whether the polynomial is XORed in, and the mask keeps tmp at 16
                // bits.
                tmp = (tmp & 65535) << 1 | (((bits & 255)) >> 7);
                if ((tmp2 & 65535) != 0)
                {
                    tmp = (tmp & 65535) ^ 4129;
                }

                bits = (byte)((bits & 255) << 1);
            }
        }

        crcAccumulator = tmp;
        remaining -= length;
        runLength -= length;
    }

    /**
     * Post-increment through the IntPair: returns the current index and advances it by one.
     */
    private static int nextIndex(IntPair ip)
    {
        int result = ip.getFirst();
        ip.setFirst(result + 1);
        return result;
    }

    /**
     * Appends input bytes to lineBuffer until a newline. It returns true with a non-empty trimmed
     * line ready (linePos 0), or false when the input ran out first; a partial line stays in
     * lineBuffer for the next call.
     */
    private boolean readLine(byte[] data, IntPair ip, boolean finish)
    {
        // Once decoding is done, all remaining input counts as consumed.
        if (state == 10)
        {
            ip.setFirst(ip.getFirst() + ip.getSecond());
            ip.setSecond(0);
            return false;
        }

        while (ip.getSecond() != 0 || finish && lineLength != 0)
        {
            // With finish set and no input left, this default newline closes a partial last line.
            byte c = (byte)'\n';
            if (ip.getSecond() != 0)
            {
                ip.setSecond(ip.getSecond() - 1);
                c = data[nextIndex(ip)];
            }

            if (c != (byte)'\n')
            {
                if (lineLength >= lineBuffer.length)
                {
                    throw new DecodingException("LineTooLong");
                }

                lineBuffer[lineLength++] = c;
            }
            else if (state == 0)
            {
                // look for the BinHex marker line
                long i = 0L;
                // Leading whitespace is skipped and the marker must start at the first other
                // character; any other line is dropped, and lineLength is reset either way so no
                // line read in state 0 is decoded.
                while (i < lineLength)
                {
                    if (isWhitespace(lineBuffer[(int)i]))
                    {
                        i++;
                    }
                    else if (lineLength - i >= beginMarker.length && matchesAt(lineBuffer, (int)i, beginMarker, beginMarker.length))
                    {
                        // Per-stream decoding fields are cleared here rather than in reset.
                        state = 1;
                        escapeFlag = false;
                        bitCount = 0;
                        decodeAccumulator = 0;
                        header = null;
                        break;
                    }
                    else
                    {
                        break;
                    }
                }

                lineLength = 0;
            }
            else
            {
                // Trailing CR, space and tab are trimmed; a line left empty yields nothing, and
                // reading continues.
                while (lineLength != 0 && (lineBuffer[lineLength - 1] == 13 || lineBuffer[lineLength - 1] == 32 || lineBuffer[lineLength - 1] == 9))
                {
                    lineLength--;
                }

                if (lineLength != 0)
                {
                    linePos = 0;
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns to the marker search and drops the pending line, run and staged output; the group
     * bits, escape flag, header and CRC are cleared again when the next marker or colon is found.
     */
    final void reset()
    {
        state = 0;
        lineReady = false;
        lineLength = 0;
        runLength = 0;
        outPos = 0;
        pendingOutCount = 0;
    }
}

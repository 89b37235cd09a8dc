/*
 * Decodes line-based text in which each printable symbol maps through decodeTable to 6 bits, four
 * symbols make three bytes, a 0x90 byte introduces a run count, and each section is checked with
 * Crc16. decode drives the work: it flushes bytes queued in the internal outBuffer, emits pending
 * repeated bytes, decodes the held line one symbol at a time, and calls processLine for the next
 * line. processHeader moves the state machine from the start marker through header, data sections,
 * CRC checks and zero padding to end. State persists between decode calls, so input may arrive in
 * chunks, and reset returns to marker search.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.ky.TypeCaster;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.InvalidOperationException;

class Base64Decoder extends BaseEncoder implements java.lang.Cloneable {

    /**
     * Right shift applied after the 2nd, 3rd and 4th symbol of a group: two symbols hold 12 bits
     * and >>4 keeps the first byte, three hold 18 bits and >>2 keeps the second, four hold 24 bits
     * and need no shift; index 0 is unused because one symbol never completes a byte.
     */
    private static final int[] shiftTable = new int[]{0, 4, 2, 0};
    /**
     * State ids for the state field: b64 searches lines for the start marker, uue waits for the
     * ':' that opens the data, and the others name the header, data and CRC sections that
     * processHeader closes until end.
     */
    private static final int b64 = 0;
    private static final int uue = 1;
    private static final int l1h = 3;
    private static final int l1b = 4;
    private static final int trailer = 6;
    private static final int index = 8;
    private static final int trailerCRC = 9;
    private static final int indexCRC = 7;
    private static final int end = 10;
    private static final byte[] markerBytes;
    /**
     * Indexed by symbol minus 32; an entry of 127, or an offset past the table, marks an illegal
     * symbol and throws.
     */
    private static final byte[] decodeTable;
    private int state;
    /**
     * Holds one input line; a line longer than 128 bytes throws in processLine.
     */
    private byte[] lineBuffer = new byte[128];
    private int readPos;
    private int lineLength;
    private boolean hasLine;
    /**
     * Copies of pendingByte still to emit: 1 for a plain byte, more after a run code.
     */
    private int repeatCount;
    /**
     * Set after a decoded 0x90, so the next decoded byte is read as a run count rather than data.
     */
    private boolean escaped;
    private byte pendingByte;
    /**
     * Bytes queued for the caller ahead of any further decoding, either the serialized header or
     * zero padding; outPos is the read position and outPending the count left.
     */
    private byte[] outBuffer = new byte[128];
    private int outPos;
    private int outPending;
    private int accumulator;
    /**
     * Position, 0 to 3, of the next symbol within its four-symbol group.
     */
    private int groupIndex;
    // header fields
    private int remaining;
    /**
     * Covers every byte emitted by writeRepeated; it is cleared at ':' and at the start of each
     * data section, and processHeader captures it into expectedCrc before the two stored CRC bytes
     * are read.
     */
    private int crc; // header and data CRC
    private int expectedCrc;
    /**
     * Receives header and CRC bytes whenever the state is not trailer or index; headerPos is the
     * write position and headerLength the space left.
     */
    private byte[] headerBuffer = new byte[128];
    private int headerPos;
    private int headerLength;
    private PageTrailer headerInfo;
    /**
     * When true, which is the default, the serialized header and the padding after the first CRC
     * are not emitted, and decoding ends right after that CRC.
     */
    private boolean headerless = true;

    public Base64Decoder() {

    }

    public Base64Decoder(boolean headerless) {
        setHeaderless(headerless);
    }

    @Override
    final BaseEncoder copy() {
        // cloneInstance gives a field-by-field clone; the buffers and headerInfo are then replaced
        // with deepClone and copy results so the clone can continue decoding without sharing those
        // references.
        Base64Decoder copy = (Base64Decoder) cloneInstance();
        copy.lineBuffer = TypeCaster.castTo(Array.boxing(lineBuffer).deepClone(), byte[].class);
        copy.headerBuffer = TypeCaster.castTo(Array.boxing(headerBuffer).deepClone(), byte[].class);
        copy.outBuffer = TypeCaster.castTo(Array.boxing(outBuffer).deepClone(), byte[].class);
        copy.headerInfo = headerInfo != null ? headerInfo.copy() : null;
        return copy;
    }


    @Override
    final void decode(byte[] inBuffer, int inPos, int inCount,
                         byte[] outBuffer, int outPos, int outCount,
                         boolean immediate, CodecResult result) {
        BaseEncoder.checkArguments(inBuffer, inPos, inCount, outBuffer, outPos, outCount); // check arguments

        // Starting positions are stored here and turned into consumed counts at the end by
        // subtracting them from the final positions.
        result.setInputCount(inPos);
        result.setOutputCount(outPos);

        Segment seg;
        while (true) {
            step: {
                // action: flush pending bytes
                if (this.outPending != 0) {
                    // Queued bytes go out first so the header and padding precede later data; only
                    // as many as the caller's space allows are copied.
                    int copy = MathHelper.minInt(this.outPending, outCount);
                    ArrayCopier.copy(Array.boxing(this.outBuffer), this.outPos, Array.boxing(outBuffer), outPos, copy);
                    outCount -= copy;
                    outPos += copy;
                    this.outPending -= copy;

                    // The caller's buffer filled first, so outPos records how much of the queue
                    // was taken and the rest waits.
                    if (this.outPending != 0) {
                        this.outPos += copy; // skip copied bytes
                        break step; // not all bytes flushed
                    }
                    // else: continue decoding
                    this.outPos = 0; // start from the first control byte
                }

                // action: write repeated values in output
                if (repeatCount != 0) {
                    // The run's target depends on the state: data sections (trailer, index) write
                    // into the caller's buffer, limited by its free space, while header and CRC
                    // states write into headerBuffer.
                    seg = new Segment();
                    switch (state) {
                        case trailer:
                        case index: {
                            seg.setPosition(outPos);
                            seg.setLength(outCount);
                            writeRepeated(outBuffer, seg);
                            outPos = seg.getPosition();
                            outCount = seg.getLength();
                            break;
                        }
                        default: {
                            seg.setPosition(headerPos);
                            seg.setLength(headerLength);
                            writeRepeated(this.headerBuffer, seg);
                            headerPos = seg.getPosition();
                            headerLength = seg.getLength();
                            break;
                        }
                    }
                    // remaining at zero means the current section is complete, so processHeader
                    // checks it and switches state.
                    if (remaining == 0) {
                        processHeader();
                    }
                    // With space left the loop keeps emitting; otherwise control falls to the line
                    // step, which ends the call when a line is already held.
                    if (outCount != 0) {
                        continue; // ok, continue writing repeated bytes
                    }
                } else if (hasLine) {
                    // action: decode the next symbol of the current line
                    byte symbol = lineBuffer[readPos++];
                    // hasLine clears once the last buffered symbol is taken, so the next pass
                    // fetches a new line.
                    lineLength--;
                    if (lineLength == 0) {
                        hasLine = false;
                    }
                    if (!BaseEncoder.isWhitespace(symbol)) {
                        // After the marker line the first non-whitespace symbol must be ':'; it
                        // starts the header state with remaining = 1 for the length byte and
                        // clears the CRC and header position.
                        if (state == uue) {
                            if (':' != symbol) {
                                throw new DecodingException(StringDecoder.decode(new byte[]{}));
                            }
                            state = l1h;
                            remaining = 1;
                            headerLength = headerBuffer.length;
                            headerPos = 0;
                            crc = 0;
                            continue;
                        }
                        // The byte cast and & 0xFF keep the offset within 0 to 255 before it is
                        // checked against the table length.
                        byte offset = (byte) ((symbol & 0xFF) - 32);
                        byte value = (offset & 0xFF) >= decodeTable.length ? (byte) 127 : decodeTable[offset & 0xFF];
                        if (value == 127) {
                            throw new DecodingException(StringDecoder.decode(new byte[]{}));
                        }
                        // The first symbol of a group only loads the accumulator; each later one
                        // shifts in six more bits and yields one byte, so four symbols give three
                        // bytes.
                        if (groupIndex == 0) {
                            accumulator = value & 0xFF;
                            groupIndex++;
                            continue;
                        }
                        accumulator = accumulator << 6 | value & 0xFF;
                        byte decoded = (byte) (accumulator >> shiftTable[groupIndex] & 0xFF);
                        groupIndex++;
                        groupIndex %= 4;
                        if (escaped) {
                            // the byte after the 0x90 marker is a repeat count
                            escaped = false;
                            // Example: decoded bytes 'A', 0x90, 4 emit 'A' once, then repeatCount
                            // = 3 more copies, four in all; 0x90 followed by 0 emits one literal
                            // 0x90.
                            if (decoded == 0) {
                                pendingByte = (byte) 0x90;
                                repeatCount = 1;
                                continue;
                            }
                            repeatCount = (decoded & 0xFF) - 1;
                            continue;
                        }
                        if (0x90 == (decoded & 0xFF)) {
                            escaped = true;
                            continue;
                        }
                        pendingByte = decoded;
                        repeatCount = 1;
                    }
                    // Whitespace symbols reach here without effect and are skipped.
                    continue;
                }
            }

            // action: process data by lines
            // do NOT read if have complete line
            if (!hasLine) {
                // A line is read only when none is held, so a partly decoded line is never
                // overwritten.
                seg = new Segment();
                seg.setPosition(inPos);
                seg.setLength(inCount);
                hasLine = processLine(inBuffer, seg, immediate);
                inPos = seg.getPosition();
                inCount = seg.getLength();
            } else {
                break; // not all incoming bytes processed
            }

            if (!hasLine) {
                break; // no complete line found
            }
        }

        // fill out the result
        result.setOutputCount(outPos - result.getOutputCount());
        result.setInputCount(inPos - result.getInputCount());
        // Complete only when all input is consumed and nothing is queued, repeating or still held
        // in a line.
        result.setCompleted(inCount == 0 && this.outPending == 0 && this.repeatCount == 0 && !this.hasLine);

        // if have complete data chunk
        if (immediate) {
            // Immediate marks the end of input, so a completed call that has not reached end means
            // a truncated stream and throws; otherwise the decoder resets for a new stream.
            if (result.isCompleted()) {
                // check for termination
                if (this.state != end) {
                    throw new DecodingException(StringDecoder.decode(new byte[]{}));
                }
                reset();
            }
        }
    }

    private void writeRepeated(byte[] buffer, Segment seg) {
        // Copies are bounded by bytes left in the section, the run length and the target's space;
        // remaining 2, repeatCount 5 and space 10 copy 2 and leave 3 for the next section.
        int limit = MathHelper.minInt(remaining, repeatCount);
        int copy = MathHelper.minInt(seg.getLength(), limit); // may be zero
        if (buffer != null) {
            // write in output
            for (int i = 0; i < copy; i++) {
                buffer[advance(seg)] = pendingByte;
            }
            seg.setLength(seg.getLength() - copy);   // makes zero copied bytes
        }
        // The CRC is updated for exactly the bytes counted as written, so a run split across calls
        // gives the same CRC.
        crc = Crc16.update(pendingByte, copy, crc);

        remaining -= copy;
        repeatCount -= copy;
    }

    /**
     * Returns the current position and moves the segment one byte forward.
     */
    private int advance(Segment seg) {
        int result = seg.getPosition();
        seg.setPosition(result + 1);
        return result;
    }

    /**
     * Consumes input up to and including a newline and returns true once a non-empty data line
     * sits in lineBuffer.
     */
    private boolean processLine(byte[] buffer, Segment seg, boolean immediate) {
        // skip processed stream
        if (state == end) {
            // After end, all further input is consumed and ignored.
            seg.setPosition(seg.getPosition() + seg.getLength());
            seg.setLength(0);
            return false;
        }
        boolean hasLine = false;
        // With immediate set, a last line lacking a newline is completed by a synthetic '\n' once
        // the input runs out.
        while (seg.getLength() != 0 || immediate && lineLength != 0) {
            byte c = '\n';
            if (seg.getLength() != 0) {
                seg.setLength(seg.getLength() - 1);
                c = buffer[advance(seg)];
            }

            if (c != '\n') {
                // action: save next symbol
                if (lineLength >= lineBuffer.length) {
                    throw new DecodingException(StringDecoder.decode(new byte[]{}));
                }
                lineBuffer[lineLength++] = c;
                continue; // read next symbol
            }
            // action: look for the start marker
            if (state == b64) {
                // limit line by legal characters
                long n;
                // Before the marker, leading whitespace is skipped and the first other character
                // must start markerBytes; any other non-blank line throws, while blank lines are
                // simply dropped.
                for (n = 0; (n & 0xFFFFFFFFL) < lineLength; n++) {
                    if (BaseEncoder.isWhitespace(lineBuffer[(int) n])) {
                        continue;
                    }
                    if (((long)(lineLength)) - (n &0xFFFFFFFFL) >= markerBytes.length && BaseEncoder.regionMatches(lineBuffer, (int) (n & 0xFFFFFFFFL), markerBytes, markerBytes.length)) {
                        // marker in the data stream
                        state = uue;
                        // initialize decoding
                        escaped = false;
                        // Group and escape state are cleared here so leftovers from an earlier
                        // stream cannot shift the symbols.
                        groupIndex = 0;
                        accumulator = 0;

                        headerInfo = null;
                        // The rest of the marker line is ignored; data starts on the next line.
                        break;  // stop processing line
                    }
                    throw new DecodingException(StringDecoder.decode(new byte[]{}));
                }

                lineLength = 0; // line processed
                continue; // read next line
            }
            // don't try to copy empty zero length line
            while (lineLength != 0 && (lineBuffer[lineLength - 1] == '\r'
                    || lineBuffer[lineLength - 1] == ' '
                    || lineBuffer[lineLength - 1] == '\t')) // strip off \r and trailing spaces
            {
                lineLength--;
            }

            // skip empty lines
            if (lineLength == 0) {
                continue; // read next line
            }

            // readPos restarts at 0 while lineLength counts the symbols left to decode.
            readPos = 0; // start from the first symbol
            hasLine = true;
            break; // data line processing doesn't depend on the current line
        }
        return hasLine;
    }

    @Override
    final void reset() {
        // Only marker search, the held line, the run and the queue are cleared; group, CRC and
        // header values are set again when the next marker and ':' are found.
        state = b64;
        hasLine = false;
        lineLength = 0;

        repeatCount = 0;

        outPos = 0;
        outPending = 0;
    }

    private void processHeader() {
        byte[] buf;
        switch (state) {
            case l1h:
                // get actual length
                if ((headerBuffer[0] & 0xFF) > 63) {
                    throw new DecodingException(StringDecoder.decode(new byte[]{}));
                }

                state = l1b;
                remaining = (headerBuffer[0] & 0xFF) + 21;
                break;

            case l1b: { // raw block decoded
                // The collected header is parsed into a PageTrailer whose index offset gives the
                // length of the data that follows; when headerless is false its serialized form is
                // queued so it reaches the caller before the data.
                headerInfo = new PageTrailer(headerBuffer);
                // write out bytes
                if (!headerless) {
                    buf = headerInfo.serialize();
                    ArrayCopier.copy(Array.boxing(buf), 0, Array.boxing(this.outBuffer), 0, Array.boxing(buf).getLength());
                    this.outPos = 0;
                    this.outPending = buf.length;
                }
                // data decoded, decode index checksum
                if (0L != headerInfo.getIndexOffset()) {
                    // process next chunk
                    state = trailer;
                    // The CRC restarts so it covers only this section's bytes.
                    remaining = (int) headerInfo.getIndexOffset();
                    crc = 0;
                } else {
                    // no more chunks to process
                    expectedCrc = crc;
                    // With no data section, the expected CRC covers the bytes since ':' instead.
                    expectedCrc = Crc16.finish(expectedCrc);

                    state = indexCRC;
                    remaining = 2;
                    headerLength = headerBuffer.length;
                    headerPos = 0;
                }
                break;
            }
            case trailer:
                // data decoded, decode index checksum
                expectedCrc = crc;
                expectedCrc = Crc16.finish(expectedCrc);

                state = indexCRC;
                remaining = 2;
                headerLength = headerBuffer.length;
                headerPos = 0;
                break;

            case indexCRC: {
                // check rudimentary sanity of CRC
                if (((expectedCrc & 0xFFFF) & 0xFF00) >> 8 != (headerBuffer[0] & 0xFF)
                        || ((expectedCrc & 0xFFFF) & 0xFF) != (headerBuffer[1] & 0xFF)) {
                    // The two stored CRC bytes, high byte first, must equal the low 16 bits of
                    // expectedCrc.
                    throw new DecodingException(StringDecoder.decode(new byte[]{}));
                }
                if (headerless == true) {
                    state = end;
                    repeatCount = 0;
                    lineLength = 0;
                    hasLine = false;   // eat trailing junk after end
                    break;
                }
                // align to 128 bytes again
                int repeats = headerInfo.getIndexOffset() % 128 != 0 ? 128 - (int) (headerInfo.getIndexOffset() % 128) : 0;
                // Padding fills the output to the next multiple of 128: an index offset of 300
                // leaves 300 % 128 = 44, so 84 zero bytes are queued; none when already aligned.
                if (repeats != 0) {
                    Array.clear(Array.boxing(this.outBuffer), 0, repeats);
                    this.outPending = repeats; // top up decoded output data with padding zeros
                }
                // data decoded, process next chunk if any
                if (headerInfo.getNextOffset() > 0) {
                    // A second data section follows, with length nextOffset and its own CRC.
                    state = index;
                    remaining = (int) headerInfo.getNextOffset();
                    crc = 0;
                } else {
                    // no more chunks to process
                    expectedCrc = 0;
                    // Without a second section, the expected CRC is the finished value of an empty
                    // run.
                    expectedCrc = Crc16.finish(expectedCrc);

                    state = trailerCRC;
                    remaining = 2;
                    headerLength = headerBuffer.length;
                    headerPos = 0;
                }
                break;
            }

            case index:
                // index decoded, decode index checksum
                expectedCrc = crc;
                expectedCrc = Crc16.finish(expectedCrc);

                state = trailerCRC;
                remaining = 2;
                headerLength = headerBuffer.length;
                headerPos = 0;
                break;

            case trailerCRC: {
                // check rudimentary sanity of CRC
                if (((expectedCrc & 0xFFFF) & 0xFF00) >> 8 != (headerBuffer[0] & 0xFF)
                        || ((expectedCrc & 0xFFFF) & 0xFF) != (headerBuffer[1] & 0xFF)) {
                    throw new DecodingException(StringDecoder.decode(new byte[]{}));
                }
                // align to 128 bytes again
                int repeats = headerInfo.getNextOffset() % 128 != 0 ? 128 - (int) (headerInfo.getNextOffset() % 128) : 0;
                if (repeats != 0) {
                    Array.clear(Array.boxing(this.outBuffer), 0, repeats);
                    this.outPending = repeats; // top up decoded output data with padding zeros
                }
                // End also drops any held line and run, so processLine discards further input.
                state = end;
                repeatCount = 0;
                lineLength = 0;
                hasLine = false;   // eat trailing junk after end
                break;
            }
            default:
                // Reached when processHeader is called in a state that has no section to close.
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));// indicate internal error
        }
    }


    public final void setHeaderless(boolean value) {
        // Takes effect only if set before the header is processed.
        headerless = value;
    }

    protected Object cloneInstance() {
        try {
            return clone();
        } catch (CloneNotSupportedException ex) {
            // The class implements Cloneable, so this path is not expected; it is wrapped as an
            // unchecked exception.
            throw new IllegalStateException(ex);
        }
    }

    static {
        // Encoded marker text that processLine matches at the start of a line.
        markerBytes = TextEncoding.getDefault().getBytes(StringDecoder.decode(new byte[]{}));
        decodeTable = new byte[]{};
    }
}

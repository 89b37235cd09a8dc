/*
 * Decodes uuencoded text into bytes as it is fed in chunks. process collects input into lineBuffer
 * up to each newline (10). decodeLine then checks the line's length against its leading count
 * character and records how many bytes it decodes to. Groups of four characters become three
 * output bytes, and bytes that do not fit the caller's buffer wait in pendingBytes for the next
 * call. state is 0 when fresh, 1 until the first data line, 2 while data lines arrive, and 3 after
 * a zero-length line or END_MARKER. Header text after the mode digits is exposed through
 * getDecodedText.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeHelper;
import com.aspose.email.internal.b.IntRange;
import com.aspose.email.internal.text.TextEncoding;

class UuDecoder extends CodecBase implements Cloneable {

    private int state;
    /**
     * Decoded bytes of one group that did not fit the output; pendingPos is the next one to emit
     * and pendingLen the number still owed.
     */
    private byte[] pendingBytes = new byte[3];
    private int pendingPos;
    private int pendingLen;
    /**
     * Characters of the current line without its newline; a line longer than 130 bytes makes
     * process throw ChecksumException.
     */
    private byte[] lineBuffer = new byte[130];
    /**
     * Index of the next four-character group; decodeLine sets it to 1, just past the count
     * character.
     */
    private int linePos;
    /**
     * Decoded bytes still owed from the current line, not characters.
     */
    private int lineLength;
    private int lineFill;
    private boolean lineReady;
    /**
     * Text after the mode field of the header line, kept only when it is at most 128 bytes long.
     */
    private byte[] trailingBytes;

    private static final byte[] BEGIN_MARKER = TextEncoding.getInstance().encode(StringDecoder.decode(new byte[]{}));

    private static final byte[] END_MARKER = TextEncoding.getInstance().encode(StringDecoder.decode(new byte[]{}));

    /**
     * Clones the decoder through cloneObject, then sets each array field from deepClone of the
     * source array; trailingBytes is replaced only when non-null.
     */
    @Override
    final CodecBase copy() {
        UuDecoder src = this;
        UuDecoder copy = (UuDecoder) src.cloneObject();
        copy.pendingBytes = TypeHelper.cast(com.aspose.email.system.Array.boxing(src.pendingBytes).deepClone(), byte[].class);
        copy.lineBuffer = TypeHelper.cast(com.aspose.email.system.Array.boxing(src.lineBuffer).deepClone(), byte[].class);
        if (src.trailingBytes != null) {
            copy.trailingBytes = TypeHelper.cast(com.aspose.email.system.Array.boxing(src.trailingBytes).deepClone(), byte[].class);
        }
        return copy;
    }

    @Override
    final void process(byte[] inBuf, int inPos, int inLen, byte[] outBuf, int outPos, int outLen,
                 boolean eof, CodecResultHolder result) {
        CodecBase.validateBuffers(inBuf, inPos, inLen, outBuf, outPos, outLen);
        // On the first call after construction or reset, line and pending state are cleared and
        // state becomes 1, so a header line can be recognized.
        if (this.state == 0) {
            this.lineReady = false;
            this.lineLength = (this.lineFill = 0);
            this.pendingLen = 0;
            this.state = 1;
        }
        int end = inPos + inLen;
        // Start positions are stored here so that the consumed and produced counts can be computed
        // as differences at the end.
        result.setInputPos(inPos);
        result.setOutputPos(outPos);
        int count;
        // Bytes decoded earlier but not yet delivered go out first; the count&2 and count&1 tests
        // write up to three bytes without a loop, so count 3 writes two bytes and then one.
        if (this.pendingLen != 0) {
            count = IntRange.min(outLen, this.pendingLen);
            if ((count & 2) != 0) {
                outBuf[outPos++] = this.pendingBytes[this.pendingPos++];
                outBuf[outPos++] = this.pendingBytes[this.pendingPos++];
            }
            if ((count & 1) != 0) {
                outBuf[outPos++] = this.pendingBytes[this.pendingPos++];
            }
            outLen -= count;
            this.pendingLen -= count;
            // The output could not take every pending byte, so the call returns before reading any
            // input and reports inputExhausted false.
            if (this.pendingLen != 0) {
                result.setInputPos(0);
                result.setOutputPos(count);
                result.setInputExhausted(false);
                return;
            }
            this.pendingPos = 0;
        }
        byte[] quad = new byte[4];
        do {
            if (this.lineReady) {
                // Only whole groups that fit as three output bytes are decoded here; with outLen
                // 10 and lineLength 45, count is 3, giving nine bytes and linePos advancing by 12.
                count = IntRange.min(outLen / 3, this.lineLength / 3);
                for (int i = 0; i < count; i++) {
                    quad[0] = UuDecoder.decodeByte(this.lineBuffer[this.linePos]);
                    quad[1] = UuDecoder.decodeByte(this.lineBuffer[(this.linePos + 1)]);
                    quad[2] = UuDecoder.decodeByte(this.lineBuffer[(this.linePos + 2)]);
                    quad[3] = UuDecoder.decodeByte(this.lineBuffer[(this.linePos + 3)]);
                    // Each character carries six bits, and these lines regroup 4×6 bits into 3×8;
                    // the first byte is all six bits of quad[0] followed by the top two bits of
                    // quad[1].
                    outBuf[outPos] = ((byte) ((((quad[0] & 0xFF) << 2 | (quad[1] & 0xFF) >> 4))));
                    outBuf[(outPos + 1)] = ((byte) ((((quad[1] & 0xFF) << 4 | (quad[2] & 0xFF) >> 2))));
                    outBuf[(outPos + 2)] = ((byte) (((quad[2] & 0xFF) << 6 | (quad[3] & 0xFF))));
                    linePos += 4;
                    outPos += 3;
                }
                this.lineLength -= (3 * count);
                outLen -= (3 * count);
                this.pendingLen = 0;
                // A group remains when fewer than three output bytes are free or the line's last
                // group is short. It is decoded whole into pendingBytes, but only min(lineLength,
                // 3) of its bytes count, so the padding of a short final group is never emitted.
                if ((0 < outLen) && (0 < this.lineLength)) {
                    quad[0] = UuDecoder.decodeByte(this.lineBuffer[this.linePos]);
                    quad[1] = UuDecoder.decodeByte(this.lineBuffer[(this.linePos + 1)]);
                    quad[2] = UuDecoder.decodeByte(this.lineBuffer[(this.linePos + 2)]);
                    quad[3] = UuDecoder.decodeByte(this.lineBuffer[(this.linePos + 3)]);
                    this.pendingLen = IntRange.min(this.lineLength, 3);
                    this.pendingPos = 0;
                    this.pendingBytes[0] = ((byte) ((((quad[0] & 0xFF) << 2 | (quad[1] & 0xFF) >> 4))));
                    this.pendingBytes[1] = ((byte) ((((quad[1] & 0xFF) << 4 | (quad[2] & 0xFF) >> 2))));
                    this.pendingBytes[2] = ((byte) (((quad[2] & 0xFF) << 6 | (quad[3] & 0xFF))));
                    this.lineLength -= this.pendingLen;
                    this.linePos += 4;
                    count = IntRange.min(outLen, this.pendingLen);
                    if ((count & 2) != 0) {
                        outBuf[outPos++] = this.pendingBytes[this.pendingPos++];
                        outBuf[outPos++] = this.pendingBytes[this.pendingPos++];
                    }
                    if ((count & 1) != 0) {
                        outBuf[outPos++] = this.pendingBytes[this.pendingPos++];
                    }
                    outLen -= count;
                    this.pendingLen -= count;
                }
                // The line is fully delivered, so the buffer restarts at index 0 for the next
                // input line.
                if (this.lineLength == 0) {
                    this.linePos = (this.lineFill = 0);
                    this.lineReady = false;
                }
                if (outLen == 0) {
                    break;
                }
            }
            // At eof a partial line with no trailing newline is finished by feeding it a synthetic
            // newline byte (10).
            while ((end != inPos) || (eof && (this.lineFill != 0))) {
                byte b = end != inPos ? inBuf[(inPos++)] : (byte) 10;
                if (10 != b) {
                    if (this.lineFill == this.lineBuffer.length) {
                        throw new ChecksumException(StringDecoder.decode(new byte[]{}));
                    }
                    this.lineBuffer[(this.lineFill++)] = b;
                    continue;
                }
                if ((!decodeLine()) && (this.lineLength != 0)) {
                    throw new ChecksumException(StringDecoder.decode(new byte[]{}));
                }
                // A line with decoded data stops reading so the outer loop can emit it; header,
                // blank, end and unrecognized lines leave lineLength 0 and are dropped.
                if (this.lineLength != 0) {
                    this.lineReady = true;
                    break;
                }
                this.lineFill = 0;
            }
        } while (this.lineReady);
        // Positions become the number of bytes consumed and produced by this call.
        result.setInputPos(inPos - result.getInputPos());
        result.setOutputPos(outPos - result.getOutputPos());
        // Input counts as exhausted once all of it was read and, at eof, no decoded byte or ready
        // line is still waiting.
        result.setInputExhausted((end == inPos) && ((!eof) || ((this.pendingLen == 0) && (!this.lineReady))));
        if ((eof) && (result.isEnd())) {
            this.state = 0;
        }
    }

    @Override
    final void reset() {
        this.state = 0;
        this.trailingBytes = null;
    }

    /**
     * Turns a uuencoded character into its six-bit value: 96 stands for zero, and other characters
     * subtract 32 and keep the low six bits, so 77 gives 45 and a space gives 0.
     */
    private static byte decodeByte(byte value) {
        if (value == 96) {
            return 0;
        }
        return (byte) ((value & 0xFF) - 32 & 0x3F);
    }

    /**
     * Checks lineBuffer as one line. It returns true when the line is accepted or may be skipped,
     * and false when it is neither a valid data line nor END_MARKER. On success with data,
     * lineLength holds the decoded byte count and linePos is 1.
     */
    private boolean decodeLine() {
        int pos = 0;

        this.lineLength = 0;

        int origLength = this.lineFill;
        // Trailing whitespace is trimmed, but origLength is kept so that a line whose trailing
        // spaces encode zero bits can still reach its expected length.
        while ((this.lineFill > 0) && (CodecBase.isWhitespace(this.lineBuffer[(this.lineFill - 1)]))) {
            this.lineFill -= 1;
        }
        if (this.lineFill == 0) {
            return true;
        }
        if (this.state == 1) {
            // In state 1 a BEGIN_MARKER line is scanned after its first six bytes for octal digits
            // (48 to 55) followed by whitespace; a malformed header is accepted and ignored.
            if (CodecBase.matchesPrefix(this.lineBuffer, 0, BEGIN_MARKER, this.lineFill)) {
                int len = this.lineFill - 6;
                for (pos = 6; (len != 0) && (CodecBase.isWhitespace(this.lineBuffer[pos])); ) {
                    pos += 1;
                    len += -1;
                }
                if ((len == 0) || ((this.lineBuffer[pos] & 0xFF) < 48) || ((this.lineBuffer[pos] & 0xFF) > 55)) {
                    return true;
                }

                do {
                    pos += 1;
                    len += -1;
                } while ((len != 0) && ((this.lineBuffer[pos] & 0xFF) >= 48) && ((this.lineBuffer[pos] & 0xFF) <= 55));

                if ((len == 0) || (!CodecBase.isWhitespace(this.lineBuffer[pos]))) {
                    return true;
                }

                do {
                    pos++;
                    len--;
                } while ((len != 0) && (CodecBase.isWhitespace(this.lineBuffer[pos])));

                if (len <= 128) {
                    this.trailingBytes = new byte[len];
                    CodecBase.copyBytes(this.lineBuffer, pos, this.trailingBytes, 0, len);
                }
                return true;
            }
        } else if (this.state == 3) {
            return true;
        }
        // A BEGIN_MARKER line outside state 1 is skipped rather than decoded.
        if (CodecBase.matchesPrefix(this.lineBuffer, 0, BEGIN_MARKER, this.lineFill)) {
            return true;
        }
        // The first character gives the decoded byte count. nl becomes the expected line length
        // and end the padding characters that may be left out. For 45, nl is 4*15 plus the count
        // character, 61, and end is 0. For 4, the remainder 1 gives nl 2 and end 2, then nl 6,
        // then 7, so the line may be 7 or 9 long.
        int decodedLen = UuDecoder.decodeByte(this.lineBuffer[0]) & 0xFF;
        int end;
        int nl;
        if (decodedLen != 0) {
            nl = decodedLen % 3;
            end = 0;
            if (nl != 0) {
                nl += 1;
                end = 4 - nl;
            }
            nl += 4 * (decodedLen / 3);
        } else {
            nl = 0;
            end = 0;
        }
        ++nl;
        lineCheck:
        {
            // A line shorter than expected after trimming is still accepted when its untrimmed
            // length was enough, because trailing spaces decode to zero.
            if (this.lineFill < nl) {
                if (origLength < nl) {
                    break lineCheck;
                }
                this.lineFill = nl;
            }
            // Allowed lengths are nl or nl+end, either with one extra trailing character that is
            // dropped; any other length falls through to the END_MARKER test.
            if ((nl != this.lineFill) && (nl + end != this.lineFill)) {
                if ((nl + 1 != this.lineFill) && (nl + end + 1 != this.lineFill)) {
                    break lineCheck;
                }

                --this.lineFill;
            }

            this.lineLength = decodedLen;
            // When padding was left out, one or two spaces are written after the data so the last
            // group still reads as four characters; decodeByte maps a space to 0.
            if ((end != 0) && (nl == this.lineFill)) {
                this.lineBuffer[nl] = 32;

                if (end > 1) {
                    this.lineBuffer[(nl + 1)] = 32;
                }
                this.lineFill += end;
            }

            // lineFill now excludes the count character, and linePos 1 points at the first data
            // character.
            --this.lineFill;
            this.linePos = 1;

            // A zero-length data line ends the data, so every later line is ignored in state 3.
            this.state = (this.lineLength == 0 ? 3 : 2);
            return true;
        }

        if (CodecBase.matchesPrefix(this.lineBuffer, 0, END_MARKER, this.lineFill)) {
            this.state = 3;
            return true;
        }
        return false;
    }

    /**
     * Decodes the stored header text with TextEncoding; the result is empty when no header text
     * was kept.
     */
    public final String getDecodedText() {
        if (this.trailingBytes != null) {
            return TextEncoding.getInstance().decode(this.trailingBytes);
        }
        return "";
    }

    /**
     * Wraps Object.clone, which this class allows by implementing Cloneable, and turns the checked
     * exception into IllegalStateException.
     */
    protected Object cloneObject() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException ex) {
            throw new IllegalStateException(ex);
        }
    }
}

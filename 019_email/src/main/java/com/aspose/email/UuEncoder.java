/*
 * Uuencodes bytes as they arrive in chunks. Input collects three bytes at a time in groupBytes,
 * each group becomes four characters in lineBuffer, and a line closes with its count character and
 * CRLF at 61 characters or at eof. Closed lines are copied out as far as output space allows,
 * resuming on later calls through linePos and lineLength. When headerData is non-null, a line made
 * of HEADER_PREFIX and headerData goes first and FOOTER follows the zero-length last line. An eof
 * call that ends the result resets state to 0.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeHelper;
import com.aspose.email.internal.b.IntRange;
import com.aspose.email.internal.text.TextEncoding;

class UuEncoder extends CodecBase implements Cloneable {

    private int state;
    private boolean lineReady;
    /**
     * One output line of 63 bytes: the count character, up to 60 data characters and CRLF; it also
     * holds the header and FOOTER lines.
     */
    private byte[] lineBuffer = new byte[63];
    private int lineLength;
    private int linePos;
    /**
     * Input bytes encoded on the current line, written into the count character when the line
     * closes.
     */
    private int encodedCount;
    /**
     * Input bytes waiting to complete a group of three, kept across calls along with groupLength.
     */
    private byte[] groupBytes = new byte[3];
    private int groupLength;
    private byte[] headerData;

    private static final byte[] HEADER_PREFIX = TextEncoding.getInstance().encode(StringDecoder.decode(new byte[]{}));

    private static final byte[] FOOTER = TextEncoding.getInstance().encode(StringDecoder.decode(new byte[]{}));

    public UuEncoder() {
    }

    @Override
    final CodecBase copy() {
        UuEncoder src = this;
        UuEncoder copy = (UuEncoder) src.cloneObject();
        copy.lineBuffer = TypeHelper.cast(com.aspose.email.system.Array.boxing(src.lineBuffer).deepClone(), byte[].class);
        copy.groupBytes = TypeHelper.cast(com.aspose.email.system.Array.boxing(src.groupBytes).deepClone(), byte[].class);
        if (src.headerData != null) {
            copy.headerData = TypeHelper.cast(com.aspose.email.system.Array.boxing(src.headerData).deepClone(), byte[].class);
        }
        return copy;
    }

    @Override
    final void process(byte[] inBuf, int inPos, int inLen, byte[] outBuf, int outPos, int outLen,
                 boolean eof,
                 CodecResultHolder result) {
        CodecBase.validateBuffers(inBuf, inPos, inLen, outBuf, outPos, outLen);
        // On a fresh start the group is cleared and, when headerData is present, the header line
        // is queued so that it is the first output.
        if (this.state == 0) {
            this.lineReady = false;
            this.lineLength = 0;
            com.aspose.email.system.Array.clear(com.aspose.email.system.Array.boxing(this.groupBytes), 0, this.groupBytes.length);
            this.groupLength = 0;
            if (this.headerData != null) {
                CodecBase.copyBytes(HEADER_PREFIX, 0, this.lineBuffer, 0, HEADER_PREFIX.length);
                this.lineLength = HEADER_PREFIX.length;
                CodecBase.copyBytes(this.headerData, 0, this.lineBuffer, this.lineLength, this.headerData.length);
                this.lineLength += this.headerData.length;
                CodecBase.copyBytes(CodecBase.CRLF, 0, this.lineBuffer, this.lineLength, CodecBase.CRLF.length);
                this.lineLength += CodecBase.CRLF.length;
                this.linePos = 0;
                this.lineReady = true;
                this.state += 1;
            }
        }
        result.setInputPos(inPos);
        result.setOutputPos(outPos);

        while (true) {
            // A queued line is copied out as far as outLen allows; if part remains, the call
            // returns so the caller can offer more output space.
            if (this.lineReady) {
                int count = IntRange.min(this.lineLength, outLen);
                CodecBase.copyBytes(this.lineBuffer, this.linePos, outBuf, outPos, count);
                outLen -= count;
                outPos += count;
                this.lineLength -= count;
                this.linePos += count;
                if (this.lineLength != 0) {
                    result.setInputPos(inPos - result.getInputPos());
                    result.setOutputPos(outPos - result.getOutputPos());
                    result.setInputExhausted((inLen == 0) && ((!eof) || (0 == this.lineLength)));
                    if ((eof) && (result.isEnd())) {
                        this.state = 0;
                    }
                    return;
                }
                this.lineReady = false;
                // a 3-byte line is the terminating zero-length line
                if (3 == this.linePos) {
                    // Without headerData the stream ends after the zero-length line; with it,
                    // FOOTER is queued and sent on the next pass of the loop.
                    if (this.headerData == null) {
                        result.setInputPos(inPos - result.getInputPos());
                        result.setOutputPos(outPos - result.getOutputPos());
                        result.setInputExhausted((inLen == 0) && ((!eof) || (0 == this.lineLength)));
                        if ((eof) && (result.isEnd())) {
                            this.state = 0;
                        }
                        return;
                    }
                    CodecBase.copyBytes(FOOTER, 0, this.lineBuffer, 0, FOOTER.length);
                    this.lineLength = FOOTER.length;
                    this.linePos = 0;
                    this.lineReady = true;
                    continue;
                }
                // With headerData present, a just-sent 5-byte line starting with byte 101 ends the
                // call without a new line being started.
                if ((5 == this.linePos) && (this.headerData != null) && (this.lineBuffer[0] == 101)) {
                    result.setInputPos(inPos - result.getInputPos());
                    result.setOutputPos(outPos - result.getOutputPos());
                    result.setInputExhausted((inLen == 0) && ((!eof) || (0 == this.lineLength)));
                    if ((eof) && (result.isEnd())) {
                        this.state = 0;
                    }
                    return;
                }
                this.linePos = 0;
            }
            // A new line reserves index 0 for the count character, which is filled in only when
            // the line closes.
            if (this.lineLength == 0) {
                this.lineBuffer[(this.lineLength++)] = 0;
                this.linePos = 0;
                this.encodedCount = 0;
                this.state += 1;
            }
            while ((inLen != 0) || eof) {
                if (inLen != 0) {
                    // Tops the group up to three bytes, with count&2 and count&1 copying up to
                    // three bytes without a loop. An incomplete group re-tests the loop, which
                    // exits once input is used up unless eof is set.
                    int count = IntRange.min(3 - this.groupLength, inLen);
                    if ((count & 2) != 0) {
                        this.groupBytes[(this.groupLength++)] = inBuf[(inPos++)];
                        this.groupBytes[(this.groupLength++)] = inBuf[(inPos++)];
                    }
                    if ((count & 1) != 0) {
                        this.groupBytes[(this.groupLength++)] = inBuf[(inPos++)];
                    }
                    inLen -= count;

                    if (this.groupLength != 3) {
                        continue;
                    }
                }

                // At eof a short group is zero-padded before encoding, yet encodedCount grows only
                // by the real bytes, so two bytes yield four characters and add 2.
                if (this.groupLength != 0) {
                    if (3 != this.groupLength) {
                        com.aspose.email.system.Array.clear(com.aspose.email.system.Array.boxing(this.groupBytes), this.groupLength, 3 - this.groupLength);
                    }
                    // Splits 24 bits into four six-bit values; encodeByte masks each to six bits,
                    // which drops the high bits left over by the shifts.
                    this.lineBuffer[(this.lineLength++)] = UuEncoder.encodeByte((this.groupBytes[0] & 0xFF) >> 2);
                    this.lineBuffer[(this.lineLength++)] = UuEncoder.encodeByte((this.groupBytes[0] & 0xFF) << 4 | (this.groupBytes[1] & 0xFF) >> 4);
                    this.lineBuffer[(this.lineLength++)] = UuEncoder.encodeByte((this.groupBytes[1] & 0xFF) << 2 | (this.groupBytes[2] & 0xFF) >> 6);
                    this.lineBuffer[(this.lineLength++)] = UuEncoder.encodeByte(this.groupBytes[2] & 0xFF);
                    this.encodedCount += this.groupLength;
                    this.groupLength = 0;
                }
                // A line closes at 61 characters (count character plus 15 groups, 45 bytes) or
                // when eof is reached with all input taken. At eof with nothing left this produces
                // the 3-byte zero-length line.
                if ((this.lineLength != 61) && ((!eof) || (inLen != 0))) {
                    continue;
                }
                this.lineBuffer[0] = UuEncoder.encodeByte(this.encodedCount);
                this.lineBuffer[(this.lineLength++)] = 13;
                this.lineBuffer[(this.lineLength++)] = 10;
                this.lineReady = true;
                break;
            }
            // No line was completed, so all input now sits in the partial line or group and the
            // call returns.
            if (!this.lineReady) {
                result.setInputPos(inPos - result.getInputPos());
                result.setOutputPos(outPos - result.getOutputPos());
                result.setInputExhausted((inLen == 0) && ((!eof) || (0 == this.lineLength)));
                if ((eof) && (result.isEnd())) {
                    this.state = 0;
                }
                return;
            }
        }
    }

    /**
     * Returns to state 0 so that the next process call starts over, and zeroes the line and group
     * counters.
     */
    @Override
    final void reset() {
        this.state = 0;
        this.linePos = (this.lineLength = this.encodedCount = this.groupLength = 0);
    }

    /**
     * Maps six bits to a printable character by adding 32, except that zero becomes 96 rather than
     * a space; 45 gives 77.
     */
    private static byte encodeByte(int value) {
        return (value & 0x3F) != 0 ? (byte) ((value & 0x3F) + 32) : 96;
    }

    protected Object cloneObject() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException ex) {
            throw new IllegalStateException(ex);
        }
    }
}

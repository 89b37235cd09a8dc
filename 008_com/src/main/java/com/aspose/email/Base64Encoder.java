/*
 * Streaming Base64 encoder that turns each 3 input bytes into 4 alphabet characters. It can be
 * called repeatedly with partial input and limited output room. Partial input bits, encoded
 * characters not yet written, the position on the current line and a deferred line break are all
 * kept between calls, so each call resumes where the last one stopped. The CodecState reports how
 * many bytes a call consumed and produced and whether it finished. With line length 76, a CRLF
 * follows every 19 groups; with 0, CRLFs are not inserted between groups.
 */
package com.aspose.email;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class Base64Encoder extends Codec implements Cloneable
{

    // Work area for the current input group
    private long bitBuffer;
    /**
     * Number of bytes held in bitBuffer, normally 0 to 3. encodeLeftover leaves it at -1, which
     * later checks treat as empty.
     */
    private int bitCount;

    // Work area for encoding operations
    private int groupsPerLine;  // if 0 no lines are generated
    /**
     * Count of 4-character groups already written on the current line, compared against
     * groupsPerLine.
     */
    private int groupsOnLine;
    /**
     * Set when a line break was due but fewer than two output bytes were free. The next call
     * writes the CRLF before encoding anything else.
     */
    private boolean finished;

    // Finishing area
    private byte outBuffer[];
    /**
     * Read index into outBuffer for characters that were encoded but did not fit in the caller's
     * output.
     */
    private int outPos;
    private int outPending;

    public Base64Encoder() {
        // The default of 76 characters gives 19 groups per line.
        this(76);
    }

    public Base64Encoder(int lineLength) {
        outBuffer = new byte[4];
        setLineLength(lineLength);
    }

    public final void setLineLength(int lineLength) {
        // Only 0 and 76 are accepted; any other length throws ArgumentOutOfRangeException.
        if(lineLength != 0 && lineLength != 76) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }
        // 76 / 4 = 19 groups per line; 0 gives 0, which disables the per-line limit in Phase III.
        groupsPerLine = lineLength / 4;
    }

    @Override
    final Codec copy() {
        // cloneObject wraps Object.clone, so the clone starts from a field-by-field copy before
        // the buffer and counters are set.
        Base64Encoder clone = ((Base64Encoder) cloneObject());
        clone.outBuffer = ResponseCodeFormatter.convert(Array.boxing(outBuffer).deepClone(), byte[].class);
        clone.bitBuffer = bitBuffer;
        clone.bitCount = bitCount;
        clone.outPos = outPos;
        clone.outPending = outPending;
        return clone;
    }

    @Override
    final void transform(byte inBuffer[], int inPos, int inCount, byte outArray[], int outPos, int outCount, boolean finish, CodecState state) {
        validateArgs(inBuffer, inPos, inCount, outArray, outPos, outCount);
        // The start positions are stored so the final updates can subtract them and report counts.
        // For example, inPos 5 advancing to 11 reports 6 bytes consumed.
        state.setInPos(inPos);
        state.setOutPos(outPos);
        // Phase I: Write pending encoded data.
        if (this.outPending > 0) {
            int w = MathHelper.min(this.outPending, outCount);
            for (int i = 0; i < w; i++) {
                outArray[outPos++] = this.outBuffer[this.outPos++];
            }
            outCount -= w;
            this.outPending -= w;
            // Output ran out again: the call reports no input consumed, w bytes produced and not
            // finished, keeping the rest pending.
            if (this.outPending > 0) {
                state.setInPos(0);
                state.setOutPos(w);
                state.setFinished(false);
                return; 
            }
            // A group that was held over is counted on the line only once its last character has
            // been written.
            this.groupsOnLine++;        
        }        
        
        // Phase II: Encode leftovers from previous iteration.
        else if (this.bitCount > 0) {
            // Top up the partial group from the previous call with new input until it holds three
            // bytes.
            while(this.bitCount < 3 && inCount > 0) {                
                this.bitBuffer = (this.bitBuffer << 8) | (inBuffer[inPos++] & 0xFFL);
                this.bitCount++;
                inCount--;
            }
            // If the group is still short and more input may follow, report the bytes absorbed
            // with no output and wait for the next call.
            if (this.bitCount < 3 && !finish) {
                state.setInPos(inPos - state.getInPos());
                state.setOutPos(0);
                state.setFinished(false);
                return;
            }
            // Reached with fewer than three bytes only when finish is set, which yields '='
            // padding.
            encodeLeftover();
            this.outPos = 0;
            while (outCount > 0 && this.outPending > 0) {
                outArray[outPos++] = this.outBuffer[this.outPos++];
                outCount--;
                this.outPending--;
            }
            if (this.outPending > 0) {
                state.setInPos(inPos - state.getInPos());
                state.setOutPos(outPos - state.getOutPos());
                state.setFinished(false);
                return;
            }
            this.groupsOnLine++;
        }
        
        // Possibly need to write a line break.
        if (this.finished || this.groupsPerLine > 0 && this.groupsOnLine >= this.groupsPerLine) {
            // One-element arrays let writeLineBreak advance the caller's position and remaining
            // count.
            int[] outPosRef = { outPos };
            int[] outCountRef = { outCount };
            boolean written = writeLineBreak(outArray, outPosRef, outCountRef);
            outPos = outPosRef[0];
            outCount = outCountRef[0];
            if (!written) {
                state.setInPos(inPos - state.getInPos());
                state.setOutPos(outPos  - state.getOutPos());
                state.setFinished(false);
                return;
            }
        }
        
        // Phase III: encode a whole number of 3 byte groups.
        for (;;) {
        	// Whole groups are limited by both input and output room. For inCount 10 and outCount
        	// 30, min(3, 7) = 3. With 17 of 19 groups already on the line this drops to 2, so a
        	// group never crosses a line break.
        	int groupCount = MathHelper.min(inCount / 3, outCount / 4);
        	if (this.groupsPerLine > 0) {
        		groupCount = MathHelper.min(groupCount, this.groupsPerLine
        				- this.groupsOnLine);
        	}
        	if (groupCount < 1) {
        		break;
        	}        		
            for (int i = 0; i < groupCount; i++) {
                // Three bytes are packed into a 24-bit value, and each character takes the next
                // six bits, highest first.
                this.bitBuffer = ((inBuffer[inPos++] & 0xFFL) << 16) | ((inBuffer[inPos++] & 0xFFL) << 8) | (inBuffer[inPos++] & 0xFFL);
                outArray[outPos++] = Codec.Base64Table.ALPHABET[(int) (this.bitBuffer >> 18)];
                outArray[outPos++] = Codec.Base64Table.ALPHABET[(int) ((this.bitBuffer >> 12) & 0x3F)];
                outArray[outPos++] = Codec.Base64Table.ALPHABET[(int) ((this.bitBuffer >> 6) & 0x3F)];
                outArray[outPos++] = Codec.Base64Table.ALPHABET[(int) (this.bitBuffer & 0x3F)];
            }
            inCount -= groupCount * 3;
            outCount -= groupCount * 4;
            if (this.groupsPerLine > 0) {
                this.groupsOnLine += groupCount;
                if (this.groupsOnLine >= this.groupsPerLine) {
                    // A CRLF needs two free bytes. Otherwise the finished flag defers it and the
                    // call returns as unfinished.
                    if (outCount > 1) {
                        outArray[outPos++] = 13;
                        outArray[outPos++] = 10;
                        outCount -= 2;
                        this.groupsOnLine = 0;
                    } else {
                        this.finished = true;
                        state.setInPos(inPos - state.getInPos());
                        state.setOutPos(outPos  - state.getOutPos());
                        state.setFinished(false);
                        return;
                    }
                }
            }
        }
        
        // Phase IV: encode leftover input data.
        if (outCount > 0 && inCount > 0) {
            // Phase IV is reached with fewer than three input bytes left, or with three or more
            // bytes left but under four bytes of output room.
            this.bitBuffer = 0;
            this.bitCount = 0;
            while (this.bitCount < 3 && inCount > 0) {
                this.bitBuffer = (this.bitBuffer << 8) | (inBuffer[inPos++] & 0xFFL);
                this.bitCount++;
                inCount--;
            }
            // A full group, or a short one on finish, is encoded into outBuffer and written as far
            // as room allows; the rest stays pending for Phase I. A short group without finish
            // stays in bitBuffer for Phase II.
            if (this.bitCount == 3 || finish) {
                encodeLeftover();
                this.outPos = 0;
                while (outCount > 0 && this.outPending > 0) {
                    outArray[outPos++] = this.outBuffer[this.outPos++];
                    outCount--;
                    this.outPending--;
                }
            }
        }
        // Phase V: write final line-break.
        if (finish && (this.groupsOnLine > 0 || this.groupsPerLine == 0)) {
            int[] outPosRef = { outPos };
            int[] outCountRef = { outCount };
            writeLineBreak(outArray, outPosRef, outCountRef);
            outPos = outPosRef[0];
            outCount = outCountRef[0];
        }
        state.setOutPos(outPos - state.getOutPos());
        state.setInPos(inPos - state.getInPos());
        // Finished only when all input was consumed, nothing is pending or held, and no line break
        // is deferred.
        state.setFinished(inCount == 0 && this.outPending == 0 && this.bitCount <= 0 && !this.finished);
    }

    @Override
    final void reset() {
        this.outPending = 0;
        this.outPos = 0;
        this.groupsOnLine = 0;
        this.bitCount = 0;
        this.bitBuffer = 0;
    }

    private void encodeLeftover() {
        // Short groups are moved to the top of the 24 bits. For example, one byte is shifted 16
        // left so its bits feed the first two characters.
        if (this.bitCount < 3) {
            // From each byte, drop to the left. These
            // bits will become the most significant.
            this.bitBuffer <<= (8 * (3 - this.bitCount));
        }
        // This emits bitCount + 1 characters: 1 byte gives 2, 2 give 3 and 3 give 4. Padding then
        // fills outBuffer to four.
        for (this.outPending = 0; this.bitCount >= 0; this.bitCount--, this.outPending++) {
            this.outBuffer[this.outPending] = Codec.Base64Table.ALPHABET[(int)((this.bitBuffer >> (6 * (3 - this.outPending))) & 0x3F)];
        }
        // Pad with '=' characters.
        while (this.outPending < 4) {
            this.outBuffer[this.outPending++] = 61;
        }
    }

    /**
     * It writes CRLF and starts a new line when two bytes are free. Otherwise it sets finished and
     * returns false so the caller stops and retries on the next call.
     */
    private boolean writeLineBreak(byte outArray[], int[] outPos, int[] outCount) {
        if (outCount[0] > 1) {
            outArray[outPos[0]++] = 13;
            outArray[outPos[0]++] = 10;
            this.groupsOnLine = 0;
            outCount[0] -= 2;
            this.finished = false;
            return true;
        }
        this.finished = true;
        return false;
    }

    protected Object cloneObject() {
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            // Cannot occur in practice because the class implements Cloneable; it is rethrown
            // unchecked to keep copy's signature free of checked exceptions.
            throw new IllegalStateException(e);
        }
    }
}

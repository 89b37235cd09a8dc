/*
 * Decodes Base64 across calls, collecting four 6-bit codes into bitBuffer and writing three bytes
 * per full group. '=' and any byte without a code below 0x40 in DECODE_MAP are skipped, so line
 * breaks and stray characters do not interrupt decoding. When a group's bytes do not fit the
 * output, the remainder is counted in pendingBytes and read from bitBuffer at bitIndex, and the
 * next call writes them first.
 */
package com.aspose.email;

import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.internal.util.MathUtil;

class BinaryBase64Decoder extends ByteCodec implements
        Cloneable { 

    /**
     * Codes collected in the current group, 0 to 4.
     */
    private int groupFill;
    private int bitIndex;
    private int pendingBytes;
    private long bitBuffer;

    @Override
    final ByteCodec copy() throws CloneNotSupportedException { 
        BinaryBase64Decoder decoder = TypeUtils.castTo(super.clone(), BinaryBase64Decoder.class);
        return decoder;
    }

    @Override
    final void process(byte[] input, int inOffset, int inLength, byte[] output,
                       int outOffset, int outLength, boolean finish,
                       CodecProgress progress) {
        int inEnd;
        int symbol;
        byte code;

        ByteCodec.validateArguments(input, inOffset, inLength, output, outOffset, outLength);
        progress.setInputCount(inOffset);
        progress.setOutputCount(outOffset);
        inEnd = inOffset + inLength;

        // flush bytes of the last group that did not fit into the previous output buffer
        if (this.pendingBytes != 0) {
            int outFill = MathUtil.min(outLength, this.pendingBytes);

            for (int i = 0; i < outFill; i++) {
                // bitIndex 0, 1 and 2 select bits 23-16, 15-8 and 7-0 of the group.
                output[outOffset++] = (byte)(bitBuffer >> ((2 - this.bitIndex) * 8));
                this.bitIndex++;
            }

            outLength -= outFill;
            this.pendingBytes -= outFill;

            if (this.pendingBytes > 0) {
                progress.setInputCount(0);
                progress.setOutputCount(outFill);
                progress.setCompleted(false);

                return;
            }
        }

        while (inOffset < inEnd || finish) {
            while (inOffset < inEnd && this.groupFill < 4) {
                if ((symbol = input[inOffset++]) == '=') {
                    continue;
                }

                if ((symbol & 0xFF) >= ByteCodec.Base64Alphabet.DECODE_MAP.length) {
                    continue;
                }

                code = ByteCodec.Base64Alphabet.DECODE_MAP[symbol & 0xFF];

                if ((code & 0xFF) < 0x40) {
                    bitBuffer = ((long)bitBuffer << 6) | (long)(code & 0xFF);
                    this.groupFill++;
                }
            }

            // A full group needs three free output bytes to be written in one step; otherwise it
            // is split below.
            if (groupFill == 4 && outLength > 2) {
                output[outOffset] = (byte)(bitBuffer >> 16);
                output[outOffset + 1] = (byte)(bitBuffer >> 8);
                output[outOffset + 2] = (byte)bitBuffer;

                outLength -= 3;
                outOffset += 3;
                this.groupFill = 0;
                continue;
            }

            // Split a full group, or on finish flush a partial one: the codes are shifted up to 24
            // bits and groupFill - 1 bytes follow, so two codes give one byte, three give two, and
            // a lone code gives none.
            if (this.groupFill == 4 || finish) {
                if (finish && this.groupFill < 4) {
                    bitBuffer <<= (4 - groupFill) * 6;
                }

                this.pendingBytes = this.groupFill > 0 ? this.groupFill - 1 : 0;
                this.bitIndex = 0;

                while (this.pendingBytes > 0 && outLength > 0) {
                    output[outOffset++] = (byte)(this.bitBuffer >> ((2 - this.bitIndex) * 8));
                    this.bitIndex++;
                    outLength--;
                    this.pendingBytes--;
                }

                this.groupFill = 0;
            }
            // In every other case the call stops; codes collected so far stay in bitBuffer until
            // more input arrives.
            break;
        }

        progress.setOutputCount(outOffset - progress.getOutputCount());
        progress.setInputCount(inOffset - progress.getInputCount());
        // Completed once input is consumed, no bytes wait and no partial group remains.
        progress.setCompleted(inOffset == inEnd && this.pendingBytes == 0 && this.groupFill == 0);
    }

    @Override
    final void reset() {
        this.pendingBytes = 0;
        this.bitIndex = 0;
        this.bitBuffer = 0;
        this.groupFill = 0;
    }
}

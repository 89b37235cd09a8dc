/*
 * Encodes bytes as Base64 across any number of calls, inserting CRLF after every lineGroups groups
 * of four characters when line breaking is on. Whole 3-byte groups go straight from input to
 * output; a trailing partial group waits in bitBuffer and bitIndex, and an encoded block that does
 * not fit the output waits in encodedBlock. Each call first drains encodedBlock, then completes a
 * waiting partial group, then writes any owed line break, and only then encodes new groups.
 */
package com.aspose.email;

import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.internal.util.MathUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class Base64Encoder extends ByteCodec implements
        Cloneable {
    /**
     * Last encoded four-character block; encodedOffset and encodedLength give the part not yet
     * written out.
     */
    private byte[] encodedBlock;
    private int encodedOffset;
    private int encodedLength;
    /**
     * Groups written on the current line.
     */
    private int groupCount;
    private int bitIndex;
    /**
     * Input bytes of an incomplete group, newest in the low byte; bitIndex counts them and is -1
     * right after encodePending.
     */
    private long bitBuffer;
    private int lineGroups;
    /**
     * Set when a line break was due but the output had fewer than two bytes free, so the next call
     * writes it first.
     */
    private boolean finished;

    public Base64Encoder() {
        this(76);
    }

    public Base64Encoder(int lineLength) {
        this.encodedBlock = new byte[4];
        setLineGroups(lineLength);
    }

    public void setLineGroups(int value) {
        // Only 0 (no line breaks) or 76 is accepted; 76 characters make 19 groups of four per
        // line.
        if (value != 0 && value != 76) {
            throw new ArgumentOutOfRangeException("value");
        }
        this.lineGroups = value / 4;
    }

    @Override
    final ByteCodec copy() throws CloneNotSupportedException { 
        // super.clone copies fields shallowly; encodedBlock is replaced with a deepClone result.
        Base64Encoder copy = TypeUtils.castTo(super.clone(), Base64Encoder.class);
        copy.encodedBlock = TypeUtils.castTo(
                Array.unboxing((Array) Array.boxing(this.encodedBlock).deepClone()), byte[].class);
        copy.bitBuffer = bitBuffer;
        copy.bitIndex = bitIndex;
        copy.encodedOffset = encodedOffset;
        copy.encodedLength = encodedLength;

        return copy;
    }

    @Override
    final void process(byte[] input, int inOffset, int inLength, byte[] output,
                       int outOffset, int outLength, boolean finish,
                       CodecProgress progress) {
        ByteCodec.validateArguments(input, inOffset, inLength, output, outOffset, outLength);
        progress.setInputCount(inOffset);
        progress.setOutputCount(outOffset);

        // Drain the block left over from the previous call; if it still does not fit, return with
        // no input consumed.
        if (this.encodedLength > 0) {
            int outFill = MathUtil.min(encodedLength, outLength);
            for (int i = 0; i < outFill; i++) {
                output[outOffset++] = encodedBlock[encodedOffset++];
            }

            outLength -= outFill;
            encodedLength -= outFill;

            if (this.encodedLength > 0) {
                progress.setInputCount(0);
                progress.setOutputCount(outFill);
                progress.setCompleted(false);

                return;
            }

            // The drained block counts as one group on the line.
            this.groupCount++;
        }

        else if (bitIndex > 0) {
            // Top up the partial group from new input; without finish it stays pending until three
            // bytes are there.
            while (this.bitIndex < 3 && inLength > 0) {
                bitBuffer = (bitBuffer << 8) | (input[inOffset++] & 0xFF);
                bitIndex++;
                inLength--;
            }

            if (this.bitIndex < 3 && !finish) {
                progress.setInputCount(inOffset - progress.getInputCount());
                progress.setOutputCount(0);
                progress.setCompleted(false);

                return;
            }

            this.encodePending();
            this.encodedOffset = 0;

            while (outLength > 0 && encodedLength > 0) {
                output[outOffset++] = encodedBlock[encodedOffset++];
                outLength--;
                encodedLength--;
            }

            if (encodedLength > 0) {
                progress.setInputCount(inOffset - progress.getInputCount());
                progress.setOutputCount(outOffset - progress.getOutputCount());
                progress.setCompleted(false);

                return;
            }

            groupCount++;
        }

        // Write a line break that was owed, or that is due because the line is full; with no room,
        // return and retry on the next call.
        if (finished || (lineGroups > 0 && groupCount >= lineGroups)) {
            int[] outOffsetRef = new int[] {
                    outOffset
            }; 
            int[] outLengthRef = new int[] {
                    outLength
            }; 

            if (!insertLineBreak(output, outOffsetRef, outLengthRef)) {
                outOffset = outOffsetRef[0];
                outLength = outLengthRef[0]; 
                progress.setInputCount(inOffset - progress.getInputCount());
                progress.setOutputCount(outOffset - progress.getOutputCount());
                progress.setCompleted(false);

                return;
            } else {
                outOffset = outOffsetRef[0];
                outLength = outLengthRef[0]; 
            }
        }

        label_while:
        for (;;) {
            int group;
            int groupFill;

            // Groups encodable now are limited by whole input triples, free output quads and, with
            // line breaking, the groups left on the line. Example: 10 input bytes and 13 output
            // bytes give min(3, 3) = 3.
            groupFill = MathUtil.min(inLength / 3, outLength / 4);

            if (lineGroups > 0) {
                groupFill = MathUtil.min(groupFill, lineGroups - groupCount);
            }

            // Not even one group fits, so handle the tail: up to three bytes are collected and
            // encoded at once only if complete or finishing; otherwise they wait in bitBuffer, and
            // an encoded block that does not fully fit waits in encodedBlock.
            if (groupFill < 1) {
                if (outLength > 0 && inLength > 0) {
                    this.bitBuffer = 0;
                    this.bitIndex = 0;

                    while (this.bitIndex < 3 && inLength > 0) {
                        bitBuffer = (bitBuffer << 8) | (input[inOffset++] & 0xFF);
                        bitIndex++;
                        inLength--;
                    }

                    if (this.bitIndex == 3 || finish) {
                        this.encodePending();
                        this.encodedOffset = 0;

                        while (outLength > 0 && encodedLength > 0) {
                            output[outOffset++] = encodedBlock[encodedOffset++];
                            outLength--;
                            encodedLength--;
                        }
                    }
                }

                // On finish a closing line break is attempted when the line has groups or line
                // breaking is off.
                if (finish && (groupCount > 0 || lineGroups == 0)) {
                    int outLeft;
                    int[] outOffsetRef = new int[] {
                            outOffset
                    }; 
                    int[] outLengthRef = new int[] {
                            outLength
                    }; 

                    insertLineBreak(output, outOffsetRef, outLengthRef);
                    outOffset = outOffsetRef[0];
                    outLeft = outLengthRef[0]; 
                }

                progress.setOutputCount(outOffset - progress.getOutputCount());
                progress.setInputCount(inOffset - progress.getInputCount());
                // Completed only when all input is consumed and nothing waits in encodedBlock, in
                // bitBuffer or as an owed line break.
                progress.setCompleted(inLength == 0 && encodedLength == 0
                                   && bitIndex <= 0 && !finished);

                return;
            }

            for (int i = 0; i < groupFill; i++) {
                bitBuffer = ((input[inOffset++] & 0xFF) << 16);
                bitBuffer |= ((input[inOffset++] & 0xFF) << 8);
                bitBuffer |= (input[inOffset++] & 0xFF);

                output[outOffset++] = ByteCodec.Base64Alphabet.ENCODE_MAP[(int)(bitBuffer >> 18)];
                output[outOffset++] = ByteCodec.Base64Alphabet.ENCODE_MAP[(int)((bitBuffer >> 12) & 0x3F)];
                output[outOffset++] = ByteCodec.Base64Alphabet.ENCODE_MAP[(int)((bitBuffer >> 6) & 0x3F)];
                output[outOffset++] = ByteCodec.Base64Alphabet.ENCODE_MAP[(int)(bitBuffer & 0x3F)];
            }

            inLength -= groupFill * 3;
            outLength -= groupFill * 4;

            if (this.lineGroups > 0) {
                this.groupCount += groupFill;

                // A full line gets CRLF; if it does not fit, finished records the owed break and
                // the call stops.
                if (groupCount >= lineGroups) {
                    if (outLength > 1) {
                        output[outOffset++] = '\r';
                        output[outOffset++] = '\n';
                        outLength -= 2;
                        this.groupCount = 0;
                    } else {
                        this.finished = true;
                        progress.setInputCount(inOffset - progress.getInputCount());
                        progress.setOutputCount(outOffset - progress.getOutputCount());
                        progress.setCompleted(false);

                        return;
                    }
                }
            }
        }
    }

    @Override
    final void reset() {
        this.encodedLength = 0;
        this.encodedOffset = 0;
        this.groupCount = 0;
        this.bitIndex = 0;
        this.bitBuffer = 0;
    }

    /**
     * Encodes the bitIndex waiting bytes into encodedBlock: they are shifted to the top of 24
     * bits, bitIndex + 1 characters are taken six bits at a time, and '=' fills to four. One
     * waiting byte thus yields two characters and two '='.
     */
    private void encodePending() {
        if (this.bitIndex < 3) {
            bitBuffer <<= (8 * (3 - bitIndex));
        }

        this.encodedLength = 0;

        while (bitIndex >= 0) {
            encodedBlock[encodedLength] = ByteCodec.Base64Alphabet.ENCODE_MAP[(int)((bitBuffer >> (6 * (3 - encodedLength)))
                    & 0x3F)];
            bitIndex--;
            encodedLength++;
        }

        while (encodedLength < 4) {
            encodedBlock[encodedLength++] = '=';
        }
    } 

    /**
     * Writes CRLF through the one-element array out-parameters if two bytes are free, resetting
     * the line count; otherwise sets finished and returns false.
     */
    private boolean insertLineBreak(byte[] output, final int[] outOffset,
                                    final int[] outLength) {
        if (outLength[0] > 1) {
            output[outOffset[0]++] = '\r';
            output[outOffset[0]++] = '\n';
            this.groupCount = 0;
            outLength[0] -= 2;
            this.finished = false;

            return true;
        }

        this.finished = true;

        return false;
    }
}

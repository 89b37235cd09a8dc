/*
 * Decodes Base64 text in pieces. decodeBlock skips padding and characters outside the alphabet,
 * packs each four 6-bit values into a 24-bit group and writes up to three bytes per group. The
 * four fields carry a partial group, and any bytes that did not fit in the output, from one call
 * to the next. A call can stop early and the next call resumes; reset clears the state for a new
 * stream.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.Operators;
import com.aspose.email.internal.lang.MathUtils;
import com.aspose.email.system.Array;

class Base64Decoder extends Base64Transform implements Cloneable {

    /**
     * Collects 6 bits per accepted character; only its low 24 bits are written out.
     */
    private long bitBuffer;

    /**
     * Which byte of the group is written next: 0, 1 and 2 select shifts of 16, 8 and 0.
     */
    private int byteIndex;

    /**
     * Decoded bytes of the last group still waiting for room in an output buffer.
     */
    private int pending;

    /**
     * Number of 6-bit values gathered toward the current group, from 0 to 4.
     */
    private int quartetCount;

    @Override
    final Base64Transform copy() throws CloneNotSupportedException {

        return (Base64Decoder) Operators.cast(super.clone(), Base64Decoder.class);
    }

    @Override
    final void decodeBlock(byte[] inputBuffer, int inputOffset, int inputLength, byte[] outputBuffer,
            int outputOffset, int outputLength, boolean flush, DecodeResult result) {

        Base64Transform.validateBuffers(inputBuffer, inputOffset, inputLength, outputBuffer, outputOffset, outputLength);
        result.setInputOffset(inputOffset);
        result.setOutputOffset(outputOffset);

        int maxInputOffset = inputOffset + inputLength;

        if (this.pending != 0) {

            int bytesToWrite = MathUtils.min(outputLength, this.pending);
            for (int i = 0; i < bytesToWrite; i++) {
                outputBuffer[outputOffset++] = (byte) (this.bitBuffer >> ((2 - this.byteIndex) * 8));
                this.byteIndex++;
            }

            outputLength -= bytesToWrite;
            this.pending -= bytesToWrite;

            // The output filled up again, so the result reports no input used and only the bytes
            // written here, and the rest stays pending for the next call.
            if (this.pending > 0) {

                result.setInputOffset(0);
                result.setOutputOffset(bytesToWrite);
                result.setComplete(false);
                return;
            }
        }

        int inputPosition = inputOffset;
        int outputPosition = outputOffset;

        while (inputPosition < maxInputOffset || flush) {

            while (inputPosition < maxInputOffset && this.quartetCount < 4) {

                byte decodeValue;
                byte b = inputBuffer[inputPosition++];
                // 61 is '=', so padding is dropped rather than decoded; bytes beyond the table,
                // and table values of 64 or more, are dropped without being counted.
                if (b == 61 || (b & 0xFF) >= Array.boxing(DecodeTables.decodeTable).getLength())
                    continue;

                if (((decodeValue = DecodeTables.decodeTable[b & 0xFF]) & 0xFF) < 64) {

                    this.bitBuffer = this.bitBuffer << 6 | decodeValue & 0xFF;
                    this.quartetCount++;
                }
            }

            // A full group is written only when all three of its bytes fit; otherwise it takes the
            // pending path below.
            if (this.quartetCount == 4 && outputLength > 2) {

                outputBuffer[outputPosition++] = (byte) (this.bitBuffer >> 16);
                outputBuffer[outputPosition++] = (byte) (this.bitBuffer >> 8);
                outputBuffer[outputPosition++] = (byte) this.bitBuffer;
                outputLength -= 3;
                this.quartetCount = 0;
                continue;
            }

            if (this.quartetCount == 4 || flush) {

                // Example: flushing 2 values (12 bits) shifts them by (4 - 2) * 6 = 12 to fill the
                // top of 24 bits, and pending becomes 1, so only bits 16-23 are emitted.
                if (flush && this.quartetCount < 4)
                    this.bitBuffer <<= ((4 - this.quartetCount) * 6);

                this.pending = this.quartetCount > 0 ? this.quartetCount - 1 : 0;
                this.byteIndex = 0;
                while (this.pending > 0 && outputLength > 0) {

                    outputBuffer[outputPosition++] = (byte) (this.bitBuffer >> ((2 - this.byteIndex) * 8));
                    this.byteIndex++;
                    outputLength--;
                    this.pending--;
                }

                this.quartetCount = 0;
            }

            break;
        }

        result.setOutputOffset(outputPosition - result.getOutputOffset());
        result.setInputOffset(inputPosition - result.getInputOffset());
        // Complete only when all input was used, nothing is pending and no partial group is left.
        result.setComplete(inputPosition == maxInputOffset && this.pending == 0 && this.quartetCount == 0);
    }

    @Override
    final void reset() {

        this.pending = 0;
        this.byteIndex = 0;
        this.bitBuffer = 0;
        this.quartetCount = 0;
    }
}

/*
 * Decodes LZW codes from length-prefixed sub-blocks, each a count byte followed by that many data
 * bytes, unpacking codes least-significant bit first. readBits adds bytes to a bit accumulator and
 * fetches the next sub-block through readBlock when the current one is used up. Before each code
 * is taken, it records the accumulator so that rewind can step back. readCode uses rewind to slide
 * one bit at a time until a clear code lines up.
 */
package com.aspose.email.internal.lzw;

import com.aspose.email.internal.conversion.Converter2;
import com.aspose.email.internal.imaging2.DataStream;
import com.aspose.email.internal.imaging2.DecodeResult;
import com.aspose.email.system.exceptions.ArgumentNullException;

public class LzwDecoder extends LzwDecoderBase {
    private final int offset;
    private byte[] buffer;
    private final DataStream input;
    private int bitBuffer;
    private int bitCount;
    private int bufferPos;
    private int mask;
    private int bufferLimit;
    private int savedBits;
    private int savedBitCount;


    public LzwDecoder(DataStream source, int minimumCodeSize) {
        this(source, minimumCodeSize, 0, 1);
    }

    protected LzwDecoder(DataStream source, int minimumCodeSize, int earlyChange, int offset) {
        super(minimumCodeSize, earlyChange);

        if (source == null) {
            throw new ArgumentNullException(ArgumentStrings.get(""));
        }
        this.input = source;
        this.offset = offset;
        // A sub-block holds at most 255 data bytes; readBlock puts the count byte at index 0 and
        // the data from index 1.
        this.buffer = new byte[255 + this.offset];
        this.mask = (1<<this.codeSize()) - 1;
        this.bufferLimit = this.offset;
        this.bufferPos = this.offset;
    }

    @Override
    protected DecodeResult readBits() {
        DecodeResult result = new DecodeResult();
        result.success = true;

        int savedBuffer = this.endCode();
        // Example with width 9 and no bits held: two bytes are added, 16 bits are held, the low 9
        // form the code and 7 bits remain.
        while (this.bitCount < this.codeSize()) {
            if (this.bufferPos < this.bufferLimit) {
                this.bitBuffer |= Converter2.<Byte>toInt32(this.buffer[this.bufferPos++], 6) << this.bitCount;
                this.bitCount += 8;
            } else {
                DecodeResult blockResult = this.readBlock().next();
                if (!blockResult.success) {
                    return blockResult;
                }

                this.bufferLimit = blockResult.value;
                // A zero-length sub-block ends the data: the loop stops with bufferLimit 0 and the
                // call returns the end code.
                if (this.bufferLimit > 0) {
                    this.bufferLimit += this.offset;
                    this.bufferPos = this.offset;
                } else {
                    break; // EOF
                }
            }
        }

        if (this.bufferLimit > 0) {
            savedBuffer = this.bitBuffer & this.mask;
            // The accumulator and its count from before the code is removed are kept, so rewind
            // can restart one bit further on.
            this.savedBits = this.bitBuffer;
            this.bitBuffer >>= this.codeSize();
            this.savedBitCount = this.bitCount;
            this.bitCount -= this.codeSize();
        }

        result.value = savedBuffer;
        return result;
    }

    @Override
    protected DecodeResult readCode() {
        // decode calls this only for the first code, so leading bits that don't line up with a
        // clear code are skipped.
        DecodeResult firstCode = readBits().next();
        // not a clear code: shift one bit further and try again
        while (this.bufferLimit != 0 && firstCode.success && firstCode.value != this.clearCode()) {
            this.rewind();
            firstCode = readBits().next();
        }

        return firstCode;
    }

    protected void rewind() {
        this.bitBuffer = this.savedBits;
        this.bitBuffer >>= 1;
        this.bitCount = this.savedBitCount;
        this.bitCount--;
    }


    @Override
    protected void onCodeSizeChanged() {
        this.mask = (1 << this.codeSize()) - 1;
    }

    protected DecodeResult readBlock() {
        DecodeResult result = new DecodeResult();
        result.success = false;
        // Fails if the count byte or the full run of data bytes can't be read; on success the
        // value is the data length, which readBits shifts by offset to get its limit.
        if (this.input.read(this.buffer, 0, 1) != 1) {
            result.error = StreamStrings.get("");
            return result;
        }

        int length = Converter2.<Byte>toInt32(this.buffer[0], 6);
        if (this.input.read(this.buffer, 1, length) == length) {
            result.success = true;
            result.value = length;
        } else {
            result.error = StreamStrings.get("");
        }
        return result;
    }
}

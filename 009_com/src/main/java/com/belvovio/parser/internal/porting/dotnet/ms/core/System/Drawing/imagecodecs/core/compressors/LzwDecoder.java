/*
 * Decodes LZW codes from an OffsetStream whose data arrives in blocks, each a length byte followed
 * by that many bytes, so the decoding base class can pull codes one at a time. readCode packs
 * block bytes into a bit buffer, least significant bit first, and cuts codes of the current code
 * size from its low end, fetching the next block through readBlock when the current one is used
 * up. The state before each cut is saved so readNextCode can slide forward one bit at a time while
 * searching for a clear code.
 */
package com.belvovio.parser.internal.porting.dotnet.ms.core.System.Drawing.imagecodecs.core.compressors;

import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.internal.porting.dotnet.ms.core.System.Drawing.imagecodecs.core.CodeResult;
import com.belvovio.parser.internal.porting.dotnet.ms.core.System.Drawing.imagecodecs.core.OffsetStream;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

/**
 * LZW decoding
 */
public class LzwDecoder extends LzwDecoderBase {
    private final OffsetStream stream;

    private byte[] blockBuffer;
    private int blockPos;
    private int length;
    private int bitBuffer;
    private int bitCount;
    private int codeMask;
    private final int headerSize;

    private int savedBitBuffer;
    private int savedBitCount;

    /**
     * Uses earlyChange 0 and a one-byte header before each block's data.
     */
    public LzwDecoder(OffsetStream stream, int codeSize) {
        this(stream, codeSize, 0, 1);
    }

    protected LzwDecoder(OffsetStream stream, int codeSize, int earlyChange, int headerSize) {
        super(codeSize, earlyChange);

        if (stream == null) {
            throw new ArgumentNullException("streamContainer");
        }

        this.stream = stream;
        this.headerSize = headerSize;
        // Holds one block of up to 255 data bytes after headerSize header bytes.
        this.blockBuffer = new byte[255 + this.headerSize];
        this.codeMask = (1 << this.getCodeSize()) - 1;
        this.length = this.headerSize;
        this.blockPos = this.headerSize;
    }

    @Override
    protected CodeResult readCode() {
        CodeResult result = new CodeResult();
        result.enabled = true;

        int code = this.getEndCode();

        // Example with code size 9 and an empty bit buffer: two bytes are loaded, giving 16 bits;
        // the code is the low 9 bits and 7 bits remain.
        while (this.bitCount < this.getCodeSize()) {
            if (this.blockPos < this.length) {
                this.bitBuffer |= TypeCast.toInt32(this.blockBuffer[this.blockPos++],6) << this.bitCount;
                this.bitCount += 8;
            } else {
                // A failed block read is returned as is, with enabled false and the message in
                // name.
                CodeResult next = this.readBlock().copy();
                if (!next.enabled) {
                    return next;
                }

                this.length = next.Value;

                // A zero-length block ends the data; the loop stops and the end code is returned.
                if (this.length <= 0) {
                    break;
                }

                this.length += this.headerSize;
                this.blockPos = this.headerSize;
            }
        }

        if (this.length > 0) {
            code = this.bitBuffer & this.codeMask;
            this.savedBitBuffer = this.bitBuffer;
            this.bitBuffer >>= this.getCodeSize();
            this.savedBitCount = this.bitCount;
            this.bitCount -= this.getCodeSize();
        }

        result.Value = code;
        return result;
    }

    @Override
    protected CodeResult readNextCode() {
        CodeResult result = this.readCode().copy();
        // Stops at the clear code, at a failed read or after a zero-length block; every other code
        // makes the search move on by one bit.
        while (this.length != 0 && result.enabled && result.Value != this.getClearCode()) {
            this.rewindBits();
            result = this.readCode().copy();
        }

        return result;
    }

    /**
     * Restores the state from before the last code was cut, minus one bit, so the next readCode
     * starts one bit later than the previous one did.
     */
    protected void rewindBits() {
        this.bitBuffer = this.savedBitBuffer;
        this.bitBuffer >>= 1;
        this.bitCount = this.savedBitCount;
        this.bitCount--;
    }

    @Override
    protected void onCodeSizeChanged() {
        // Keeps codeMask in step with the code size so codes are cut at the new width.
        this.codeMask = (1 << this.getCodeSize()) - 1;
    }

    protected CodeResult readBlock() {
        CodeResult result = new CodeResult();
        result.enabled = false;

        if (this.stream.read(this.blockBuffer, 0, 1) != 1) {
            result.name = "Unexpected end of stream. Cannot decompress data.";
        } else {
            int blockLength = TypeCast.toInt32(this.blockBuffer[0],6);
            if (this.stream.read(this.blockBuffer, 1, blockLength) == blockLength) {
                result.enabled = true;
                result.Value = blockLength;
            } else {
                result.name = "Unexpected end of stream. Cannot decompress data.";
            }
        }

        return result;
    }
}

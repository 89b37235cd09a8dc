/*
 * Decodes LZW codes from a stream of length-prefixed blocks. readBlock pulls one length byte and
 * that many data bytes; readCode unpacks codes from those bytes at the current width, lowest bit
 * first; seekClearCode slides one bit at a time until it reads a clear code. Failures come back as
 * a SettingsRecord with enabled false and the message in label. A zero-length block ends input and
 * makes readCode report the end code.
 */
package com.belvovio.parser.internal.deflate;

import com.belvovio.parser.internal.core.common.ported.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.buffers.OffsetStream;
import com.belvovio.parser.internal.buffers.SettingsRecord;

public class LzwReader extends LzwDecoderBase {
    private final int extraBytes;
    private final OffsetStream input;

    /**
     * Index 0 receives the block's length byte and data starts at index 1; extraBytes marks where
     * reading begins.
     */
    private byte[] pendingBuffer;
    private int bitBuffer;
    private int bitCount;
    private int readPos;
    private int codeMask;
    /**
     * bufferLimit and readPos both start at extraBytes, so the first readCode fetches a block.
     */
    private int bufferLimit;
    private int savedBuffer;
    private int savedBitCount;

    public LzwReader(OffsetStream input, int tableBitsSize) {
        // Passes earlyChange 0 and extraBytes 1; the protected constructor takes earlyChange
        // before extraBytes.
        this(input, tableBitsSize, 0, 1);
    }

    protected LzwReader(OffsetStream input, int tableBitsSize, int earlyChange, int extraBytes) {
        super(tableBitsSize, earlyChange);

        if (input == null) {
            throw new ArgumentNullException2("streamContainer");
        }

        this.input = input;
        this.extraBytes = extraBytes;
        this.pendingBuffer = new byte[255 + this.extraBytes];
        // The mask is set here because the table's constructor does not fire onCodeBitsChanged.
        this.codeMask = (1 << getCurrentCodeBits()) - 1;
        this.bufferLimit = this.extraBytes;
        this.readPos = this.extraBytes;
    }

    @Override
    protected SettingsRecord readCode() {
        SettingsRecord result = new SettingsRecord();
        result.enabled = true;
        int value = getEndCode();

        while (bitCount < getCurrentCodeBits()) {
            if (this.readPos < this.bufferLimit) {
                // Each byte goes above the bits already held: for 9-bit codes, one byte gives 8
                // bits, a second gives 16, and taking 9 leaves 7.
                this.bitBuffer |= ((pendingBuffer[this.readPos++] & 0xFF) << this.bitCount);
                this.bitCount += 8;
            } else {
                SettingsRecord readBlockResult = this.readBlock();
                if (!readBlockResult.enabled) {
                    return readBlockResult;
                }

                // A block of 100 bytes gives bufferLimit 101 and readPos 1, covering
                // pendingBuffer[1..100].
                this.bufferLimit = readBlockResult.width;
                // A zero-length block stops the loop with value still the end code and the bit
                // state untouched.
                if (this.bufferLimit <= 0) {
                    break;
                }
                this.bufferLimit += extraBytes;
                this.readPos = this.extraBytes;
            }
        }

        if (this.bufferLimit > 0) {
            value = this.bitBuffer & this.codeMask;
            // The state before this code is consumed is saved so resetBitState can restart one bit
            // later.
            this.savedBuffer = this.bitBuffer;
            this.bitBuffer >>= getCurrentCodeBits();
            this.savedBitCount = this.bitCount;
            this.bitCount -= getCurrentCodeBits();
        }

        result.width = value;
        return result;
    }

    // Steps forward one bit at a time until a clear code is read
    @Override
    protected SettingsRecord seekClearCode() {
        SettingsRecord result = this.readCode();
        // Retries one bit further on, in a loop, until a clear code, a failed read or an empty
        // block.
        while (this.bufferLimit != 0 && result.enabled && result.width != getClearCode()) {
            this.resetBitState();
            result = this.readCode();
        }

        return result;
    }

    protected void resetBitState() {
        this.bitBuffer = this.savedBuffer;
        // Restores the saved bits and drops one, so a code that started at bit 0 is now read from
        // bit 1.
        this.bitBuffer = this.bitBuffer >> 1;
        this.bitCount = this.savedBitCount;
        --this.bitCount;
    }

    @Override
    protected void onCodeBitsChanged() {
        this.codeMask = (1 << getCurrentCodeBits()) - 1;
    }

    protected SettingsRecord readBlock() {
        SettingsRecord result = new SettingsRecord();
        result.enabled = false;

        // Both short reads return enabled false with the message in label.
        if (this.input.readBlock(this.pendingBuffer, 0, 1) != 1) {
            result.label = "Unexpected end of stream. Cannot decompress data.";
        } else {
            int blockSize = this.pendingBuffer[0] & 0xFF;

            if (this.input.readBlock(this.pendingBuffer, 1, blockSize) == blockSize) {
                result.enabled = true;
                result.width = blockSize;
            } else {
                result.label = "Unexpected end of stream. Cannot decompress data.";
            }
        }

        return result;
    }
}

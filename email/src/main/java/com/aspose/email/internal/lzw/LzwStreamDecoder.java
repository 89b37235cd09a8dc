/*
 * Reads LZW codes most-significant bit first from blocks supplied by a BlockSource and passes them
 * to the shared decoding, growing the code width one entry earlier than the base rule.
 */
package com.aspose.email.internal.lzw;

import com.aspose.email.internal.conversion.Converter2;
import com.aspose.email.internal.imaging2.DataBlock;
import com.aspose.email.internal.imaging2.DecodeResult;
import com.aspose.email.internal.stream.BlockSource;
import com.aspose.email.system.exceptions.ArgumentNullException;

public class LzwStreamDecoder extends LzwDecoderBase {
    private final BlockSource source;
    private byte[] buffer;
    private int bufferLength;
    private int bitBuffer;
    /**
     * Counts the bits already taken from the newest byte in bitBuffer; 8 means none are left.
     */
    private int bitCount = 8;
    private int bufferPos;
    private int mask;

    public LzwStreamDecoder(BlockSource source, int minCodeSize) {
        super(minCodeSize, 2);
        if (source == null) {
            throw new ArgumentNullException(StreamStrings.get(""));
        }
        this.source = source;
        this.mask = (1 << this.codeSize()) - 1;
    }

    @Override
    protected int adjustMaxCode(int maxCode) {
        return maxCode - 1;
    }

    @Override
    protected DecodeResult readBits()
    {
        // Example with width 9 at the start: 8 + 9 = 17, two bytes are loaded leaving 1, and the
        // code is the top 9 of the 16 bits held.
        bitCount += this.codeSize();
        DecodeResult result = new DecodeResult();
        result.success = true;
        while (bitCount > 8)
        {
            if (this.bufferPos < this.bufferLength)
            {
                this.bitBuffer = (this.bitBuffer << 8) | Converter2.<Byte>toInt32(this.buffer[this.bufferPos++], 6);
                this.bitCount -= 8;
            }
            else
            {
                DataBlock block = this.source.readBlock().copy();
                // A nonzero status ends the read with the block's error.
                if (block.status != 0)
                {
                    result.success = false;
                    result.error = block.error;
                    break;
                }

                this.buffer = block.data;
                this.bufferLength = block.length;
                this.bufferPos = 0;
            }
        }

        result.value = this.bitBuffer >> (8 - this.bitCount) & this.mask;
        return result;
    }

    @Override
    protected void onCodeSizeChanged() {
        this.mask = (1 << this.codeSize()) - 1;
    }
}

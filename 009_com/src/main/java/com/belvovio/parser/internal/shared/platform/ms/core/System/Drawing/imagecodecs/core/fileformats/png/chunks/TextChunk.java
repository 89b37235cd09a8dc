package com.belvovio.parser.internal.shared.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.png.chunks;

import com.belvovio.parser.internal.shared.platform.ms.core.System.Drawing.imagecodecs.core.BigEndianConverter;

/**
 * Wraps caller-supplied bytes unchanged after the 4-byte type.
 */
public class TextChunk extends PngChunk {
    private byte[] bytes;

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    protected byte[] buildBody() {
        final byte[] buffer = new byte[4 + this.bytes.length];

        // chunk type "tRNS"
        BigEndianConverter.writeUInt32(0x74524e53L, buffer, 0);
        // The bytes must be set before writing or this throws.
        System.arraycopy(this.bytes, 0, buffer, 4, this.bytes.length);

        return buffer;
    }
}

/*
 * Builds a PNG header chunk body with the image size and format bytes, taken from a CcittReader or
 * left at zero by the no-argument constructor.
 */
package com.belvovio.parser.internal.shared.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.png.chunks;

import com.belvovio.parser.internal.shared.platform.ms.core.System.Drawing.imagecodecs.core.BigEndianConverter;
import com.belvovio.parser.internal.shared.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.png.CcittReader;

public class ImageHeaderChunk extends PngChunk {
    private byte bitDepth;
    private int colorType;
    private byte compressionMethod;
    private byte filterMethod;
    private long height;
    private byte interlaceMethod;
    private long width;

    /**
     * Width, height, bit depth, color type and interlace come from the reader; compression and
     * filter methods are always 0.
     */
    public ImageHeaderChunk(CcittReader header) {
        this.bitDepth = header.getBitDepth();
        this.colorType = header.getColorType();
        this.compressionMethod = 0;
        this.filterMethod = 0;
        this.height = header.getHeight();
        this.width = header.getWidth();
        this.interlaceMethod = header.getInterlaceMethod();
    }

    public ImageHeaderChunk() {
    }

    @Override
    protected byte[] buildBody() {
        // Four type bytes plus 13 data bytes: width at offset 4 and height at 8 as 32-bit
        // big-endian values, then five single bytes.
        final byte[] buffer = new byte[17];

        BigEndianConverter.writeUInt32(0x49484452L, buffer, 0);
        BigEndianConverter.writeUInt32(this.width, buffer, 4);
        BigEndianConverter.writeUInt32(this.height, buffer, 8);

        buffer[12] = this.bitDepth;
        // Only the low eight bits of colorType survive the cast.
        buffer[13] = (byte) this.colorType;
        buffer[14] = this.compressionMethod;
        buffer[15] = this.filterMethod;
        buffer[16] = this.interlaceMethod;

        return buffer;
    }
}

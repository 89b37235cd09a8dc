package com.belvovio.parser.internal.core.imaging.engine.formats.tiffjpeg;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.buffer.ByteBuffer2;
import com.belvovio.parser.internal.buffer.ByteRectBuffer;
import com.belvovio.parser.internal.c.a.i.t.jpeg.ComponentResampler;
import com.belvovio.parser.internal.core.imaging.engine.formats.jpeg.JpegDecoder;
import com.belvovio.parser.internal.c.a.i.t.jpeg.JpegStreamReader;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.ContextAware;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;

/**
 * Represents a JPEG-encoded frame within a TIFF file.
 */
public final class TiffJpegFrame extends BackgroundColorChunk implements ContextAware
{
    private ByteRectBuffer pixelBuffer;
    private int precision;
    private MemoryScope memoryScope;

    /**
     * Gets the pixel buffer.
     *
     * @return The pixel buffer.
     */
    public final ByteRectBuffer getBuffer() { return pixelBuffer; }

    /**
     * Gets the bit depth.
     *
     * @return The bit depth.
     */
    public final int getPrecision() { return precision; }

    /**
     * Gets the memory scope.
     *
     * @return The memory scope.
     */
    @Override
    public final MemoryScope getContext() { return memoryScope; }

    /**
     * Sets the memory scope.
     *
     * @param value The memory scope.
     */
    @Override
    public final void setContext(MemoryScope value) { memoryScope = value; }

    /**
     * Decodes the data coded in JPEG format.
     *
     * @param reader The JPEG stream reader.
     * @param region The region to decode.
     */
    public void decode(JpegStreamReader reader, Rectangle2 region)
    {
        OffsetStream stream = reader.getStream();
        // Rewound so decoding starts at the beginning, whatever was read before.
        stream.setPosition(0L);

        JpegDecoder decoder = new JpegDecoder();
        decoder.setRegion(region.copy());
        decoder.setContext(memoryScope);

        ByteRectBuffer[] buffers = decoder.decodeStream(stream);

        ComponentResampler resampler = new ComponentResampler();
        resampler.setContext(memoryScope);
        // The pixel buffer outlives this call. The per-component buffers are released after
        // resampling.
        pixelBuffer = resampler.resample(buffers, decoder.getFrameHeader(), decoder.getBounds());
        // Bit depth and sample precision come from separate header getters, and only the latter
        // drives rescaling.
        precision = decoder.getFrameHeader().getBitDepth();
        setPrecisionScale(decoder.getFrameHeader().getSamplePrecision());

        for (ByteRectBuffer buffer : buffers)
        {
            buffer.dispose();
        }
    }

    private void setPrecisionScale(int precision)
    {
        // Precisions of 8 and above are left as decoded.
        if (precision < 8)
        {
            int scaleDown = (1 << precision) - 1;
            int scaleUp = (1 << 8) - 1;
            ByteBuffer2 buffer = pixelBuffer.getByteStorage();

            int length = buffer.getLength();
            for (int i = 0; i < length; i++)
            {
                // Stretches values to 0..255 with truncating division. At precision 4, 15 becomes
                // 255 and 7 becomes 119.
                buffer.setByte(i, (byte)((buffer.getByte(i) & 0xff) * scaleUp / scaleDown));
            }
        }
    }
}

/*
 * Reads one channel's bytes for a pixel span straight from the source stream into the caller's
 * buffer. The span is located inside its channel plane, which starts at startOffset plus the
 * channel index times channelStride. Every call seeks, so a read does not depend on where the
 * stream was left.
 */
package com.belvovio.parser.internal.c.a.i.t.layout;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.graphics.sources.StreamSource;
import com.belvovio.parser.internal.psd.layers.PsdHeader;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

/*
* Reads data directly from the source stream.
*/
public final class PsdRawRaster extends PsdPixelRaster {
    /**
     * Used for calculating position of specified channel. rowBytes * psdImage.Height
     */
    private final long channelStride;

    /**
     * Creates a raster reading from the given stream.
     *
     * @param cmykColorSpace        CMYK profile
     * @param rgbColorSpace         RGB profile
     */
    public PsdRawRaster(OffsetStream streamContainer, long startOffset, PsdHeader psdHeader, RowConverter rowConverter,
                        StreamSource cmykColorSpace, StreamSource rgbColorSpace, RenderState loadOptions)
    {
        super(streamContainer, startOffset, psdHeader, rowConverter, cmykColorSpace, rgbColorSpace, loadOptions);
        channelStride = getRowBytes() * (long)getHeader().getHeight();
    }

    /*
    * Reads a row from a stream.
    */
    @Override
    protected void readRow(Point2 startLocation, Point2 endLocation, int channel, byte[] buffer, int rowBufferEnd,
            int[] bufferPosition, int[] bufferEndPosition)
    {
        OffsetStream stream = getStream();
        synchronized (stream.getSyncRoot())
        {
            // Byte offset of the start pixel inside the plane; e.g. 8-bit, rowBytes 100, start
            // (10, 2) gives 210.
            long rowStart = (long)startLocation.getX() * getHeader().getBitDepth() / The8 + (long) getRowBytes() * startLocation.getY();

            int number;
            boolean notLast = endLocation.getX() == getHeader().getWidth();
            // When the end reaches the image width, bytes run to the end of row endY−1, padding
            // included; otherwise they run to the byte holding the last pixel.
            if (notLast) {
                number = (int)(((long) getRowBytes() * (long)(endLocation.getY())) - rowStart);
            }
            else
            {
                // e.g. 8-bit, rowBytes 100, rowStart 210, end (50, 4): last byte 49 + 300 = 349,
                // so 349 − 210 + 1 = 140 bytes.
                number = (int)(((long)(endLocation.getX() - 1) * getHeader().getBitDepth() + getHeader().getBitDepth() - 1L) / 8L
                        + getRowBytes() * (endLocation.getY() - 1L) - rowStart + 1L);
            }

            // Never more than the usable buffer length.
            number = MathHelper.min(number, rowBufferEnd);

            stream.getBaseStream().seek( (long) getStartOffset() + rowStart + (long)channel * channelStride, 0);

            // The caller gets the count that read returned, with data starting at index 0.
            bufferEndPosition[0] = stream.read(buffer, 0, number);
            bufferPosition[0] = 0;
        }
    }

    private final static int The8 = 8;
}

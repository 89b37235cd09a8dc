/*
 * Packs ARGB pixel regions into planar PSD channel data and writes it to an output stream. reset
 * allocates a staging buffer the size of one channel plane, and it must run before writeRegion.
 * writeRegion converts pixels through the PixelCopier into that buffer and passes each full buffer
 * to writeRow, which subclasses implement to put the bytes into the stream. streamOffset and
 * bufferOffset persist between writeRegion calls, so each region continues where the previous one
 * stopped. For color modes other than RGB and CMYK, each flushed buffer is written to every
 * channel plane of the header.
 */
package com.belvovio.parser.internal.c.a.i.t.layout;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.AllocatorFactory;
import com.belvovio.parser.internal.psd.layers.PsdHeader;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.NullSink;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.ImageException2;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.ValidationException;
import com.belvovio.parser.internal.graphics.multithreading.InterruptFlag;

/*
* Performs writing of pixels into destination stream.
*/
public abstract class PsdBufferedRaster extends PsdRasterBase implements RandomAccessSource {
    private final PixelCopier rowWriter;
    /**
     * True for 1-bit images whose width is not a multiple of 8, where every row ends in a byte
     * whose spare bits are padding.
     */
    private final boolean hasPartialByte;
    /**
     * Byte size of one channel plane (rowBytes times height); plane n starts n strides after the
     * shared stream offset.
     */
    private final long channelStride;
    /**
     * Number of separate channel passes writeRegion makes; 1 means a single pass whose bytes
     * flushBuffer copies into every header channel.
     */
    private final int channelCount;

    private boolean disposed;

    /*
    * Buffer used to store current row.
    */
    private byte[] buffer;

    /*
    * Buffer position which specifies last position where is stored last row to avoid storing width pad bytes in row buffer.
    */
    private int bufferLength;

    /*
    * Represents current position within row buffer.
    */
    private int bufferOffset;

    /*
    * Stores start position for the target stream.
    */
    private long streamOffset;

    PsdBufferedRaster(OffsetStream outStream, long startOffset, PsdHeader psdHeader, PixelCopier rowWriter) {
                super(outStream, startOffset, psdHeader);

                this.rowWriter = rowWriter;
                channelStride = getRowBytes() * (long)psdHeader.getHeight();

                streamOffset = getStartOffset();

                hasPartialByte = (psdHeader.getBitDepth() == 1) && (psdHeader.getWidth() % 8 != 0);

                // 4 is the CMYK color mode, 3 is the RGB color mode
                switch (getHeader().getColorMode()) {
                    // RGB and CMYK write each header channel from its own pass; every other mode
                    // makes one pass that is replicated at flush time.
                    case 4:
                    case 3:
                        channelCount = psdHeader.getChannelCount();
                        break;

                    default:
                        channelCount = 1;
                        break;
                }
            }

            @Override
            public void dispose()
            {
                // disposeInternal runs onDispose at most once and marks the raster disposed even
                // if the hook throws.
                disposeInternal(true);
                NullSink.suppressFinalize(this);
            }



            @Override
            public final void reset() {
                int length = getRowBytes() * getHeader().getHeight();

                // The buffer holds up to one whole channel plane, and writeRegion uses it
                // directly, so reset has to precede any write.
                buffer = (byte[]) AllocatorFactory.getAllocator(0).allocate(byte.class, length);
                bufferLength = buffer.length;
                if (getHeader().getBitDepth() > 8) {
                    int align = getHeader().getBitDepth() / 8;

                    // align the usable length to whole samples

                    bufferLength = buffer.length / align * align;
                    if (bufferLength == 0) {
                        throw new ImageException2("Too small bytes allocated. Cannot continue execution.");
                    }
                }

                onAllocated();
            }

            protected void onAllocated()
            {
                // do nothing
            }

            /*
            * Writes data to a current row of current channel/mask.

            * @param channelIndex The channel.
	        * @param startOffset Start offset within a stream.
            * @param source Buffer holding the row data.
	        * @param width Number of bytes to write.
            */
            protected abstract void writeRow(int channelIndex, long startOffset, byte[] source, int width);

            protected void onDispose()
            {
                // do nothing
            }

                    @Override
                    public void writeRegion(Rectangle2 area, int[] argb32Pixels, Point2 startPosition, Point2 endPosition) {
                int bufferOffsetStart = 0;
                int width = area.getWidth();
                int left = area.getLeft();
                short channelElementLength = getHeader().getBitDepth();
                int totalWidth = getHeader().getWidth();
                int length = argb32Pixels.length;

                InterruptFlag interruptFlag = InterruptFlag.current();

                for (int channelIndex = 0; channelIndex < channelCount; channelIndex++) {
                    if (interruptFlag.isInterrupted()) {
                        throw new ValidationException("The operation has been interrupted.");
                    }

                    int currentIndex = 0;
                    // Each channel writes into its own plane, a whole number of strides past the
                    // shared stream position.
                    long startOffset = streamOffset + channelStride * channelIndex;

                    while (currentIndex < length) {
                        if (interruptFlag.isInterrupted()) {
                            throw new ValidationException("The operation has been interrupted.");
                        }

                        // argb32Pixels is row-major over the area, so the index modulo the area
                        // width plus the area's left edge gives the image column.
                        int left1 = currentIndex % width + left;
                        // Bit position of that column inside its byte, non-zero only for sub-byte
                        // depths; e.g. 1-bit column 13 starts at bit 5.
                        int location = (left1 * channelElementLength) % 8;
                        // Number of samples that still fit in the buffer, counted from that bit.
                        int lengthToWrite = ((bufferLength - bufferOffset) * 8 - location) / channelElementLength;
                        if (hasPartialByte) {
                            // With padded 1-bit rows a chunk stops at the row end so pixels never
                            // spill into the pad bits.
                            lengthToWrite = MathHelper.min(lengthToWrite, totalWidth - left1);
                        }

                        lengthToWrite = MathHelper.min(lengthToWrite, length - currentIndex);

                        rowWriter.copyPixels(channelIndex, argb32Pixels, currentIndex, lengthToWrite, buffer, bufferOffset, location);
                        currentIndex += lengthToWrite;
                        // Only whole bytes are consumed, so a partly filled byte stays current for
                        // the next chunk.
                        bufferOffset += (location + lengthToWrite * channelElementLength) / 8;
                        if (hasPartialByte && (left1 + lengthToWrite == totalWidth)) {
                            // At the end of a padded row the partial last byte is stepped over;
                            // e.g. width 10 at 1 bit: (0+10)/8 gives 1, the increment makes it 2,
                            // which equals rowBytes.
                            bufferOffset++;
                        }

                        // A full buffer is written out, the target position moves past it, and
                        // filling restarts at byte 0.
                        if (bufferOffset == bufferLength) {
                            flushBuffer(channelIndex, startOffset);
                            bufferOffsetStart += bufferOffset;
                            startOffset += bufferOffset;
                            bufferOffset = 0;
                        }
                    }

                    // Leftover bytes are flushed now when channels are separate, because the
                    // buffer is reused for the next channel, or when the region ends at the
                    // image's bottom-right corner; with one channel they otherwise stay buffered
                    // for the next call to extend.
                    if (bufferOffset > 0 && ((channelCount > 1) ||
                            ((endPosition.getX() == totalWidth) && (endPosition.getY() == getHeader().getHeight())))) {
                        flushBuffer(channelIndex, startOffset);
                        bufferOffsetStart += bufferOffset;
                        bufferOffset = 0;
                    }
                }

                // The shared position advances by the bytes flushed per channel, so the next
                // call's planes begin after this call's data.
                streamOffset += bufferOffsetStart / channelCount;
            }

            private void disposeInternal(boolean disposing)
            {
                if (!disposed)
                {
                    try
                    {
                        if (disposing)
                        {
                            onDispose();
                        }
                    }
                    finally
                    {
                        disposed = true;
                    }
                }
            }

            private void flushBuffer(int channelIndex, long startOffset)
            {
                // The single pass is copied into every header channel plane at its own stride.
                if (channelCount == 1) {
                    for (int i = 0; i < getHeader().getChannelCount(); i++) {
                        writeRow(i, startOffset + i * channelStride, buffer, bufferOffset);
                    }
                }
                else {
                    writeRow(channelIndex, startOffset, buffer, bufferOffset);
                }
            }
}

/*
 * Decodes one GIF frame on demand, keeping its LZW-compressed pixel data in the shared stream
 * rather than in memory. The constructor records where the image data starts, the palette, the
 * frame size and the bit count passed to LzwDecoder. encodeFrame wraps the target in a
 * FrameEncoder and passes it to writeImageData. writeImageData seeks to the recorded position,
 * chains an LzwDecoder into a PixelReader, and hands the reader to ImageEncoder in interlaced or
 * sequential order. Because each decode seeks first, the frame can be decoded again after other
 * code has moved the same stream.
 */
package com.aspose.email.internal.gif;

import com.aspose.email.internal.lzw.LzwDecoder;
import com.aspose.email.internal.conversion.Converter2;
import com.aspose.email.internal.filters.ImageFilter;
import com.aspose.email.internal.imaging2.DataStream;
import com.aspose.email.internal.imaging2.ImageEncoder;
import com.aspose.email.internal.imaging2.RasterOptions;
import com.aspose.email.internal.imaging2.Rect;
import com.aspose.email.internal.raster.FrameInfo;
import com.aspose.email.internal.raster.FrameSink;
import com.aspose.email.internal.raster.ImageSource;
import com.aspose.email.internal.raster.IntBuffer;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;

public class GifFrame implements ImageSource
{
    private final DataStream stream;
    final IntBuffer palette;
    private final int width;
    private final int height;
    private final int bitsPerPixel;
    private final boolean interlaced;
    /**
     * Absolute offset of this frame's LZW data, restored before every decode.
     */
    private final long streamPosition;
    ImageFilter filter;

    public GifFrame(DataStream stream, long streamPosition, boolean interlace,
                    IntBuffer palette, int width, int height, int bpp)
    {
        if (stream == null)
        {
            throw new ArgumentNullException(StringTable.lookup(""));
        }
        if (palette == null)
        {
            throw new ArgumentNullException(StringTable.lookup(""));
        }

        this.streamPosition = streamPosition;
        this.stream = stream;
        this.palette = palette;
        this.width = width;
        this.height = height;
        this.bitsPerPixel = bpp;
        this.interlaced = interlace;
    }

    @Override
    public boolean isAnimated()
    {
        return false;
    }

    @Override
    public RasterOptions getMetadata()
    {
        throw new NotImplementedException();
    }

    @Override
    public void readFrame(Rect dstBounds, RasterOptions options, FrameSink sink)
    {
        throw new NotImplementedException();
    }

    public void setFilter(ImageFilter value)
    {
        this.filter = value;
    }

    @Override
    public void encodeFrame(Rect dstBounds, FrameInfo frameInfo)
    {
        // Copies are passed because writeImageData overwrites the Rect it receives, so the
        // caller's dstBounds stays unchanged.
        FrameEncoder encoder = new FrameEncoder(dstBounds.copy(), this, frameInfo);
        writeImageData(dstBounds.copy(), encoder);
    }

    public void writeImageData(Rect dstBounds, FrameSink sink)
    {
        this.stream.seek(this.streamPosition, 0);
        LzwDecoder decoder = new LzwDecoder(this.stream, this.bitsPerPixel);
        decoder.initialize();
        // The reader gets a copy taken before the next line widens dstBounds, so it keeps the
        // original area as the region it forwards to the sink.
        PixelReader reader = new PixelReader(decoder, sink, dstBounds.copy());
        // Widens the processing area to start at column and row zero and span the full frame
        // width, keeping only the bottom edge: a target of (10,5)-(40,20) in a 100-pixel-wide
        // frame becomes (0,0)-(100,20).
        Rect.fromLTRB(0, 0, Converter2.castToInt(this.width, 8), dstBounds.getBottom()).copyTo(dstBounds);

        if (this.interlaced)
        {
            // Interlaced GIF data stores rows in several passes, so the full frame width and
            // height are supplied for the encoder to map stream order to row positions.
            ImageEncoder.processInterlaced(dstBounds.copy(), Converter2.castToInt(this.width, 8),
                    Converter2.castToInt(this.height, 8), reader);
        }
        else
        {
            ImageEncoder.process(dstBounds.copy(), reader);
        }
    }
}

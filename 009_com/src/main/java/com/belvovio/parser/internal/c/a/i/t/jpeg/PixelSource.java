/*
 * Converts pixel rows for the JPEG encoder and passes them on to a target ByteRowCallback. Integer
 * samples go through the subclass's toBytes and are forwarded with unchanged geometry, byte rows
 * are forwarded as they are, and the overload taking RenderSettings is not supported. The static
 * create method picks the concrete subclass from the encoder options' sampling value. For values 2
 * and 3 it first fills in any missing profile tables with default ICC profiles and buffers both
 * into memory streams.
 */
package com.belvovio.parser.internal.c.a.i.t.jpeg;

import com.belvovio.parser.internal.graphics.ByteRowCallback;
import com.belvovio.parser.internal.graphics.PixelFormat;
import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Point;
import com.belvovio.parser.internal.graphics.Rectangle;
import com.belvovio.parser.internal.graphics.RenderSettings;
import com.belvovio.parser.internal.c.a.i.tiffoptions.JpegEncoderOptions;
import com.belvovio.parser.internal.core.t.Exceptions.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.core.t.Exceptions.NotImplementedException;
import com.belvovio.parser.internal.imaging.pixels.IccProfiles;
import com.belvovio.parser.internal.imaging.pixels.StreamUtils;
import com.belvovio.parser.internal.c.a.i.t.rows.Skippable;
import com.belvovio.parser.internal.c.a.i.t.sources.CmykPixelSource;
import com.belvovio.parser.internal.c.a.i.t.sources.GrayscalePixelSource;
import com.belvovio.parser.internal.c.a.i.t.sources.RgbPixelSource;
import com.belvovio.parser.internal.c.a.i.t.sources.YCbCrPixelSource;
import com.belvovio.parser.internal.c.a.i.t.sources.YcckPixelSource;
import com.belvovio.parser.internal.io2.MemoryStream;

public abstract class PixelSource implements PixelSink, ByteRowCallback, Skippable
{
    /**
     * Receives every row forwarded by both supported write overloads; it must be non-null before
     * the first write.
     */
    protected ByteRowCallback target;

    /**
     * Read by calcRowBytes, so a subclass must assign it before that method is called.
     */
    protected PixelFormat pixelFormat;

    public PixelSource()
    {
        super();
    }

    public static PixelSource create(ByteRowCallback target, JpegEncoderOptions options)
    {
        int sampling = options.getSampling();
        // A thumbnail forces mode 4 to be written as mode 1
        if ((sampling == 4) && (options.getThumbnail() != null))
            sampling = 1;

        // Value 0 gives GrayscalePixelSource, 1 YCbCrPixelSource, 2 CmykPixelSource, 3
        // YcckPixelSource and 4 RgbPixelSource; any other value throws. For example, sampling 4
        // with a thumbnail set is changed to 1 above and gives YCbCrPixelSource.
        switch (sampling)
        {
            case 0:
                return new GrayscalePixelSource(target);
            case 1:
                return new YCbCrPixelSource(target);
            case 2:
                // Writes the default profiles back into the caller's options object, so that
                // object is changed and later users of it see the same tables.
                ensureProfiles(options);

                // Each profile's stream is copied into a MemoryStream, and the pixel source
                // receives the copy.
                MemoryStream lumaStream = (options.getLumaTable() != null)
                        ? StreamUtils.bufferStream(options.getLumaTable().getStream(), true)
                        : null;
                MemoryStream chromaStream = (options.getChromaTable() != null)
                        ? StreamUtils.bufferStream(options.getChromaTable().getStream(), true)
                        : null;

                return new CmykPixelSource(target, lumaStream, chromaStream);
            case 3:
                // Same preparation as the previous case, but the profiles go to a YcckPixelSource.
                ensureProfiles(options);

                MemoryStream lumaStream2 = (options.getLumaTable() != null)
                        ? StreamUtils.bufferStream(options.getLumaTable().getStream(), true)
                        : null;
                MemoryStream chromaStream2 = (options.getChromaTable() != null)
                        ? StreamUtils.bufferStream(options.getChromaTable().getStream(), true)
                        : null;

                return new YcckPixelSource(target, lumaStream2, chromaStream2);
            case 4:
                return new RgbPixelSource(target);
            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    @Override
    public void write(Rectangle area, int[] values, Point location, Point end)
    {
        // Samples are converted by the subclass's toBytes, and the result is forwarded with the
        // same area, location and end.
        byte[] data = toBytes(values);
        this.target.write(area, data, location, end);
    }

    @Override
    public void write(Rectangle area, byte[] values, Point location, Point end)
    {
        this.target.write(area, values, location, end);
    }

    @Override
    public void write(Rectangle area, byte[] values, Point location, Point end, RenderSettings settings)
    {
        throw new NotImplementedException();
    }

    @Override
    public long calcRowBytes(long width)
    {
        // Assumes one byte per channel: a width of 100 with 3 channels gives 300 bytes per row.
        return width * this.pixelFormat.getChannelCount();
    }

    /**
     * Subclasses turn int samples into the byte layout that the target expects.
     */
    protected abstract byte[] toBytes(int[] source);

    /**
     * Fills in only missing tables: luma gets the sRGB v4 profile and chroma gets the profile from
     * loadRswopProfile; tables already set are kept.
     */
    private static void ensureProfiles(JpegEncoderOptions options)
    {
        if (options.getLumaTable() == null)
            options.setLumaTable(IccProfiles.loadSrgbV4Profile());

        if (options.getChromaTable() == null)
            options.setChromaTable(IccProfiles.loadRswopProfile());
    }
}

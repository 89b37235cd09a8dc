package com.aspose.email.internal.colorconversion2;

import com.aspose.email.internal.imagedata.DefaultColorProfiles;
import com.aspose.email.internal.imagedata.PixelFormat;
import com.aspose.email.internal.imagedata.StreamUtils;
import com.aspose.email.internal.codec.LongMapper;
import com.aspose.email.internal.codec.RecordCallback;
import com.aspose.email.internal.codec.RowCallback;
import com.aspose.email.internal.drawing.Rectangle2;
import com.aspose.email.internal.drawing.Point2;
import com.aspose.email.internal.imaging2.ImageSaveOptions;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * This class contains abstract methods to convert color values to an arbitrary format.
 */
public abstract class ColorConverter implements RowCallback, LongMapper, RecordCallback
{
    protected RecordCallback output;

    protected PixelFormat pixelFormat;

    protected byte[] cachedOutput = null;

    /**
     * Creates an instance of a convertor to target color scheme.
     *
     * @param output The next player in chain of converters.
     * @param options The configuration of the process.
     *
     * @return An instance of a convertor.
     */
    public static ColorConverter create(RecordCallback output, ImageSaveOptions options)
    {
        ColorConverter converter;

        // 0 selects gray, 1 YCbCr, 2 CMYK, 3 YCCK and 4 RGB. Any other value throws
        // ArgumentOutOfRangeException.
        switch (options.getSamplingFactor())
        {
            case 0:
                converter = new LumaConverter(output);
                break;

            case 1:
                converter = new YCbCrConverter(output);
                break;

            case 2:
                // Fills missing tables on the caller's options object itself, so those defaults
                // stay set after this call.
                applyDefaultStreams(options);
                converter = new ProfiledCmykConverter(output, options.getLumaTable() != null ? StreamUtils.copyToMemory(options.getLumaTable().getStream(), true) : null,
                        options.getChromaTable() != null ? StreamUtils.copyToMemory(options.getChromaTable().getStream(), true) : null);
                break;

            case 3:
                applyDefaultStreams(options);
                converter = new ProfiledYcckConverter(output, options.getLumaTable() != null ? StreamUtils.copyToMemory(options.getLumaTable().getStream(), true) : null,
                        options.getChromaTable() != null ? StreamUtils.copyToMemory(options.getChromaTable().getStream(), true) : null);
                break;

            case 4:
                converter = new RgbConverter(output);
                break;

            default:
                throw new ArgumentOutOfRangeException();
        }

        return converter;
    }

    /**
     * This method is a part of the codec chain. it converts RGBs and sends bytes to the next player in chain.
     *
     * @param location A bounding rectangle of the input chunk.
     * @param chunk A chunk of pixels that holds the data to be encoded.
     * @param rx The x range of a chunk of interest.
     * @param ry The y range of a chunk of interest.
     */
    @Override
    public final void onRow(Rectangle2 location, int[] chunk, Point2 rx, Point2 ry)
    {
        // Every call encodes its own chunk.
        byte[] bytes = encode(chunk);
        this.output.onBytes(location.getBounds(), bytes, rx.copy(), ry.copy());
    }

    /**
     * This method is a part of the codec chain. it converts bytes and sends bytes to the next player in chain.
     *
     * @param location A bounding rectangle of the input chunk.
     * @param chunk A chunk of bytes that holds the data to be encoded.
     * @param rx The x range of a chunk of interest.
     * @param ry The y range of a chunk of interest.
     */
    @Override
    public final void onBytes(Rectangle2 location, byte[] chunk, Point2 rx, Point2 ry)
    {
        // Every call transforms its own chunk.
        byte[] bytes = new byte[chunk.length];
        transform(chunk, bytes);
        this.output.onBytes(location.getBounds(), bytes, rx.copy(), ry.copy());
    }

    /**
     * Converts the length of bytes that represents raw data to the length of bytes that represents converted data.
     *
     * @param length The length of raw data.
     *
     * @return The length of converted data.
     */
    @Override
    public final long map(long length)
    {
        // linear mapping function
        return length * pixelFormat.getChannelCount();
    }

    protected abstract void transform(byte[] input, byte[] output);

    protected abstract byte[] encode(int[] pixels);

    protected final byte[] encodeCached(int[] pixels)
    {
        if (cachedOutput != null)
        {
            return cachedOutput;
        }

        cachedOutput = encode(pixels);
        return cachedOutput;
    }

    private static void applyDefaultStreams(ImageSaveOptions imageSaveOptions)
    {
        if (imageSaveOptions.getLumaTable() == null)
        {
            imageSaveOptions.setLumaTable(DefaultColorProfiles.loadEmbeddedProfile());
        }

        if (imageSaveOptions.getChromaTable() == null)
        {
            imageSaveOptions.setChromaTable(DefaultColorProfiles.loadDefaultProfile());
        }
    }

    /**
     * Changes only where converted bytes go; the cached output is kept.
     */
    public void setOutput(RecordCallback output)
    {
        this.output = output;
    }

    /**
     * Resets the internal state of a convertor.
     */
    public void reset()
    {
        // Clears the cache so the next onRow or onBytes call converts its own input again.
        cachedOutput = null;
    }
}

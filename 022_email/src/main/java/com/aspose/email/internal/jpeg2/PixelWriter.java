/*
 * Base for converters that turn rows of packed int pixels into bytes and forward them to a
 * RecordCallback sink. create chooses the concrete converter from the options' sampling factor,
 * loading default colour profiles for the two CMYK cases. onRow converts through the subclass's
 * convertToBytes and then forwards, onBytes forwards already converted bytes, and map scales a
 * pixel count by the format's channel count.
 */
package com.aspose.email.internal.jpeg2;

import com.aspose.email.internal.codec.LongMapper;
import com.aspose.email.internal.codec.RecordCallback;
import com.aspose.email.internal.codec.RowCallback;
import com.aspose.email.internal.drawing.Point2;
import com.aspose.email.internal.drawing.Rectangle2;
import com.aspose.email.internal.imagedata.DefaultColorProfiles;
import com.aspose.email.internal.imagedata.PixelFormat;
import com.aspose.email.internal.imagedata.StreamUtils;
import com.aspose.email.internal.imaging2.ImageSaveOptions;
import com.aspose.email.internal.er.CmykProfileConverter;
import com.aspose.email.internal.er.GrayConverter;
import com.aspose.email.internal.er.RgbConverter;
import com.aspose.email.internal.er.YCbCrConverter;
import com.aspose.email.internal.er.CmykLabConverter;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.Stream;

public abstract class PixelWriter implements RowCallback, LongMapper, RecordCallback
{
    /**
     * Never assigned in this class; subclasses must set it before any row arrives, since both
     * onRow and onBytes forward to it.
     */
    protected RecordCallback sink;

    protected PixelFormat format;

    public static PixelWriter create(RecordCallback consumer, ImageSaveOptions profile)
    {
        PixelWriter writer;
        // A factor of 4 with a profile present is treated as 1, so YCbCrConverter is chosen
        // instead of RgbConverter; factor 4 with a null profile stays 4.
        int sampling = profile.getSamplingFactor() == 4 && profile.getProfile() != null
                ? 1
                : profile.getSamplingFactor();
        switch (sampling)
        {
            case 0:
                writer = new GrayConverter(consumer);
                break;
            case 1:
                writer = new YCbCrConverter(consumer);
                break;
            case 2:
            {
                // Fills missing luma and chroma tables on the options object itself, so the
                // caller's options are changed by this call.
                applyDefaults(profile);
                // After applyDefaults a table is null only if its loader returned null, and then
                // null is passed to the converter.
                Stream luma = profile.getLumaTable() != null
                        ? StreamUtils.copyToMemory(profile.getLumaTable().getStream(), true)
                        : null;
                Stream chroma = profile.getChromaTable() != null
                        ? StreamUtils.copyToMemory(profile.getChromaTable().getStream(), true)
                        : null;
                writer = new CmykProfileConverter(consumer, luma, chroma);
                break;
            }
            case 3:
            {
                applyDefaults(profile);
                Stream luma = profile.getLumaTable() != null
                        ? StreamUtils.copyToMemory(profile.getLumaTable().getStream(), true)
                        : null;
                Stream chroma = profile.getChromaTable() != null
                        ? StreamUtils.copyToMemory(profile.getChromaTable().getStream(), true)
                        : null;
                writer = new CmykLabConverter(consumer, luma, chroma);
                break;
            }
            case 4:
                writer = new RgbConverter(consumer);
                break;
            default:
                // Any factor outside 0 to 4 is rejected.
                throw new ArgumentOutOfRangeException();
        }

        return writer;
    }

    @Override
    public final void onRow(Rectangle2 bounds, int[] data, Point2 pixelTransform, Point2 cropBox)
    {
        byte[] line = convertToBytes(data);
        // Hands the sink the results of copy() rather than the caller's bounds and points.
        sink.onBytes(bounds.copy(), line, pixelTransform.copy(), cropBox.copy());
    }

    @Override
    public final void onBytes(Rectangle2 bounds, byte[] data, Point2 pixelTransform, Point2 cropBox)
    {
        sink.onBytes(bounds.copy(), data, pixelTransform.copy(), cropBox.copy());
    }

    /**
     * e.g. 10 pixels in a 3-channel format map to 30 bytes.
     */
    @Override
    public final long map(long input)
    {
        // linear mapping function
        return input * format.getChannelCount();
    }

    protected abstract byte[] convertToBytes(int[] data);

    private static void applyDefaults(ImageSaveOptions options)
    {
        if (options.getLumaTable() == null)
        {
            options.setLumaTable(DefaultColorProfiles.loadEmbeddedProfile());
        }

        if (options.getChromaTable() == null)
        {
            options.setChromaTable(DefaultColorProfiles.loadDefaultProfile());
        }
    }
}

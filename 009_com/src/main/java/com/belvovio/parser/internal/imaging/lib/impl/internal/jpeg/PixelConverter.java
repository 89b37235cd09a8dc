/*
 * Base class for converters that sit in front of another PixelDataSink. create picks a concrete
 * subclass from the colour type in the options. writeBytes passes byte data straight to the
 * wrapped sink. writeIndexed first turns index data into a newly sized byte array through the
 * subclass's expandIndices and then forwards it the same way. pixelFormat must be non-null before
 * writeIndexed runs, because its channel count sizes that array.
 */
package com.belvovio.parser.internal.imaging.lib.impl.internal.jpeg;

import com.belvovio.parser.internal.licensing.internal.converters.CmykConverter;
import com.belvovio.parser.internal.licensing.internal.converters.GrayscaleConverter;
import com.belvovio.parser.internal.licensing.internal.converters.RgbConverter;
import com.belvovio.parser.internal.licensing.internal.converters.YCbCrConverter;
import com.belvovio.parser.internal.licensing.internal.converters.YcckConverter;
import com.belvovio.parser.internal.licensing.internal.exceptions.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.licensing.internal.exceptions.NotImplementedException;
import com.belvovio.parser.internal.licensing.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorProfile;
import com.belvovio.parser.internal.licensing.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorTransform;
import com.belvovio.parser.internal.licensing.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelDataFormat;
import com.belvovio.parser.internal.licensing.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.Point;
import com.belvovio.parser.internal.licensing.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.Rectangle;
import com.belvovio.parser.internal.licensing.internal.options.JpegOptions;
import com.belvovio.parser.internal.licensing.internal.rendering.PixelDataSink;
import com.belvovio.parser.internal.licensing.internal.rendering.ScanCallback;

public abstract class PixelConverter implements PixelDataSink, ScanCallback {
    protected PixelDataFormat pixelFormat;
    protected PixelDataSink output;

    /**
     * Colour types 0 through 4 each map to one converter, and any other value throws
     * ArgumentOutOfRangeException. Only type 3 changes the options object, by storing default
     * profiles into it when they are missing.
     */
    public static PixelConverter create(PixelDataSink output, JpegOptions options) {
        switch (options.getColorType()) {
            case 0:
                return new GrayscaleConverter(output);
            case 1:
                return new YCbCrConverter(output);
            case 2:
                return new CmykConverter(output);
            case 3:
                // Use the default profiles when none are set, otherwise rewind the given ones
                if (options.getRgbProfile() == null) {
                    options.setRgbProfile(ColorProfile.getDefaultRgb());
                } else {
                    options.getRgbProfile().getStream().seek(0L, 0);
                }
                if (options.getCmykProfile() == null) {
                    options.setCmykProfile(ColorProfile.getDefaultCmyk());
                } else {
                    options.getCmykProfile().getStream().seek(0L, 0);
                }
                // Both profiles are non-null at this point, because each branch above either sets
                // a default or keeps an existing one, so the two getStream calls cannot fail for
                // lack of a profile.
                return new YcckConverter(output, options.getRgbProfile().getStream(), options.getCmykProfile().getStream());
            case 4:
                return new RgbConverter(output);
            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    @Override
    public void writeIndexed(Rectangle destRect, int[] imageData, Point palOffset, Point palOriginalOffset) {
        // The buffer size is width times height times channel count. For example, a 16 by 8
        // rectangle in a 3-channel format gives 384 bytes, all of which expandIndices is expected
        // to fill.
        byte[] data = new byte[destRect.getWidth() * destRect.getHeight() * this.pixelFormat.getChannelCount()];
        expandIndices(imageData, data);
        this.output.writeBytes(destRect.copy(), data, palOffset.copy(), palOriginalOffset.copy());
    }

    @Override
    public void writeBytes(Rectangle destRect, byte[] data, Point palOffset, Point palOriginalOffset) {
        // Byte data needs no expansion, so it goes straight to the wrapped sink.
        this.output.writeBytes(destRect.copy(), data, palOffset.copy(), palOriginalOffset.copy());
    }

    @Override
    public void writeBytesWithTransform(Rectangle destRect, byte[] data, Point palOffset, Point palOriginalOffset, ColorTransform colorTransform) {
        throw new NotImplementedException();
    }

    /**
     * Subclass hook that writes the colour bytes for the given indices into pixels, whose length
     * writeIndexed has already set from the rectangle and pixelFormat.
     */
    protected abstract void expandIndices(int[] indices, byte[] pixels);
}

/*
 * Converts decoded JPEG component planes into output pixels and reports each written region to a
 * RecordCallback. A subclass decodes a region, sets sourceRect and targetRect as needed, then
 * calls writeData. writeData picks a ColorConverter from the source pixel format's color mode and
 * runs it over the component arrays. When a target format with a different color mode is given,
 * modes 4 and 5 convert between profile streams taken from the JpegImage or from the default
 * profiles.
 */
package com.aspose.email.internal.imageconvert;

import com.aspose.email.internal.codec.RecordCallback;
import com.aspose.email.internal.colorconvert.ColorConverter;
import com.aspose.email.internal.colorconvert.ColorModeFiveConverter;
import com.aspose.email.internal.colorconvert.ColorModeFourConverter;
import com.aspose.email.internal.colorconvert.ColorModeOneConverter;
import com.aspose.email.internal.colorconvert.ColorModeThreeConverter;
import com.aspose.email.internal.colorconvert.ColorModeTwoConverter;
import com.aspose.email.internal.colorconvert.ColorModeZeroConverter;
import com.aspose.email.internal.colorconvert.DirectColorConverter;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.conversion.TypeCaster;
import com.aspose.email.internal.drawing.Point;
import com.aspose.email.internal.drawing.Rectangle2;
import com.aspose.email.internal.imagedata.ColorProfileProvider;
import com.aspose.email.internal.imagedata.DefaultColorProfiles;
import com.aspose.email.internal.imagedata.PixelFormat;
import com.aspose.email.internal.imagedata.PixelState;
import com.aspose.email.internal.imagedata.RawDataSettings;
import com.aspose.email.internal.imagedata.StreamContainer;
import com.aspose.email.internal.jpeg2.JpegImage;
import com.aspose.email.internal.core.IntMath;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.Stream;

import java.awt.image.BufferedImage;

public class ImageConverter<T extends com.aspose.email.internal.jpeg3.JpegScanDecoder> {
    /**
     * Mutable regions shared with subclasses: writeData reads targetRect's size and location, and
     * the tiled subclass overwrites both fields for each band.
     */
    protected Rectangle2 sourceRect = new Rectangle2();
    protected Rectangle2 targetRect = new Rectangle2();
    protected final T source;
    protected final RecordCallback writer;
    protected final ColorProfileProvider options;
    protected final RawDataSettings format;
    /**
     * True only when a target format was passed and its color mode differs from the source's. A
     * null format falls back to the source settings and leaves this false.
     */
    protected final boolean colorSpaceChanged;
    private final JpegImage settings;
    private final BufferedImage image;

    ImageConverter(T source, RecordCallback writer, RawDataSettings format, ColorProfileProvider options,
                   PixelState state, JpegImage settings, BufferedImage image)
    {
        this.source = source;
        this.writer = writer;
        this.options = options;
        this.format = format != null ? format : this.source.getRawDataSettings();
        this.colorSpaceChanged = (format != null && this.source.getRawDataSettings().getFormat().getColorMode() != format.getFormat().getColorMode());
        this.settings = settings;
        this.image = image;
    }

    protected void writeData(byte[][] data)
    {
        targetRect.copy().offset(-sourceRect.getX(), -sourceRect.getY());
        PixelFormat format = source.getRawDataSettings().getFormat();
        // Row size for the converter is the frame stride, converted through TypeCaster, rounded
        // with IntMath.roundUp to a step of 8 times the frame's packedHigh value; for example, the
        // step is 16 when that value is 2.
        int rowSize = IntMath.roundUp(
                TypeCaster.convert(source.getDecodeState().getFrame().getStride(), 8),
                8 * source.getDecodeState().getFrame().getPackedHigh());

        ColorConverter converter = createConverter(targetRect.getWidth(), targetRect.getHeight(), format);
        converter.convert(data, rowSize);

        // The callback gets targetRect through copy(), its X coordinate, and its bottom-right
        // corner as a Point.
        writer.onBytes(targetRect.copy(),
                new byte[0], targetRect.getLocation().getX(),
                new Point(targetRect.getRight(), targetRect.getBottom()));
    }

    /**
     * Modes 4 and 5 use profile-based converters only when colorSpaceChanged, and
     * DirectColorConverter otherwise. Modes 0 to 3 each map to one fixed converter whatever the
     * target format is. Any other mode throws NotImplementedException naming the format.
     */
    private ColorConverter createConverter(int width, int height, PixelFormat pixelFormat) {
        if (pixelFormat.getColorMode() == 5) {
            if (colorSpaceChanged) return new ColorModeFiveConverter(width, height, new StreamContainer(getSourceProfile()), new StreamContainer(getTargetProfile()), this.image);
                  else     return new DirectColorConverter(width, height, image);
        } else if (pixelFormat.getColorMode() == 4) {
            if (colorSpaceChanged) return new ColorModeFourConverter(width, height, new StreamContainer(getSourceProfile()), new StreamContainer(getTargetProfile()), this.image);
            else return new DirectColorConverter(width, height, this.image);
        } else if (pixelFormat.getColorMode() == 1) return new ColorModeOneConverter(width, height, this.image);
                  else if (pixelFormat.getColorMode() == 2) return new ColorModeTwoConverter(width, height, this.image);
                  else if (pixelFormat.getColorMode() == 0) return new ColorModeZeroConverter(width, height, this.image);
                  else if (pixelFormat.getColorMode() == 3) return new ColorModeThreeConverter(width, height, this.image);

        throw new NotImplementedException(StringUtil.format("Cannot perform conversion for {0} format.", pixelFormat));
    }

    /**
     * Uses the thumbnail's stream when present and settings is not locked, else the default
     * profile. settings must be non-null whenever a changed-color-space mode 4 or 5 conversion
     * runs.
     */
    private Stream getSourceProfile() {
        return (settings.getThumbnail() != null && !settings.isLocked())
                ? settings.getThumbnail().getStream()
                : DefaultColorProfiles.loadDefaultProfile().getStream();
    }

    /**
     * Mirrors getSourceProfile for the target side, using the preview or else the embedded default
     * profile.
     */
    private Stream getTargetProfile() {
        return (settings.getPreview() != null && !settings.isLocked())
                ? settings.getPreview().getStream()
                : DefaultColorProfiles.loadEmbeddedProfile().getStream();
    }
}
